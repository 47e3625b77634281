/*
 * Base fragment for an expandable list: subclasses supply group and child records, and
 * onViewCreated binds them through a SimpleExpandableListAdapter. Groups use the group layout
 * (TITLE, DATE) and children the child layout (CONTENTS). The lists handed to the adapter are kept
 * in fields, so addGroupData and addChildData append to those same lists and notifyDataSetChanged
 * refreshes the view. Appends made before onViewCreated are ignored. Top and bottom views are left
 * empty, and setList inflates the expandable layout in place of a plain list.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.talvanix.scm.euclid.mobileconnect.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * # onViewCreated 에서 리스트 생성<br/>
 * 
 */
public abstract class FragListExpandable extends FragList {

	private static final String TITLE = "TITLE";
	private static final String DATE = "DATE";
	private static final String CONTENTS = "CONTENTS";
	private SimpleExpandableListAdapter adapter;
	private List<Map<String, String>> groupData;
	private List<List<Map<String, String>>> childData;
	
	// 상단에 위치하는 view를 세팅한다.
	@Override
	protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {
		return null;
	}
	
	// 하단에 위치하는 view를 세팅한다.
	@Override
	protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {
		return null;
	}
	
	@Override
	protected void setList(LayoutInflater inflater, ViewGroup container) {
		inflater.inflate(R.layout.view_expandable, container);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// The cast assumes the list view inflated in setList is expandable; a plain ListView here
		// would throw ClassCastException.
		final ExpandableListView elv = (ExpandableListView) getListView();	// list view가 아닌 expandable view를 가져온다.
		// Assigns the fields inline so later appends and refreshes act on the exact lists this
		// adapter was built with. Each group map fills text1 and text2, and each child map fills
		// text1.
		elv.setAdapter(adapter = new SimpleExpandableListAdapter(
				getActivity(),
				groupData = getGroupData(),
				R.layout.item_notice_group,
				new String[] { TITLE, DATE },
				new int[] { android.R.id.text1, android.R.id.text2 },
				childData = getChildData(),
				R.layout.item_notice_child,
				new String[] { CONTENTS },
				new int[] { android.R.id.text1 }
				));
	}
	
	/**
	 * provide group records
	 */
	protected abstract List<Map<String, String>> getGroupData();
	
	/**
	 * provide child records
	 */
	protected abstract List<List<Map<String, String>>> getChildData();
	
	/**
	 * append new group record
	 */
	protected void addGroupData(String title, String date) {
		// Skipped until onViewCreated has built the adapter, so records added earlier are dropped
		// and not shown later.
		if(adapter == null) {
			return ;
		}
		
		if(groupData == null) {
			groupData = new ArrayList<Map<String, String>>();
		}
		
		Map<String, String> curGroupMap;
		curGroupMap = new HashMap<String, String>();
		
		curGroupMap.put(TITLE, title);
		curGroupMap.put(DATE, date);
		
		groupData.add(curGroupMap);
	}
	
	/**
	 * append new child record
	 */
	protected void addChildData(String contents) {
		if(adapter == null) {
			return ;
		}
		
		if(childData == null) {
			childData = new ArrayList<List<Map<String, String>>>();
		}
		
		// Each call adds a new child list holding one entry, so calling addGroupData and
		// addChildData in pairs keeps child list i under group i. Calling them unevenly shifts
		// children onto the wrong groups.
		List<Map<String, String>> children = new ArrayList<Map<String, String>>();
		Map<String, String> curChildMap = new HashMap<String, String>();
		
		curChildMap.put(CONTENTS, contents);
		children.add(curChildMap);
		
		childData.add(children);
	}
	
	/**
	 * notify data set changed to underlying list view
	 */
	protected void notifyDataSetChanged() {
		if(adapter == null) {
			return ;
		}
		
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * remove all group and child data
	 */
	protected void reset() {
		// Clears in place so the adapter keeps its lists, but doesn't refresh; call
		// notifyDataSetChanged afterwards. Unlike the append methods, this runs even before the
		// adapter exists.
		if (childData != null) childData.clear();
		if (groupData != null) groupData.clear();
	}
	
}

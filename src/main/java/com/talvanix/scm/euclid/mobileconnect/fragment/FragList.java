package com.talvanix.scm.euclid.mobileconnect.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.view.ViewPinnedSectionList;

/**
 * List screen template. The views are built in code: a top part, the list with its empty text
 * and progress view, and a bottom part. Subclasses fill the top and bottom parts and may replace
 * the list. No header views are added, so list positions index the adapter directly.
 */
public abstract class FragList extends FragBase {

	private AbsListView mList;
	private TextView mEmptyView;
	private View mListContainer;
	private View mProgressView;

	/**
	 * Inflates the top part into vgTop (attached). May return null.
	 */
	protected abstract View setTopView(LayoutInflater inflater, ViewGroup vgTop);

	/**
	 * Inflates the bottom part into vgBottom (attached). May return null.
	 */
	protected abstract View setBottomView(LayoutInflater inflater, ViewGroup vgBottom);

	/**
	 * Adds the list to container. The list must have the id android.R.id.list. The default is a
	 * ViewPinnedSectionList.
	 */
	protected void setList(LayoutInflater inflater, ViewGroup container) {
		ViewPinnedSectionList list = new ViewPinnedSectionList(inflater.getContext(), null);
		list.setId(android.R.id.list);
		container.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);

		FrameLayout vgTop = new FrameLayout(context);
		root.addView(vgTop, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		FrameLayout vgList = new FrameLayout(context);
		root.addView(vgList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		FrameLayout vgBottom = new FrameLayout(context);
		root.addView(vgBottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The list and its empty text share one container, which setListShown swaps with the
		// progress view. The list itself stays under AdapterView's empty view handling.
		FrameLayout listContainer = new FrameLayout(context);
		vgList.addView(listContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mListContainer = listContainer;

		setTopView(inflater, vgTop);
		setList(inflater, listContainer);
		setBottomView(inflater, vgBottom);

		// Looked up before any row exists, so row views cannot match.
		mList = (AbsListView) listContainer.findViewById(android.R.id.list);

		mEmptyView = new TextView(context);
		mEmptyView.setGravity(Gravity.CENTER);
		listContainer.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mList.setEmptyView(mEmptyView);

		mProgressView = new ProgressBar(context);
		mProgressView.setVisibility(View.GONE);
		vgList.addView(mProgressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onListItemClick((AbsListView) parent, view, position, id);
			}
		});
		mList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return onListItmeLongClick((AbsListView) parent, view, position, id);
			}
		});

		return root;
	}

	/**
	 * Item click. Does nothing here.
	 */
	public void onListItemClick(AbsListView l, View v, int position, long id) {
	}

	/**
	 * Item long click. Returns false so a registered context menu still opens.
	 */
	public boolean onListItmeLongClick(AbsListView l, View v, int position, long id) {
		return false;
	}

	public AbsListView getListView() {
		return mList;
	}

	public void setListAdapter(ListAdapter adapter) {
		mList.setAdapter(adapter);
	}

	/**
	 * false shows the progress view in place of the list and its empty text.
	 */
	public void setListShown(boolean shown) {
		mListContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
		mProgressView.setVisibility(shown ? View.GONE : View.VISIBLE);
	}

	public void setEmptyText(CharSequence text) {
		mEmptyView.setText(text);
	}

	/**
	 * Sets the list height to the total height of its rows.
	 */
	protected void setListViewHeight() {
		ListAdapter adapter = mList.getAdapter();

		if (adapter == null) {
			return;
		}

		int widthSpec = View.MeasureSpec.makeMeasureSpec(mList.getWidth(), View.MeasureSpec.AT_MOST);
		int height = 0;

		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, mList);
			item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}

		if (mList instanceof ListView && adapter.getCount() > 1) {
			height += ((ListView) mList).getDividerHeight() * (adapter.getCount() - 1);
		}

		ViewGroup.LayoutParams params = mList.getLayoutParams();
		params.height = height;
		mList.setLayoutParams(params);
	}

	/**
	 * Scrolls the enclosing ScrollView, if any, to v and gives v the focus.
	 */
	protected void focusOnView(final View v) {
		ViewParent parent = v.getParent();

		while (parent != null && !(parent instanceof ScrollView)) {
			parent = parent.getParent();
		}

		if (parent != null) {
			final ScrollView sv = (ScrollView) parent;
			sv.post(new Runnable() {
				@Override
				public void run() {
					sv.smoothScrollTo(0, v.getTop());
				}
			});
		}

		v.requestFocus();
	}
}

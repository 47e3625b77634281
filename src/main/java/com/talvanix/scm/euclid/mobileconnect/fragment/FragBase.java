/*
 * Base fragment that talks to its host activity through the Callbacks interface, starting from a
 * no-op implementation. onAttach swaps in the activity and rejects any host that doesn't implement
 * Callbacks. Subclasses get an options menu, a scan hook that does nothing by default, and a title
 * helper. The helper updates the support action bar and, for ActHasActionBar hosts, that
 * activity's helper too.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;

import com.talvanix.scm.euclid.mobileconnect.activity.ActHasActionBar;

public abstract class FragBase extends Fragment {

	/**
	 * activity callbacks interface
	 */
	public interface Callbacks {
		
		public void replace(Fragment newFrag);
		
		public void replaceWithStack(Fragment newFrag);

		public void backPressed();
	}
	
	/**
	 * Empty implementation so that replace, replaceWithStack or backPressed called before onAttach
	 * do nothing instead of failing.
	 */
	private Callbacks abstractCallbacks = new Callbacks() {
		
		@Override
		public void replace(Fragment newFrag) {
		}

		@Override
		public void replaceWithStack(Fragment newFrag) {
		}

		@Override
		public void backPressed() {
		}
	};

	/**
	 * activity callbacks instance. initially a no-op implementation
	 */
	protected Callbacks mActivityCallbacks = abstractCallbacks;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Throws instead of continuing, because the fragment's navigation calls would otherwise
		// silently go to the no-op callbacks.
		if (activity instanceof Callbacks) {
			mActivityCallbacks = (Callbacks) activity;
		} else {
			throw new IllegalStateException("Activity must implement fragment's callbacks.");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("FragBase", "onActivityResult >>> requestCode : " + requestCode + " / resultCode : " + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * scan result
	 */
	public void onScan(String scannerData) {
	}
	
	/**
	 * action bar
	 */
	protected ActionBar getActionBar() {
		// Returns null when detached; a non-null host is cast to ActionBarActivity, so any other
		// host type throws ClassCastException.
		return getActivity() != null ? ((ActionBarActivity) getActivity()).getSupportActionBar() : null;
	}
	
	/**
	 * title 지정
	 */
	protected void setTitle(int titleId) {
		if (getActionBar() != null) {
			getActionBar().setTitle(titleId);
			// Clears the subtitle so only the new title is shown.
			getActionBar().setSubtitle(null);
			
			if(getActivity() instanceof ActHasActionBar) {
				((ActHasActionBar)getActivity()).getActionBarHelper().setTitle(titleId);
			}
		}
	}
	
}

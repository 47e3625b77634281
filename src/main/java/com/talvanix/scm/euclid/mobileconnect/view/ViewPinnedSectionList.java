package com.talvanix.scm.euclid.mobileconnect.view;

import android.content.Context;
import android.util.AttributeSet;

import de.halfbit.pinnedsection.PinnedSectionListView;

/**
 * List whose section rows stay pinned at the top while scrolling. The work, including
 * setShadowVisible, is done by the pinned-section-listview library class.
 */
public class ViewPinnedSectionList extends PinnedSectionListView {

	/**
	 * Adapters given to this list implement this. The library's setAdapter requires its own
	 * adapter interface, which this one extends.
	 */
	public interface PinnedSectionListAdapter extends PinnedSectionListView.PinnedSectionListAdapter {
	}

	public ViewPinnedSectionList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

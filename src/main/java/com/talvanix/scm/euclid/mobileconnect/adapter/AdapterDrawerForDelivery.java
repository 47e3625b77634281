/*
 * Drives the eight-entry delivery drawer menu, taking each row's text and icon from two parallel
 * arrays. While isScannerConnected is set, the connect entry at position 6 switches to a bold teal
 * connected label and a selected icon. setScannerConnected stores the flag and invalidates the
 * list so the rows are rebuilt with the new state.
 */
package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;

public class AdapterDrawerForDelivery extends BaseAdapter {
	private int[] mTextResIds = {
		R.string.pickupEx, R.string.delivery_to, R.string.load, R.string.unload, R.string.track, R.string.notices, R.string.connect, R.string.logout
	};
	private int[] mIconResIds = {
		R.drawable.ic_bag, R.drawable.ic_user, R.drawable.ic_box_remove, R.drawable.ic_box_add, R.drawable.ic_truck, R.drawable.ic_signup, R.drawable.ic_link, R.drawable.ic_logout
	};

	/**
	 * Changed only through setScannerConnected.
	 */
	private boolean isScannerConnected;
	/**
	 * Default text colors captured from the first row view, used to put styled rows back to
	 * normal.
	 */
	private ColorStateList csl;

	@Override
	public int getCount() {
		return mTextResIds.length;
	}

	@Override
	public Object getItem(int position) {
		return mTextResIds[position];
	}

	@Override
	public long getItemId(int position) {
		return mTextResIds[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
		}

		int textResId = (Integer) getItem(position);
		int drawableResId = mIconResIds[position];

		TextView tv = (TextView) convertView;

		if (csl == null) {
			csl = tv.getTextColors();
		}

		tv.setText(textResId);
		tv.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);

		tv.setCompoundDrawablePadding(parent.getResources().getDimensionPixelSize(R.dimen.drawer_drawable_padding));
		// A recycled view may have been the connect row in the connected style.
		tv.setTypeface(Typeface.DEFAULT);
		tv.setTextColor(csl);

		// Position 6 is the index of R.string.connect in mTextResIds, so this check must move if
		// the arrays are reordered.
		if ( position == 6 /* 연결 */ ) {
			if (isScannerConnected) {
				tv.setText(R.string.connected);
				tv.setTypeface(Typeface.DEFAULT_BOLD);
				tv.setTextColor(parent.getResources().getColor(R.color.teal));
				tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_link_selected, 0, 0, 0);
			} else {
				tv.setText(textResId);
				tv.setTypeface(Typeface.DEFAULT);
				tv.setTextColor(csl);
				tv.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
			}
		}

		return convertView;
	}

	public void setScannerConnected(boolean isScannerConnected) {
		this.isScannerConnected = isScannerConnected;
		// Invalidating makes the list redraw its rows, so the connect entry picks up the new
		// state.
		notifyDataSetInvalidated();
	}
}

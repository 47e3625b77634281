/*
 * Supplies the fixed six-entry navigation drawer menu, each row a simple list item with a text
 * label and a left icon.
 */
package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;

/**
 * 메뉴 : Drawer 용 어댑터
 */
public class AdapterDrawer extends BaseAdapter {
	/**
	 * Indexes line up with mIconResIds: entry i uses text i and icon i, so both arrays must change
	 * together.
	 */
	private int[] mTextResIds = {
		R.string.delivery, R.string.waybill, R.string.track, R.string.label, R.string.notices, R.string.logout
	};
	private int[] mIconResIds = {
		R.drawable.ic_search, R.drawable.ic_bag, R.drawable.ic_truck, R.drawable.ic_barcode, R.drawable.ic_signup, R.drawable.ic_logout
	};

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
		// The string resource id doubles as the row id, so click handling can identify an entry by
		// its label resource rather than its position.
		return mTextResIds[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled view is offered; both new and reused views get their
			// text and icon set below.
			convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
		}

		TextView tv = (TextView) convertView;

		tv.setText(((Integer) getItem(position)).intValue());
		tv.setCompoundDrawablesWithIntrinsicBounds(mIconResIds[position], 0, 0, 0);
		
		tv.setCompoundDrawablePadding(parent.getResources().getDimensionPixelSize(R.dimen.drawer_drawable_padding));

		return convertView;
	}
}

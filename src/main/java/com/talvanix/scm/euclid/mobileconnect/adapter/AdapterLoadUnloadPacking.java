/*
 * Draws packing rows on top of AdapterLoadUnload. The parent fills the row first, and then only
 * tv1 is rewritten. For load/unload or delivery packing data it gets the packing type's string
 * resource and the packing number. For a section row it gets the packing heading.
 */
package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryPackingData;
import com.talvanix.scm.euclid.mobileconnect.model.LoadUnloadPackingData;

/**
 * 상하차 / 배송 등록 포장 리스트 아답터. Rows are LoadUnloadPackingData or DeliveryPackingData;
 * tv1 shows the packing type and number. Section rows are styled by AdapterLoadUnload and headed here.
 */
public class AdapterLoadUnloadPacking<T> extends AdapterLoadUnload<T> {
	public AdapterLoadUnloadPacking(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView tv1 = (TextView) v.findViewById(R.id.tv1);

		Item item = getItem(position);

		// The data checks come before the type check. A row holding either packing type gets its
		// type and number whatever its row type, and the heading is set only when the data is
		// neither type.
		if (item.data instanceof LoadUnloadPackingData) {
			LoadUnloadPackingData data = (LoadUnloadPackingData) item.data;
			tv1.setText(getContext().getString(data.getPackingType().getResId()) + " " + data.getPackingNumber());
		} else if (item.data instanceof DeliveryPackingData) {
			DeliveryPackingData data = (DeliveryPackingData) item.data;
			tv1.setText(getContext().getString(data.getPackingType().getResId()) + " " + data.getPackingNumber());
		} else if (item.type == Item.SECTION) {
			tv1.setText(R.string.packing_number_register);
		}

		return v;
	}
}

package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;

/**
 * 배송 포장 조회 : 리스트 아답터. Rows are DeliveryPackingData, drawn as in
 * AdapterDeliveryRegisterPacking under a packing heading.
 */
public class AdapterDeliveryPacking<T> extends AdapterDeliveryRegisterPacking<T> {
	public AdapterDeliveryPacking(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		if (getItem(position).type == Item.SECTION) {
			((TextView) v.findViewById(R.id.tv1)).setText(R.string.packing_number_register);
		}
		return v;
	}
}

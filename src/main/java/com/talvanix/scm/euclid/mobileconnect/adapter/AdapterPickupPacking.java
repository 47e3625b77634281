package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.model.PickupPackingData;

/**
 * 수거 등록 포장 리스트 아답터. Rows are PickupPackingData: tv1 packing type and number, tv2
 * checked and total waybill counts.
 */
public class AdapterPickupPacking<T> extends AdapterData<AdapterData.Item> {
	public AdapterPickupPacking(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView tv1 = (TextView) v.findViewById(R.id.tv1);
		TextView tv2 = (TextView) v.findViewById(R.id.tv2);

		Item item = getItem(position);

		if (item.type == Item.ITEM) {
			PickupPackingData data = (PickupPackingData) item.data;
			tv1.setText(getContext().getString(data.getPackingType().getResId()) + " " + data.getPackingNumber());
			tv2.setText(data.getCheckCount() + " / " + data.getCount());
		} else {
			v.setBackgroundColor(parent.getResources().getColor(R.color.teal_500));
			tv1.setTextColor(Color.WHITE);
			tv2.setTextColor(Color.WHITE);
			tv1.setTypeface(Typeface.DEFAULT_BOLD);
			tv2.setTypeface(Typeface.DEFAULT_BOLD);
		}

		return v;
	}
}

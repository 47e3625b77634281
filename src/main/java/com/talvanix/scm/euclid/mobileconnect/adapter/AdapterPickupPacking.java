/*
 * Draws pickup packing rows. A data row shows the packing type's string resource with the packing
 * number, and the checked waybill count over the total count. Any other row shows the matching
 * headings.
 */
package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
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
			// A row of type ITEM must hold PickupPackingData, or this cast fails.
			PickupPackingData data = (PickupPackingData) item.data;
			tv1.setText(getContext().getString(data.getPackingType().getResId()) + " " + data.getPackingNumber());
			// The checked count comes first, then the total, so 3 checked of 10 shows as "3 / 10".
			tv2.setText(data.getCheckCount() + " / " + data.getCount());
		} else {
			tv1.setText(R.string.packing_number_register);
			tv2.setText(getContext().getString(R.string.confirmed_product_num) + " / " + getContext().getString(R.string.registered_product_num));
			paintSection(v, tv1, tv2);
		}

		return v;
	}
}

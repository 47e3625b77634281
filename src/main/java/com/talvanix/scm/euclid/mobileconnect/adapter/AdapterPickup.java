/*
 * Draws pickup waybill rows. A data row shows the waybill number and mirrors actualCheckFlag in
 * the check mark. Any other row shows the waybill heading with its check mark removed.
 */
package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.model.PickupInfo;

/**
 * 수거 운송장 리스트 아답터. Rows are PickupInfo: the waybill number in a CheckedTextView,
 * checked when actualCheckFlag is set.
 */
public class AdapterPickup<T> extends AdapterData<AdapterData.Item> {
	public AdapterPickup(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		CheckedTextView tv1 = (CheckedTextView) v.findViewById(R.id.tv1);

		Item item = getItem(position);

		if (item.type == Item.ITEM) {
			// A row of type ITEM must hold PickupInfo, or this cast fails.
			PickupInfo data = (PickupInfo) item.data;
			tv1.setText(data.waybillNumber);
			tv1.setChecked(data.actualCheckFlag);
		} else {
			tv1.setText(R.string.waybill_number);
			paintSection(v, tv1);
			// Done after paintSection, so the heading row shows no check mark.
			tv1.setCheckMarkDrawable(null);
		}

		return v;
	}
}

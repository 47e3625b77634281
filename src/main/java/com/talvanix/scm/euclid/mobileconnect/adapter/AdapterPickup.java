package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.model.PickupInfo;

/**
 * 수거 운송장 리스트 아답터. Rows are PickupInfo: the waybill number, checked when actualCheckFlag
 * is set (shown when tv1 is a checkable view such as a CheckedTextView).
 */
public class AdapterPickup<T> extends AdapterData<AdapterData.Item> {
	public AdapterPickup(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView tv1 = (TextView) v.findViewById(R.id.tv1);

		Item item = getItem(position);

		if (item.type == Item.ITEM) {
			PickupInfo data = (PickupInfo) item.data;
			tv1.setText(data.waybillNumber);

			if (tv1 instanceof Checkable) {
				((Checkable) tv1).setChecked(data.actualCheckFlag);
			}
		} else {
			paintSection(v, tv1);
			if (tv1 instanceof CheckedTextView) {
				((CheckedTextView) tv1).setCheckMarkDrawable(null);
			}
		}

		return v;
	}
}

/*
 * Lists the waybill numbers of DeliveryParcelIssueData rows in checkable text views; the header
 * row shows the waybill-number label in white bold on teal, with no check mark.
 */
package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryParcelIssueData;

/**
 * 배송 : 리스트 아답터
 */
public class AdapterDeliveryTo<T> extends AdapterData<AdapterData.Item> {
	public AdapterDeliveryTo(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		CheckedTextView tv1 = (CheckedTextView) v.findViewById(R.id.tv1);

		Item item = getItem(position);
		// The cast also runs for header rows; their data is null, and casting null succeeds.
		DeliveryParcelIssueData data = (DeliveryParcelIssueData) item.data;

		if (item.type == Item.ITEM) {
			tv1.setText(data.waybillNumber);
		} else {
			tv1.setText(R.string.waybill_number);
			v.setBackgroundColor(parent.getResources().getColor(R.color.teal_500));
			// Header rows drop the check mark and all compound drawables so they do not look
			// selectable.
			tv1.setCheckMarkDrawable(null);
			tv1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			tv1.setTextColor(Color.WHITE);
			tv1.setTypeface(Typeface.DEFAULT_BOLD);
		}

		return v;
	}
}

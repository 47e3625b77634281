/*
 * Shows one waybill or packing number per row for the packing-count registration list. The header
 * row shows the waybill-number label in white bold on teal. Each number comes from whichever of
 * three models the row holds.
 */
package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryPackingData;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryParcelIssueCompleteData;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryRequestData;

/**
 * 배송 포장건수 등록 : 리스트 아답터
 */
public class AdapterDeliveryRegisterPacking<T> extends AdapterData<AdapterData.Item> {
	public AdapterDeliveryRegisterPacking(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView tv1 = (TextView) v.findViewById(R.id.tv1);

		Item item = getItem(position);
		// Data of any other class leaves the row text blank.
		String number = "";
		
		if (item.type == Item.ITEM) {
			if (item.data instanceof DeliveryPackingData) {
				number = ((DeliveryPackingData) item.data).getPackingNumber();
			} else if (item.data instanceof DeliveryParcelIssueCompleteData) {
				number = ((DeliveryParcelIssueCompleteData) item.data).waybillNumber;
			} else if (item.data instanceof DeliveryRequestData) {
				number = ((DeliveryRequestData) item.data).waybillNumber;
			}
			
			tv1.setText(number);
		}

		// Section rows show the column heading in bold white on teal.
		if (item.type == Item.SECTION) {
			tv1.setText(R.string.waybill_number);
			// Item rows need no colour reset: ListView recycles views per view type, so a teal
			// header view is reused only for another header row.
			v.setBackgroundColor(parent.getResources().getColor(R.color.teal_500));
			tv1.setTextColor(Color.WHITE);
			tv1.setTypeface(Typeface.DEFAULT_BOLD);
		}

		return v;
	}
}

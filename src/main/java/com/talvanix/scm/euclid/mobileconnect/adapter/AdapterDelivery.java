/*
 * Fills each row of the delivery status list. super.getView supplies the row view, then a data row
 * gets the waybill number, the sending and receiving stores and the date with the processing step.
 * Any other row gets the matching column headings instead.
 */
package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryStatusData;

/**
 * 배송 조회 : 리스트 아답터. tv1 waybill number, tv2 sending and receiving stores, tv3 date and
 * step.
 */
public class AdapterDelivery<T> extends AdapterData<AdapterData.Item> {
	public AdapterDelivery(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView tv1 = (TextView) v.findViewById(R.id.tv1);
		TextView tv2 = (TextView) v.findViewById(R.id.tv2);
		TextView tv3 = (TextView) v.findViewById(R.id.tv3);

		Item item = getItem(position);

		if (item.type == Item.ITEM) {
			// A row of type ITEM must hold DeliveryStatusData, or this cast fails.
			DeliveryStatusData data = (DeliveryStatusData) item.data;
			tv1.setText(data.waybillNo);
			// Joined with " > ", so sender "A" and receiver "B" show as "A > B". A null name shows
			// as "null".
			tv2.setText(data.stoName + " > " + data.r_StoName);
			tv3.setText(data.delivDate + " " + data.procStep);
		} else {
			tv1.setText(R.string.waybill_number);
			tv2.setText(getContext().getString(R.string.sender_store) + " > " + getContext().getString(R.string.recipient_store));
			tv3.setText(getContext().getString(R.string.hint_date) + " " + getContext().getString(R.string.delivery_status));
			// Styled only after all three heading texts are set.
			paintSection(v, tv1, tv2, tv3);
		}

		return v;
	}
}

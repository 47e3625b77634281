/*
 * Fills each row of the waybill label request list. A data row shows the request date and the
 * quantity as formatted by Formatter.toNumber. Any other row shows the two column headings, styled
 * by paintSection.
 */
package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.model.WaybillRequest;

/**
 * 운송장 라벨 요청 : 리스트 아답터. tv1 request date, tv2 quantity.
 */
public class AdapterLabel<T> extends AdapterData<AdapterData.Item> {
	public AdapterLabel(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView tv1 = (TextView) v.findViewById(R.id.tv1);
		TextView tv2 = (TextView) v.findViewById(R.id.tv2);

		Item item = getItem(position);

		if (item.type == Item.ITEM) {
			// A row of type ITEM must hold WaybillRequest, or this cast fails.
			WaybillRequest data = (WaybillRequest) item.data;
			tv1.setText(data.reqDate);
			tv2.setText(Formatter.toNumber(data.quantity));
		} else {
			tv1.setText(R.string.hint_request_date);
			tv2.setText(R.string.quantity);
			paintSection(v, tv1, tv2);
		}

		return v;
	}
}

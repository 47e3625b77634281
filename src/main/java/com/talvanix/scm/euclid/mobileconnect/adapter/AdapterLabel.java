package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
			WaybillRequest data = (WaybillRequest) item.data;
			tv1.setText(data.reqDate);
			tv2.setText(Formatter.toNumber(data.quantity));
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

package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.model.TrackDelivery;

/**
 * 배송 추적 : 리스트 아답터. tv1 description, tv2 date and time, tv3 work location.
 */
public class AdapterTrack<T> extends AdapterData<AdapterData.Item> {
	public AdapterTrack(Context context, int resource) {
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
			TrackDelivery data = (TrackDelivery) item.data;
			tv1.setText(data.trackDetailDescription);
			tv2.setText(data.workDateTime);

			// WH, HT and CT are the WorkLocationType names. Any other code is shown as sent.
			String location = data.workLocationType;
			try {
				location = getContext().getString(Type.WorkLocationType.valueOf(location).getResId());
			} catch (Exception e) {
			}
			tv3.setText(location);
		} else {
			tv1.setText(R.string.detail);
			tv2.setText(R.string.hint_date);
			tv3.setText(R.string.location);
			paintSection(v, tv1, tv2, tv3);
		}

		return v;
	}
}

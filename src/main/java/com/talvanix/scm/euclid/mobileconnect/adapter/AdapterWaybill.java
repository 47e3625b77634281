package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryRequestData;

/**
 * 운송장 : 리스트 아답터. tv1 waybill number, tv2 date, receiving store, packing type and
 * number, tv3 freight description and delivery notices.
 */
public class AdapterWaybill<T> extends AdapterData<AdapterData.Item> {
	public AdapterWaybill(Context context, int resource) {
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
			DeliveryRequestData data = (DeliveryRequestData) item.data;
			tv1.setText(data.waybillNumber);

			// getTypeName gives 0 for a code other than P, B or M; the code is then shown as is.
			String packingType = data.packingType;
			if (packingType != null && Type.PackingType.getTypeName(packingType) != 0) {
				packingType = getContext().getString(Type.PackingType.getTypeName(packingType));
			}
			tv2.setText(data.deliveryDate + " " + data.recvStoreName + " " + packingType + " " + data.packingNumber);
			tv3.setText(data.freighDescription + " / " + data.deliveryNotices);
		} else {
			tv1.setText(R.string.waybill_number);
			tv2.setText(getContext().getString(R.string.hint_date) + " " + getContext().getString(R.string.recipient_store) + " " + getContext().getString(R.string.packing_number_register));
			tv3.setText(getContext().getString(R.string.hint_description) + " / " + getContext().getString(R.string.hint_request));
			paintSection(v, tv1, tv2, tv3);
		}

		return v;
	}
}

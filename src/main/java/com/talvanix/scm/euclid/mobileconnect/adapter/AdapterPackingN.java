package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.model.LoadUnloadPackingData;
import com.talvanix.scm.euclid.mobileconnect.model.PickupPackingData;
import com.talvanix.scm.euclid.mobileconnect.model.WaybillPackingData;

/**
 * 포장 그룹 리스트 아답터. Rows are WaybillPackingData, PickupPackingData or
 * LoadUnloadPackingData: tv1 "N. type number" with N the row's place below the section row,
 * tv2 the waybill count, tv3 the transmission flag Y/N of load/unload groups. Section rows are
 * styled by AdapterLoadUnloadInquiry and headed here.
 */
public class AdapterPackingN<T> extends AdapterLoadUnloadInquiry<T> {
	public AdapterPackingN(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item = getItem(position);

		// AdapterLoadUnloadInquiry writes this flag into tv3 as Y or N.
		if (item.data instanceof LoadUnloadPackingData) {
			setTransmissionState(Boolean.TRUE.equals(((LoadUnloadPackingData) item.data).getIsTransmission()));
		}

		View v = super.getView(position, convertView, parent);
		TextView tv1 = (TextView) v.findViewById(R.id.tv1);
		TextView tv2 = (TextView) v.findViewById(R.id.tv2);
		TextView tv3 = (TextView) v.findViewById(R.id.tv3);

		if (item.data instanceof WaybillPackingData) {
			WaybillPackingData data = (WaybillPackingData) item.data;
			tv1.setText(position + ". " + getContext().getString(data.getPackingType().getResId()) + " " + data.getPackingNumber());
			tv2.setText(String.valueOf(data.getWayBillCount()));
			tv3.setText("");
		} else if (item.data instanceof PickupPackingData) {
			PickupPackingData data = (PickupPackingData) item.data;
			tv1.setText(position + ". " + getContext().getString(data.getPackingType().getResId()) + " " + data.getPackingNumber());
			tv2.setText(String.valueOf(data.getCount()));
			tv3.setText("");
		} else if (item.data instanceof LoadUnloadPackingData) {
			// The waybill count is left out: LoadUnloadPackingData.getWayBillCount fails on an
			// emptied group.
			LoadUnloadPackingData data = (LoadUnloadPackingData) item.data;
			tv1.setText(position + ". " + getContext().getString(data.getPackingType().getResId()) + " " + data.getPackingNumber());
		} else if (item.type == Item.SECTION) {
			// Load/unload rows show no count but the transmission flag.
			boolean loadUnload = getCount() > 1 && getItem(1).data instanceof LoadUnloadPackingData;
			tv1.setText(R.string.packing_number_register);
			tv2.setText(loadUnload ? "" : getContext().getString(R.string.waybill_count));
			tv3.setText(loadUnload ? getContext().getString(R.string.direction_send) : "");
			paintSection(v, tv3);
		}

		return v;
	}
}

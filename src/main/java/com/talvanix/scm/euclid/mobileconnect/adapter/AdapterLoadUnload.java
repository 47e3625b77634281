/*
 * Lists the waybill numbers of load and unload records under a teal header row. getView takes the
 * number from whichever of five models the row holds and stores it in the shared code field. It
 * then writes that number on item rows, or the waybill-number label on the header row.
 */
package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryLoad;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryUnload;
import com.talvanix.scm.euclid.mobileconnect.model.WaybillData;
import com.talvanix.scm.euclid.mobileconnect.model.WhseLoad;
import com.talvanix.scm.euclid.mobileconnect.model.WhseUnload;

/**
 * 상하차 리스트 아답터
 */
public class AdapterLoadUnload<T> extends AdapterData<AdapterData.Item> {
	/**
	 * Holds the number set by the most recent getView call; starts empty, and a header row or
	 * unrecognized data leaves the previous value in place.
	 */
	private String code = "";
	
	public AdapterLoadUnload(Context context, int resource) {
		super(context, resource);
	}

	/**
	 * Returns the number from the row getView drew last, so the value depends on the order in
	 * which the list draws its rows.
	 */
	public String getCode() {
		return code;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		
		TextView tv1 = (TextView) v.findViewById(R.id.tv1);

		Item item = getItem(position);
		
		if ( item.data instanceof DeliveryLoad ) {
			code = ((DeliveryLoad) item.data ).waybillNumber;
		} else if ( item.data instanceof DeliveryUnload ) {
			code = ((DeliveryUnload) item.data ).waybillNumber;
		} else if ( item.data instanceof WhseLoad ) {
			code = ((WhseLoad) item.data ).waybillNumber;
		} else if ( item.data instanceof WhseUnload ) {
			code = ((WhseUnload) item.data ).waybillNumber;
		} else if ( item.data instanceof WaybillData ) {
			code = ((WaybillData) item.data ).waybillNumber;
		}
		
		// Item rows show the number. Section rows show the heading in the teal header style.
		if (item.type == Item.ITEM) {
			tv1.setText(code);
		} else {
			tv1.setText(R.string.waybill_number);
			v.setBackgroundColor(parent.getResources().getColor(R.color.teal_500));
			tv1.setTextColor(Color.WHITE);
			tv1.setTypeface(Typeface.DEFAULT_BOLD);
		}
		
		return v;
	}
}

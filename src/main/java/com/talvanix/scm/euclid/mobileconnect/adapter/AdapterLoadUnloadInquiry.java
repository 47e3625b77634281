/*
 * Lists load and unload records in three columns for an inquiry screen. Item rows show the waybill
 * number in tv2 and a Y or N transmission flag in tv3. The header row keeps its layout text and
 * gets a teal background with white bold text in the first two columns. The flag is one
 * adapter-wide value set through setTransmissionState, so every item row shows the same letter.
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
import com.talvanix.scm.euclid.mobileconnect.model.WhseLoad;
import com.talvanix.scm.euclid.mobileconnect.model.WhseUnload;

/**
 * 상하차 조회 리스트 아답터
 */
public class AdapterLoadUnloadInquiry<T> extends AdapterData<AdapterData.Item> {
	/**
	 * One value for all rows; a change shows on a row only when that row is next drawn.
	 */
	private boolean isTtransmission = false;
	
	public AdapterLoadUnloadInquiry(Context context, int resource) {
		super(context, resource);
	}

	public void setTransmissionState(boolean isTtransmission) {
		this.isTtransmission = isTtransmission;
	}
	
	public boolean getTransmissionState() {
		return isTtransmission;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		
		TextView tv1 = (TextView) v.findViewById(R.id.tv1);
		TextView tv2 = (TextView) v.findViewById(R.id.tv2);
		TextView tv3 = (TextView) v.findViewById(R.id.tv3);
		
		// Stays empty for data that is not one of the four record types, leaving tv2 blank.
		String code = ""; 
		
		Item item = getItem(position);
		
		// tv2 shows the waybill number of a load/unload record row.
		if ( item.data instanceof DeliveryLoad ) {
			code = ((DeliveryLoad) item.data ).waybillNumber;
		} else if ( item.data instanceof DeliveryUnload ) {
			code = ((DeliveryUnload) item.data ).waybillNumber;
		} else if ( item.data instanceof WhseLoad ) {
			code = ((WhseLoad) item.data ).waybillNumber;
		} else if ( item.data instanceof WhseUnload ) {
			code = ((WhseUnload) item.data ).waybillNumber;
		}
		
		if (item.type == Item.ITEM) {
			tv2.setText(code);
			
			if ( isTtransmission ) {
				tv3.setText("Y");
			} else {
				tv3.setText("N");
			}
		} else {
			// Only tv1 and tv2 are restyled for the header; tv3 keeps its layout styling.
			v.setBackgroundColor(parent.getResources().getColor(R.color.teal_500));
			tv1.setTextColor(Color.WHITE);
			tv2.setTextColor(Color.WHITE);
			tv1.setTypeface(Typeface.DEFAULT_BOLD);
			tv2.setTypeface(Typeface.DEFAULT_BOLD);
		}
		
		return v;
	}
}

package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;

/**
 * 배송 포장 조회 : 리스트 아답터. Rows are DeliveryPackingData, drawn as in
 * AdapterDeliveryRegisterPacking.
 */
public class AdapterDeliveryPacking<T> extends AdapterDeliveryRegisterPacking<T> {
	public AdapterDeliveryPacking(Context context, int resource) {
		super(context, resource);
	}
}

package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;

/**
 * 수거 포장의 운송장 리스트 아답터. Rows are PickupInfo, drawn as in AdapterPickup.
 */
public class AdapterPickupN<T> extends AdapterPickup<T> {
	public AdapterPickupN(Context context, int resource) {
		super(context, resource);
	}
}

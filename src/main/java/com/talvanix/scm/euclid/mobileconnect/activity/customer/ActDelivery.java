/*
 * Shows one delivery's status, taken from the DeliveryStatusData passed in the "DATA" intent
 * extra, in five text fields, and then returns a result to the caller. While binding, onCreate
 * keeps the waybill number in mWaybillNumber. The Track button later returns that number under
 * "WAYBILL_NUMBER" with RESULT_OK, and the Ok button closes with RESULT_CANCELED.
 */
package com.talvanix.scm.euclid.mobileconnect.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.ActHasActionBar;
import com.talvanix.scm.euclid.mobileconnect.exception.DebugException;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryStatusData;

import java.io.Serializable;

public class ActDelivery extends ActHasActionBar {

	/**
	 * Set only while onCreate binds the data; onTrackParcel reads it, so the Track path relies on
	 * onCreate having completed.
	 */
	private String mWaybillNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_delivery);
		mActionBar.setHasDrawer(false);

		// param
		Intent intent = getIntent();
		// A missing intent, a missing extra or a wrong extra type each stop creation with a
		// DebugException instead of showing an empty screen.
		if (intent == null) {
			throw new DebugException("Intent must be present");
		}

		if (!intent.hasExtra("DATA")) {
			throw new DebugException("Data must be present");
		}

		Serializable s = intent.getSerializableExtra("DATA");
		if (!(s instanceof DeliveryStatusData)) {
			throw new DebugException("Data object do not match");
		}

		DeliveryStatusData data = (DeliveryStatusData) s;

		// bind
		EditText etWaybillNumber = (EditText) findViewById(R.id.etWaybillNumber);
		EditText etReceiptDate = (EditText) findViewById(R.id.etDate);
		EditText etSendStore = (EditText) findViewById(R.id.etSendStore);
		EditText etRecipientStore = (EditText) findViewById(R.id.etRecipientStore);
		EditText etDeliveryStatus = (EditText) findViewById(R.id.etDeliveryStatus);
		findViewById(R.id.btnOk).setOnClickListener(onClickListener);
		findViewById(R.id.btnTrack).setOnClickListener(onClickListener);

		// bind data
		etWaybillNumber.setText(mWaybillNumber = data.waybillNo);
		etReceiptDate.setText(data.delivDate);
		etSendStore.setText(data.stoName);
		etRecipientStore.setText(data.r_StoName);
		etDeliveryStatus.setText(data.procStep);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnOk:
				onConfirm();
				break;
			case R.id.btnTrack:
				onTrackParcel();
				break;
			}
		}
	};

	private void onConfirm() {
		// Only Track returns RESULT_OK, so the caller can tell a plain close from a tracking
		// request.
		setResult(RESULT_CANCELED);
		finish();
	}

	private void onTrackParcel() {
		// A null or empty waybill number throws here rather than returning an empty extra.
		if (TextUtils.isEmpty(mWaybillNumber)) {
			throw new DebugException("WaybillNumber must be present");
		}
		setResult(RESULT_OK, new Intent().putExtra("WAYBILL_NUMBER", mWaybillNumber));
		finish();
	}
}

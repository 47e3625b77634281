/*
 * Collects a handwritten signature for one pickup, delivery or warehouse-load number and uploads
 * it. onCreate reads the signature type, store and number from the launching Intent, fills in the
 * store name, sets the pen color and wires both buttons to one click listener. Confirm shows a
 * progress dialog, turns the drawn ViewSignature into a byte array and starts one of three
 * asynchronous requests chosen by type. Each request's onPostExecute hides the dialog, then either
 * closes the screen on success or shows the server message. The type and number fields set in
 * onCreate are read later by onConfirm and the requests.
 */
package com.talvanix.scm.euclid.mobileconnect.activity.delivery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.ActHasActionBar;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.exception.DebugException;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.model.VectorByte;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestCreateDeliverySignature;
import com.talvanix.scm.euclid.mobileconnect.net.request.pickup.RequestCreatePickupSignature;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestCreateWhseLoadSignature;
import com.talvanix.scm.euclid.mobileconnect.util.UtilBitmap;
import com.talvanix.scm.euclid.mobileconnect.view.ViewSignature;

import java.io.Serializable;

/**
 * 서명
 */
public class ActSignature extends ActHasActionBar {
	/**
	 * Chosen in onCreate from the SIGNATURE_TYPE extra; it selects the title, the pen color and
	 * which request onConfirm sends.
	 */
	private Type.SignatureType type;

	private ViewSignature vsSign;

	/**
	 * Number sent with every request, taken from whichever of the two number extras is present.
	 */
	private String number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_signature);

		mActionBar.setHasDrawer(false);

		Intent intent = getIntent();
		// Setup runs only when both the type and store extras exist and have the expected classes;
		// otherwise no button listeners are attached and type, number and vsSign stay null.
		if (null != intent && intent.hasExtra("SIGNATURE_TYPE") && intent.hasExtra("STORE")) {
			Serializable signatureType = intent.getSerializableExtra("SIGNATURE_TYPE");
			Serializable storeData = intent.getSerializableExtra("STORE");
			if (signatureType instanceof Type.SignatureType && storeData instanceof StoreMasterByUserData) {
				type = (Type.SignatureType) signatureType;
				StoreMasterByUserData store = (StoreMasterByUserData) storeData;
				// The title wording depends on type: PICKUP and DELIVERY have their own strings,
				// and any other type, such as WHSE_LOAD, uses the warehouse-load string.
				setTitle(getString(R.string.sign, getString(Type.SignatureType.PICKUP == type ? R.string.pickup_registration : Type.SignatureType.DELIVERY == type ? R.string.delivery_to : R.string.whse_load)));
				// PICKUP_NUMBER wins when both number extras are present; with neither, onCreate
				// throws DebugException.
				if (intent.hasExtra("PICKUP_NUMBER")) {
					number = intent.getStringExtra("PICKUP_NUMBER");
				} else if (intent.hasExtra("DELIVERY_NUMBER")) {
					number = intent.getStringExtra("DELIVERY_NUMBER");
				} else {
					throw new DebugException("Number must be present");
				}

				EditText etStoreName = (EditText) findViewById(R.id.etName);
				etStoreName.setText(store.storeName);

				vsSign = (ViewSignature) findViewById(R.id.vsSign);

				findViewById(R.id.btnOk).setOnClickListener(onButtonClickListener);
				findViewById(R.id.btnCancel).setOnClickListener(onButtonClickListener);

				// Pickup signatures are drawn in black, all other types in blue.
				vsSign.setColor(Type.SignatureType.PICKUP == type ? Color.BLACK : Color.BLUE);
			}
		}
	}

	/**
	 * 확인
	 */
	private void onConfirm() {
		// The dialog shown here is dismissed only in the request's onPostExecute.
		DialogManager.showProgress(this);
		// Capture the drawn signature view as a bitmap, then encode it to bytes for the request.
		Bitmap bitmap = UtilBitmap.capture(vsSign, false);
		VectorByte data = new VectorByte(UtilBitmap.bitmapToByteArray(bitmap));

		// DELIVERY, and any type other than PICKUP or WHSE_LOAD, falls through to the delivery
		// request.
		if (Type.SignatureType.PICKUP == type) {
			requestCreatePickupSignature(data);
		} else if (Type.SignatureType.WHSE_LOAD == type) {
			requestCreateWhseLoadSignature(data);
		} else {
			requestCreateDeliverySignature(data);
		}
	}

	/**
	 * 취소
	 */
	private void onCancel() {
		finish();
	}

	private void doDone() {
		finish();
	}

	/**
	 * 창고차출 서명
	 */
	private void requestCreateWhseLoadSignature(VectorByte data) {
		// The anonymous subclass adds the result handling that all three request methods share.
		RequestCreateWhseLoadSignature request = new RequestCreateWhseLoadSignature(number, data) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// Hide the progress dialog before checking the outcome so it closes either way; a
				// null or non-RequestResult result only hides it and leaves the screen open.
				DialogManager.dismissProgress();

				if (null != result && result instanceof RequestResult) {
					RequestResult data = (RequestResult) result;
					// When processResult is true, show the result in a debug toast and finish.
					// When false, show the server's message as a long toast and stay, so the user
					// can sign and confirm again.
					if (data.processResult) {
						App.showToastDebug(ActSignature.this, data.toString());
						ActSignature.this.doDone();
					} else {
						Toast.makeText(ActSignature.this, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		};

		// executeParallel runs the task on AsyncTask's thread pool instead of the serial executor.
		AsyncTaskCompat.executeParallel(request);
	}

	/**
	 * 집화 신고 서명
	 */
	private void requestCreatePickupSignature(VectorByte data) {
		// Same completion flow as the warehouse-load request, built with
		// RequestCreatePickupSignature.
		RequestCreatePickupSignature request = new RequestCreatePickupSignature(number, data) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				DialogManager.dismissProgress();

				if (null != result && result instanceof RequestResult) {
					RequestResult data = (RequestResult) result;
					if (data.processResult) {
						App.showToastDebug(ActSignature.this, data.toString());
						ActSignature.this.doDone();
					} else {
						Toast.makeText(ActSignature.this, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		};

		AsyncTaskCompat.executeParallel(request);
	}

	/**
	 * 배송 서명
	 */
	private void requestCreateDeliverySignature(VectorByte data) {
		// Same completion flow as the other two requests, built with
		// RequestCreateDeliverySignature.
		RequestCreateDeliverySignature request = new RequestCreateDeliverySignature(number, data) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				DialogManager.dismissProgress();

				if (null != result && result instanceof RequestResult) {
					RequestResult data = (RequestResult) result;
					if (data.processResult) {
						App.showToastDebug(ActSignature.this, data.toString());
						ActSignature.this.doDone();
					} else {
						Toast.makeText(ActSignature.this, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		};

		AsyncTaskCompat.executeParallel(request);
	}

	/**
	 * One listener serves both buttons and dispatches on the clicked view id; any other id is
	 * ignored.
	 */
	private View.OnClickListener onButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btnOk:
					onConfirm();
					break;

				case R.id.btnCancel:
					onCancel();
					break;
			}
		}
	};
}

/*
 * Form for creating, viewing and editing a delivery request, driven by a Type.Scene taken from the
 * "SCENE" extra. setScene switches the form between CREATE, DETAIL and any other scene, which acts
 * as modify mode, by changing which fields are read-only and which listeners are attached. In
 * modify mode, a serialized copy of mOriginalData is kept in mCloneData. Each edit then rewrites
 * mOriginalData through isChanged, and the modify button is enabled only while the two differ.
 * Create, update and delete each send a one-item VectorDeliveryRequestData through an asynchronous
 * request, and each sets RESULT_OK when the server reports success.
 */
package com.talvanix.scm.euclid.mobileconnect.activity.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.ActHasActionBar;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.exception.DebugException;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.manager.StoreManager;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryRequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestCreateDeliveryRequest;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestDeleteDeliveryRequest;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestUpdateDeliveryRequest;
import com.talvanix.scm.euclid.mobileconnect.util.UtilObjectSerializer;
import com.talvanix.scm.euclid.mobileconnect.util.UtilView;

import java.io.Serializable;
import java.util.Date;

public class ActWaybill extends ActHasActionBar {

	private static final String TAG = ActWaybill.class.getSimpleName();

	private EditText etWaybillNumber;
	private EditText etRecipientStore;
	private RadioGroup rgFreightType;
	private RadioGroup rgBoxDeliveryType;
	private EditText etFreightNum;
	private CheckBox cbFragile;
	private CheckBox cbCare;
	private EditText etRequest;
	private EditText etDescription;

	private Button btnModify;
	private Button btnDelete;
	private Button btnReqeust;
	private Button btnOk;

	private TextView tvBoxDelivery;

	/**
	 * Replaced by setScene in onCreate; isValid and isChanged act only when this holds their
	 * particular scene.
	 */
	private Type.Scene mScene = Type.Scene.CREATE;

	/**
	 * The record the form reads from and writes into. In CREATE, setScene replaces it with a new
	 * empty object, so a DATA extra passed along with CREATE is discarded.
	 */
	private DeliveryRequestData mOriginalData;
	/**
	 * Snapshot taken each time modify mode is entered; isChanged compares the edited record
	 * against it.
	 */
	private DeliveryRequestData mCloneData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_waybill);
		mActionBar.setHasDrawer(false);

		// param
		Type.Scene scene = Type.Scene.CREATE;
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("SCENE")) {
				Serializable s = intent.getSerializableExtra("SCENE");
				if (s instanceof Type.Scene) {
					scene = (Type.Scene) s;
				}
			}

			if (intent.hasExtra("DATA")) {
				Serializable s = intent.getSerializableExtra("DATA");
				if (s instanceof DeliveryRequestData) {
					mOriginalData = (DeliveryRequestData) s;
				}
			}

			// Every scene except CREATE needs DATA, but this check only runs when an intent
			// exists.
			if (Type.Scene.CREATE != scene && mOriginalData == null) {
				throw new DebugException("Data must be present");
			}
		}

		// bind
		etWaybillNumber = (EditText) findViewById(R.id.etWaybillNumber);
		etRecipientStore = (EditText) findViewById(R.id.etRecipientStore);
		rgFreightType = (RadioGroup) findViewById(R.id.rgFreightType);
		tvBoxDelivery = (TextView) findViewById(R.id.tvBoxDelivery);
		rgBoxDeliveryType = (RadioGroup) findViewById(R.id.rgBoxDeliverType);
		etFreightNum = (EditText) findViewById(R.id.etFreightNum);
		cbFragile = (CheckBox) findViewById(R.id.cbFragile);
		cbCare = (CheckBox) findViewById(R.id.cbCare);
		etRequest = (EditText) findViewById(R.id.etRequest);
		etDescription = (EditText) findViewById(R.id.etDescription);
		btnModify = (Button) findViewById(R.id.btnMoidfy);
		btnDelete = (Button) findViewById(R.id.btnDelete);
		btnReqeust = (Button) findViewById(R.id.btnReqeust);
		btnOk = (Button) findViewById(R.id.btnOk);
		btnModify.setOnClickListener(onClickListener);
		btnDelete.setOnClickListener(onClickListener);
		btnReqeust.setOnClickListener(onClickListener);
		btnOk.setOnClickListener(onClickListener);

		// Called after every view is bound, because setScene and setData use those view fields.
		setScene(scene);
	}

	/**
	 * Showing the group also checks rbRt, so it appears with RT selected; hiding it leaves the
	 * current selection as it is.
	 */
	private void setBoxDeliveryTypeVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			rgBoxDeliveryType.check(R.id.rbRt);
		}
		tvBoxDelivery.setVisibility(visibility);
		rgBoxDeliveryType.setVisibility(visibility);
	}

	private void setScene(Type.Scene scene) {
		// mScene is assigned first, so watchers fired by setData below already see the new scene,
		// and isChanged only acts in modify mode.
		mScene = scene;
		Log.d(TAG, "mScene : " + mScene);

		// In CREATE, the recipient store can only be chosen through the store dialog. The three
		// required fields get the watcher that drives isValid.
		if (Type.Scene.CREATE == mScene) {
			mOriginalData = new DeliveryRequestData();
			UtilView.setReadOnly(etRecipientStore);
			etRecipientStore.setOnClickListener(onClickListener);
			btnModify.setVisibility(View.GONE);
			btnDelete.setVisibility(View.GONE);
			btnOk.setText(R.string.cancel);

			etWaybillNumber.addTextChangedListener(mTextWatcher);
			etRecipientStore.addTextChangedListener(mTextWatcher);
			etFreightNum.addTextChangedListener(mTextWatcher);
		} else {

			// The form is filled before the modify listeners are attached, so loading values does
			// not count as an edit.
			setData(mOriginalData);

			// Removing the listeners matters when returning here from modify mode after a
			// successful update, so that a read-only form never rewrites mOriginalData.
			if (Type.Scene.DETAIL == mScene) {
				UtilView.setReadOnly(findViewById(R.id.glForm));
				etRecipientStore.setOnClickListener(null);
				btnModify.setText(R.string.request_modify);
				btnOk.setText(R.string.ok);
				btnModify.setEnabled(true);

				etRecipientStore.removeTextChangedListener(mTextWatcher);
				etFreightNum.removeTextChangedListener(mTextWatcher);

				rgFreightType.setOnCheckedChangeListener(null);
				cbFragile.setOnCheckedChangeListener(null);
				cbCare.setOnCheckedChangeListener(null);
				etRequest.removeTextChangedListener(mTextWatcher);
				etDescription.removeTextChangedListener(mTextWatcher);
			} else {
				// A deep copy made by serializing, so later edits to mOriginalData leave the
				// snapshot unchanged. A failure is only printed.
				try {
					mCloneData = UtilObjectSerializer.cloneThroughSerialize(mOriginalData);
				} catch (Exception e) {
					e.printStackTrace();
				}
				UtilView.setReadOnly(findViewById(R.id.glForm), true);
				UtilView.setReadOnly(etRecipientStore);
				etRecipientStore.setOnClickListener(onClickListener);
				btnModify.setText(R.string.modify_done);
				btnOk.setText(R.string.cancel);
				// Starts disabled; isChanged enables it once the form differs from the snapshot.
				btnModify.setEnabled(false);

				etRecipientStore.addTextChangedListener(mTextWatcher);
				etFreightNum.addTextChangedListener(mTextWatcher);

				rgFreightType.setOnCheckedChangeListener(OnRadioGroupCheckedChangeListener);
				rgBoxDeliveryType.setOnCheckedChangeListener(OnRadioGroupCheckedChangeListener);
				cbFragile.setOnCheckedChangeListener(OnCheckBoxCheckedChangeListener);
				cbCare.setOnCheckedChangeListener(OnCheckBoxCheckedChangeListener);
				etRequest.addTextChangedListener(mTextWatcher);
				etDescription.addTextChangedListener(mTextWatcher);
			}
			// The waybill number can only be typed in CREATE.
			UtilView.setReadOnly(etWaybillNumber);
		}
	}

	private void setData(DeliveryRequestData data) {
		etWaybillNumber.setText(data.waybillNumber);
		// Looks the store up by brand, customer and store ID; if no store is found, the field is
		// left blank.
		StoreMasterByUserData recerecipient = StoreManager.get(this).getStore(data.recipientBrandID,
				data.recipientCustomerID, data.recipientSoterID);
		etRecipientStore.setText(recerecipient != null ? recerecipient.storeName : "");

		// P, B and M each check a radio button; a null packingType or any other text leaves the
		// group as it was.
		Type.PackingType packingType = data.packingType != null && Type.PackingType.getTypeName(data.packingType) != 0
				? Type.PackingType.valueOf(data.packingType) : null;
		if (packingType == Type.PackingType.P) {
			rgFreightType.check(R.id.rbPouch);
		} else if (packingType == Type.PackingType.B) {
			rgFreightType.check(R.id.rbBox);
		} else if (packingType == Type.PackingType.M) {
			rgFreightType.check(R.id.rbProduct);
		}
		// Only the exact text "DD" checks rbDD; null or any other value checks rbRt.
		rgBoxDeliveryType.check(Type.DeliveyType.DD.name().equals(data.delivType) ? R.id.rbDD : R.id.rbRt);

		etFreightNum.setText(data.packingNumber);
		cbFragile.setChecked(data.fragileFlag);
		cbCare.setChecked(data.handleWithCareGoods);
		etRequest.setText(data.deliveryNoticesItem);
		etDescription.setText(data.freighDescription);
	}

	/**
	 * Writes the chosen store's three IDs into mOriginalData. Setting the text also fires the
	 * watcher where one is attached, and isChanged is called directly so modify mode sees the new
	 * IDs.
	 */
	private void setStore(StoreMasterByUserData data) {
		if (mOriginalData == null) {
			mOriginalData = new DeliveryRequestData();
		}
		mOriginalData.recipientBrandID = data.brandId;
		mOriginalData.recipientCustomerID = data.custId;
		mOriginalData.recipientSoterID = data.storeId;
		etRecipientStore.setText(data.storeName);

		isChanged();
	}

	/**
	 * Runs after a successful create. It clears the per-parcel fields but keeps the recipient
	 * store, packing type and freight number, so the next waybill can reuse them. mOriginalData is
	 * kept and overwritten by the next doCreate.
	 */
	private void clearData() {
		etWaybillNumber.setText("");
		cbFragile.setChecked(false);
		cbCare.setChecked(false);
		etRequest.setText("");
		etDescription.setText("");

		etWaybillNumber.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(etWaybillNumber, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Only for CREATE: the request button is enabled when waybill number, recipient store and
	 * freight number are all non-empty. For example, waybill "A1" with a store chosen but an empty
	 * freight number leaves it disabled.
	 */
	private void isValid() {

		if (Type.Scene.CREATE == mScene) {
			btnReqeust.setEnabled(!(TextUtils.isEmpty(etWaybillNumber.getText())
					|| TextUtils.isEmpty(etRecipientStore.getText()) || TextUtils.isEmpty(etFreightNum.getText())));
		}

	}

	/**
	 * In modify mode, copies the form back into mOriginalData field by field, then compares the
	 * result with the snapshot.
	 */
	private void isChanged() {
		Log.d(TAG, "isChanged >>>>>>>>> ");
		if (Type.Scene.MODIFY == mScene) {
			String packingType = "";

			if (rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch) {
				packingType = Type.PackingType.P.name();
			} else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbBox) {
				packingType = Type.PackingType.B.name();
			} else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbProduct) {
				packingType = Type.PackingType.M.name();
			}
			mOriginalData.packingType = packingType;

			// DD is stored only for a box with rbDD checked; a pouch, a product, no selection, or
			// a box with rbRt all store RT.
			if (packingType == Type.PackingType.B.name()) {
				if (rgBoxDeliveryType.getCheckedRadioButtonId() == R.id.rbDD) {
					mOriginalData.delivType = Type.DeliveyType.DD.name();
				} else {
					mOriginalData.delivType = Type.DeliveyType.RT.name();
				}
			} else {
				mOriginalData.delivType = Type.DeliveyType.RT.name();
			}
			mOriginalData.packingNumber = etFreightNum.getText().toString();
			// An empty request or description is stored as null here, while doCreate stores the
			// empty string.
			mOriginalData.deliveryNoticesItem = !TextUtils.isEmpty(etRequest.getText()) ? etRequest.getText()
					.toString() : null;
			mOriginalData.fragileFlag = cbFragile.isChecked();
			mOriginalData.handleWithCareGoods = cbCare.isChecked();
			mOriginalData.freighDescription = !TextUtils.isEmpty(etDescription.getText()) ? etDescription.getText()
					.toString() : null;

			// The button is enabled only while DeliveryRequestData.equals finds a difference, so
			// reverting every edit disables it again.
			btnModify.setEnabled(!mCloneData.equals(mOriginalData));
		}
	}

	/**
	 * Shared by every watched field; each change runs both checks, and each check does nothing
	 * outside its own scene.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			isValid();
			isChanged();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private RadioGroup.OnCheckedChangeListener OnRadioGroupCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			isChanged();
		}
	};

	private CompoundButton.OnCheckedChangeListener OnCheckBoxCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			isChanged();
		}
	};

	/**
	 * Shared by all buttons; etRecipientStore only has this listener in CREATE and modify mode.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.etRecipientStore:
				showDialogStoreSearch();
				break;

			case R.id.btnOk:
				doConfirm();
				break;

			case R.id.btnMoidfy:
				onModify();
				break;

			case R.id.btnDelete:
				showDialogDelete(mOriginalData);
				break;
			case R.id.btnReqeust:
				doCreate();
				break;
			}
		}
	};

	/**
	 * In DETAIL, the button asks to enter modify mode; in modify mode, it asks to send the edited
	 * record.
	 */
	private void onModify() {
		if (Type.Scene.DETAIL == mScene) {
			showDialogModify(mOriginalData);
		} else {
			showDialogModifyDone(mOriginalData);
		}
	}

	/**
	 * Wraps the single record in a vector, since the request classes take a
	 * VectorDeliveryRequestData.
	 */
	private void doModify(DeliveryRequestData data) {
		VectorDeliveryRequestData datas = new VectorDeliveryRequestData();
		datas.add(data);
		requestUpdateDeliveryRequest(datas);
	}

	private void doDelete(DeliveryRequestData data) {
		VectorDeliveryRequestData datas = new VectorDeliveryRequestData();
		datas.add(data);
		requestDeleteDeliveryRequest(datas);
	}

	/**
	 * Builds the record from the form. Sender IDs come from the logged-in user through
	 * AuthManager, and the delivery date is the current time formatted by Formatter.toServer.
	 */
	private void doCreate() {
		if (mOriginalData == null) {
			mOriginalData = new DeliveryRequestData();
		}

		String packingType = "";

		UserAuthenticationdata user = AuthManager.get(this).getUser();
		mOriginalData.deliveryDate = Formatter.toServer(new Date().getTime());
		mOriginalData.senderbrandID = user.brandID;
		mOriginalData.senderCustomerID = user.customerID;
		mOriginalData.senderStoreID = user.storeID;
		// With no radio button checked, packingType stays the empty string and the delivery type
		// below becomes RT.
		if (rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch) {
			packingType = Type.PackingType.P.name();
		} else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbBox) {
			packingType = Type.PackingType.B.name();
		} else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbProduct) {
			packingType = Type.PackingType.M.name();
		}
		mOriginalData.packingType = packingType;

		if (packingType == Type.PackingType.B.name()) {
			if (rgBoxDeliveryType.getCheckedRadioButtonId() == R.id.rbDD) {
				mOriginalData.delivType = Type.DeliveyType.DD.name();
			} else {
				mOriginalData.delivType = Type.DeliveyType.RT.name();
			}
		} else {
			mOriginalData.delivType = Type.DeliveyType.RT.name();
		}

		mOriginalData.packingNumber = etFreightNum.getText().toString();
		// Empty text is sent as the empty string, unlike isChanged, which stores null.
		mOriginalData.deliveryNoticesItem = etRequest.getText().toString();
		mOriginalData.waybillNumber = etWaybillNumber.getText().toString();
		mOriginalData.fragileFlag = cbFragile.isChecked();
		mOriginalData.handleWithCareGoods = cbCare.isChecked();
		mOriginalData.freighDescription = etDescription.getText().toString();

		VectorDeliveryRequestData datas = new VectorDeliveryRequestData();
		datas.add(mOriginalData);
		requestCreateDeliveryRequest(datas);
	}

	/**
	 * Does not set a result itself, so a RESULT_OK set by an earlier successful request still
	 * reaches the caller.
	 */
	private void doConfirm() {
		finish();
	}

	private void showDialogStoreSearch() {
		// Picking a row and checking a store both end in setStore.
		DialogManager.showDialogStoreSearch(this, new DialogManager.OnItemClickListener() {
			@Override
			public void onItemClick(int position, StoreMasterByUserData data) {
				setStore(data);
			}
		}, new DialogManager.OnStoreCheckListener() {
			@Override
			public void onStoreCheck(StoreMasterByUserData data) {
				setStore(data);
			}
		});
	}

	/**
	 * OK only switches the form to modify mode; nothing is sent to the server.
	 */
	private void showDialogModify(final DeliveryRequestData data) {
		new AlertDialog.Builder(this).setMessage(R.string.dialog_modify)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						setScene(Type.Scene.MODIFY);
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * OK sends mOriginalData exactly as isChanged last rebuilt it.
	 */
	private void showDialogModifyDone(final DeliveryRequestData data) {
		new AlertDialog.Builder(this).setMessage(R.string.dialog_modify_done)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						doModify(data);
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * OK deletes the record passed in, which the button wires to mOriginalData.
	 */
	private void showDialogDelete(final DeliveryRequestData data) {
		new AlertDialog.Builder(this).setMessage(R.string.dialog_delete)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						doDelete(data);
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * On success, returns to DETAIL, which shows the saved values read-only and drops the edit
	 * listeners. On failure, shows the server's message and stays in modify mode. A result of any
	 * other type is ignored here.
	 */
	private void requestUpdateDeliveryRequest(VectorDeliveryRequestData datas) {
		RequestUpdateDeliveryRequest request = new RequestUpdateDeliveryRequest(datas) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);

				if (result != null && result instanceof DeliveryRequestResult) {
					DeliveryRequestResult data = (DeliveryRequestResult) result;
					App.showToastDebug(ActWaybill.this, data.toString());
					if (data.processResult) {
						setResult(RESULT_OK);
						setScene(Type.Scene.DETAIL);
					} else {
						Toast.makeText(ActWaybill.this, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		// Runs on the parallel executor, so it is not queued behind other AsyncTasks.
		AsyncTaskCompat.executeParallel(request);

	}

	/**
	 * On success, sets RESULT_OK and closes the screen, since the record no longer exists; on
	 * failure, shows the server's message.
	 */
	private void requestDeleteDeliveryRequest(VectorDeliveryRequestData datas) {
		RequestDeleteDeliveryRequest request = new RequestDeleteDeliveryRequest(datas) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);

				if (result != null && result instanceof RequestResult) {
					RequestResult d = (RequestResult) result;
					App.showToastDebug(ActWaybill.this, d.toString());
					if (d.processResult) {
						setResult(RESULT_OK);
						doConfirm();
					} else {
						Toast.makeText(ActWaybill.this, d.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		AsyncTaskCompat.executeParallel(request);

	}

	/**
	 * On success, stays in CREATE and clears the per-parcel fields for the next entry; on failure,
	 * shows the server's message and keeps the form as typed.
	 */
	private void requestCreateDeliveryRequest(VectorDeliveryRequestData datas) {
		RequestCreateDeliveryRequest request = new RequestCreateDeliveryRequest(datas) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);

				if (result != null && result instanceof DeliveryRequestResult) {
					DeliveryRequestResult data = (DeliveryRequestResult) result;
					App.showToastDebug(ActWaybill.this, data.toString());
					if (data.processResult) {
						setResult(RESULT_OK);
						clearData();
					} else {
						Toast.makeText(ActWaybill.this, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		AsyncTaskCompat.executeParallel(request);

	}
}

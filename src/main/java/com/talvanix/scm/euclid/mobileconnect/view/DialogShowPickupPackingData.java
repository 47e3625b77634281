/*
 * Shows the pickup entries of one packing unit and, in edit mode, collects waybill numbers that
 * are typed into the input or read from a connected scanner. Callers choose a mode.
 * setPickupPackingData loads entries for editing, while showPickupInfoData lists saved entries
 * read-only and hides the input. Each barcode goes through doSearchBarcode, which checks its
 * length, store and pattern. It then updates the shared PickupPackingData, the list adapter and
 * the confirmed count, and reports the waybill through OnClickListener. A long press deletes an
 * entry, either locally in edit mode or through a server request in view mode.
 */
package com.talvanix.scm.euclid.mobileconnect.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterPickupN;
import com.talvanix.scm.euclid.mobileconnect.defined.Constant;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.manager.ScannerManager;
import com.talvanix.scm.euclid.mobileconnect.model.PickupInfo;
import com.talvanix.scm.euclid.mobileconnect.model.PickupPackingData;
import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorPickupInfo;
import com.talvanix.scm.euclid.mobileconnect.net.request.pickup.RequestDeletePickup;
import com.talvanix.scm.euclid.mobileconnect.util.Utils;

import java.util.Vector;

public class DialogShowPickupPackingData extends Dialog {

	private static final String TAG = DialogShowPickupPackingData.class.getSimpleName();

	private Context mContext;

	private EditText etWaybillNum;

	private TextView tvConfirmedProductNum;

	/**
	 * Count shown in tvConfirmedProductNum. It starts at the number of preloaded entries, rises
	 * with each waybill added as a row and falls with each local delete. Filling the first request
	 * entry in place leaves it unchanged.
	 */
	private int confirmCount = 0;
	private PickupPackingData mPackingData;

	@SuppressWarnings("rawtypes")
	private AdapterPickupN<AdapterData.Item> adapter;
	/**
	 * External waybill numbers supplied by setPickupPackingData. isDuplication rejects a barcode
	 * found here as well as one already in the packing data, so this must be set before any scan
	 * reaches isDuplication.
	 */
	private Vector<String> vWaybillNumber;

	private ViewPinnedSectionList lvList;

	/**
	 * Set while the wrong-store alert is open, because each further keystroke reruns
	 * doSearchBarcode and would otherwise stack another alert. It is cleared when that alert's
	 * button is pressed.
	 */
	private Boolean isAlertDialogShow = false;

	private OnClickListener onClickListener = null;

	/**
	 * onConfirm receives the whole packing data from the confirm button. onAdd and onDelete
	 * receive one waybill number as entries are added or removed locally.
	 */
	public interface OnClickListener {
		void onConfirm(PickupPackingData result);
		void onAdd(String result);
		void onDelete(String result);
	}

	public DialogShowPickupPackingData(Context context) {
		super(context);
	}

	public DialogShowPickupPackingData(Context context, OnClickListener l) {
		super(context);
		mContext = context;
		onClickListener = l;
		init();
	}

	/**
	 * The text watcher runs doSearchBarcode on every change, so typed input and scanner input
	 * share the same checks. Clearing the field also fires the watcher, this time with the shorter
	 * text.
	 */
	private void init() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_packing_info);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		findViewById(R.id.btnConfirmOk).setOnClickListener(buttonOnClickListener);

		tvConfirmedProductNum = (TextView)findViewById(R.id.tvConfirmedProductNum);
		etWaybillNum = (EditText) findViewById(R.id.etWaybillNum);
		etWaybillNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				DialogShowPickupPackingData.this.doSearchBarcode(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		lvList = (ViewPinnedSectionList) findViewById(android.R.id.list);
	}

	@Override
	public void dismiss() {
		super.dismiss();

		// Unregisters only while the scanner is connected, matching the registration in onCreate.
		if(ScannerManager.get(mContext).isConnected()) ScannerManager.get(mContext).unregisterScanListener(onScanListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onCreate runs when the dialog is first shown, so scans are only received while the
		// dialog is up.
		if(ScannerManager.get(mContext).isConnected()) ScannerManager.get(mContext).registerScanListener(onScanListener);
	}

	/**
	 * Edit mode. Preloaded entries are flagged as checked and listed without calling onAdd, since
	 * the owner already has them. They are still counted, so the confirmed count starts at their
	 * number.
	 */
	public void setPickupPackingData(PickupPackingData pickupPackingData, Vector<String> vWaybillNumber) {
		mPackingData = pickupPackingData;
		this.vWaybillNumber = vWaybillNumber;

		showPackingTypeNumber(pickupPackingData);

		VectorPickupInfo datas = mPackingData.getPickupInfos();
		Log.d(TAG, "setPickupPackingData >>>>>>> vector datas.size()" + datas.size());
		// The adapter is created once and reused, so calling this again appends rows to those
		// already listed.
		if(adapter == null) adapter = new AdapterPickupN<AdapterData.Item>(mContext, R.layout.item_pickup_n);
		if(datas.size() != 0) actualCheckFlag(datas);

		lvList.setAdapter(adapter);

		lvList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

				if(adapter != null) {
					AdapterData.Item item = adapter.getItem(position);

					if(item != null) {
						showDialogDelete(item, false);
					}
				}
				return true;
			}
		});
	}

	/**
	 * View-only mode. The input and the count area are hidden, entries are listed without being
	 * counted or reported through onAdd, and a long press deletes through the server.
	 */
	public void showPickupInfoData(PickupPackingData pickupPackingData) {
		mPackingData = pickupPackingData;
		showPackingTypeNumber(pickupPackingData);
		findViewById(R.id.llWaybillNumber).setVisibility(View.GONE);
		findViewById(R.id.llProductNumInfo).setVisibility(View.GONE);

		if(adapter == null) adapter = new AdapterPickupN<AdapterData.Item>(mContext, R.layout.item_pickup_n);
		lvList.setAdapter(adapter);

		lvList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

				if(adapter != null) {
					AdapterData.Item item = adapter.getItem(position);

					if(item != null) {
						showDialogDelete(item, true);
					}
				}
				return true;
			}
		});

		if(adapter != null) {
			for(PickupInfo p : pickupPackingData.getPickupInfos()) {
				adapter.addItem(p);
			}
		}
	}

	/**
	 * isCompletedDelete picks the path. False removes the entry locally and reports onDelete; true
	 * sends a delete request and removes the row only if the server reports success.
	 */
	private void showDialogDelete(final AdapterData.Item item, final boolean isCompletedDelete) {
		new AlertDialog.Builder(mContext)
				.setMessage(R.string.dialog_delete)
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

								if(!isCompletedDelete) {
									doPickupDelete(item);
								} else {
									doCompletedPickupDelete(item);
								}
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create().show();
	}

	private void actualCheckFlag(VectorPickupInfo datas) {
		for (PickupInfo data : datas) {
			data.actualCheckFlag = true;
			addWaybillNumber(data, false);
		}
	}

	/**
	 * Reads the type and number from mPackingData rather than the parameter, so both callers
	 * assign mPackingData first. The header reads as the resolved type name, a space, then the
	 * packing number.
	 */
	private void showPackingTypeNumber(PickupPackingData pickupPackingData) {
		TextView packingInfo = (TextView)findViewById(R.id.tvPackingInfo);
		String type = mContext.getResources().getString(Type.PackingType.getTypeName(mPackingData.getPackingType().name()));
		packingInfo.setText(type + " " + mPackingData.getPackingNumber());
	}

	private View.OnClickListener buttonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			// Hands the data to the owner only; the dialog stays open unless the owner dismisses
			// it.
			case R.id.btnConfirmOk:
				onClickListener.onConfirm(mPackingData);
				break;
			}
		}
	};

	private void doPickupDelete(AdapterData.Item item) {
		// With an empty adapter nothing is removed and the count stays as it is.
		if(adapter != null && !adapter.isEmpty()) {
			adapter.remove(item);
			mPackingData.removePickupInfo((PickupInfo) item.data);
			onClickListener.onDelete(((PickupInfo)item.data).waybillNumber);
			--confirmCount;
			setConfirmedProductNum(confirmCount);
		}
	}

	private void doCompletedPickupDelete(final AdapterData.Item item) {
		// The progress indicator stays up until onPostExecute. On success the row is dropped from
		// the adapter and the packing data, but onDelete is not called and the count is not
		// changed. Any other result leaves the row in place.
		DialogManager.showProgress(mContext);

		VectorPickupInfo info = new VectorPickupInfo();
		info.add((PickupInfo)item.data);

		for(PickupInfo p : info) {
			Log.d(TAG, "doCompletedPickupDelete >>>>>>>>>> " + p.waybillNumber);
		}
		RequestDeletePickup request = new RequestDeletePickup(info) {

			@Override
			protected void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);

				DialogManager.dismissProgress();
				if(result != null && result instanceof RequestResult) {
					RequestResult data = (RequestResult) result;
					if(data.processResult) {
						adapter.remove(item);
						mPackingData.removePickupInfo((PickupInfo)item.data);
					}
				}
			}
		};
		// executeParallel runs the request on the thread pool instead of queuing it behind other
		// AsyncTasks.
		AsyncTaskCompat.executeParallel(request);
	}

	private ScannerManager.OnScanListener onScanListener = new ScannerManager.OnScanListener() {
		@Override
		public void onScan(String barcode) {
			// View-only mode (showPickupInfoData) hides the input and lists saved entries, so a scan
			// leaves it as it is.
			if (findViewById(R.id.llWaybillNumber).getVisibility() == View.GONE) {
				return;
			}
			doSearchBarcode(barcode);
		}
	};

	/**
	 * Checks run in stages as the text grows. Below DIGIT_COUNT_STORE nothing happens. From that
	 * length the store check runs, and only at SCANCODE_DIGIT_COUNT_WAYBILL or more is the number
	 * matched and added. A text that passes the store check but is still shorter than the waybill
	 * length waits for more characters.
	 */
	private void doSearchBarcode(String barcode) {
		if(barcode.length() < Constant.DIGIT_COUNT_STORE) {
			return ;
		}

		// Running the store check before the full length is reached reports a wrong-store code
		// early, while the number is still being typed.
		Boolean isValidity = Utils.checkValidityByStoreData(mPackingData.getStore(), barcode);
		if(!isValidity) {
			if(!isAlertDialogShow) {
				isAlertDialogShow = true;
				DialogManager.showAlertDialog(mContext, R.string.dialog_not_waybill_number_in_store, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						reset();
						isAlertDialogShow = false;
					}
				});
			}
			return;
		}

		if(barcode.length() >= Constant.SCANCODE_DIGIT_COUNT_WAYBILL) {
			if(Utils.checkMatchingPatternOfNumber(barcode)) {

				if(mPackingData.getIsRequestData()) {
					VectorPickupInfo datas = mPackingData.getPickupInfos();

					// The first entry already holds a waybill number: add a new entry based on it
					if(datas.get(0).waybillNumber != null && !datas.get(0).waybillNumber.equals("")) {
						PickupInfo pickupInfo = new PickupInfo();

						pickupInfo.waybillNumber = barcode;
						pickupInfo.actualCheckFlag = true;

						pickupInfo.deliveyType = mPackingData.getDeliveyType().name();
						if(mPackingData.getRecipientStore() != null) {
							pickupInfo.recipientStoreID = mPackingData.getRecipientStore().storeId;
							pickupInfo.recipientBrandID = mPackingData.getRecipientStore().brandId;
							pickupInfo.recipientcustomerID = mPackingData.getRecipientStore().custId;
							pickupInfo.recipentStoreName = mPackingData.getRecipientStore().storeName;
						}

						// These assignments come after the recipient-store block, so the new entry
						// always ends up with the first entry's recipient fields, pack type and
						// pack number.
						pickupInfo.recipentStoreName = datas.get(0).recipentStoreName;
						pickupInfo.recipientBrandID = datas.get(0).recipientBrandID;
						pickupInfo.recipientcustomerID = datas.get(0).recipientcustomerID;
						pickupInfo.recipientStoreID = datas.get(0).recipientStoreID;

						pickupInfo.packType = datas.get(0).packType;
						pickupInfo.packNumber = datas.get(0).packNumber;

						mPackingData.addPickupInfo(pickupInfo, true);
						addWaybillNumber(pickupInfo, true);
					} else {
						PickupInfo data = datas.get(0);
						data.waybillNumber = barcode;
						data.actualCheckFlag = true;

						data.deliveyType = mPackingData.getDeliveyType().name();
						if(mPackingData.getRecipientStore() != null) {
							data.recipientStoreID = mPackingData.getRecipientStore().storeId;
							data.recipientBrandID = mPackingData.getRecipientStore().brandId;
							data.recipientcustomerID = mPackingData.getRecipientStore().custId;
							data.recipentStoreName = mPackingData.getRecipientStore().storeName;
						}
						// This entry was listed and counted when the dialog opened, so the row is
						// only redrawn.
						onClickListener.onAdd(data.waybillNumber);
						adapter.notifyDataSetChanged();
						reset();
					}

				} else {

					// Only packing type B with delivery type DD passes the recipient store to
					// addPickupInfo; every other combination uses the two-argument overload.
					if(mPackingData.getPackingType() == Type.PackingType.B && mPackingData.getDeliveyType() == Type.DeliveyType.DD) {
						if(!isDuplication(barcode)) {
							PickupInfo pi = mPackingData.addPickupInfo(barcode, mPackingData.getDeliveyType().name(), mPackingData.getRecipientStore());
							addWaybillNumber(pi, true);
						} else {
							showDialogDuplicate();
                        }
					} else {
						if(!isDuplication(barcode)) {
							PickupInfo pi = mPackingData.addPickupInfo(barcode, mPackingData.getDeliveyType().name());
								addWaybillNumber(pi, true);
						} else {
							showDialogDuplicate();
                        }
					}
				}
			} else {
				// Pressing OK on this alert clears the input. Unlike the store alert, it has no
				// isAlertDialogShow guard.
				DialogManager.showAlertDialog(mContext, R.string.dialog_incorrect_code, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						etWaybillNum.getText().clear();
					}
				});
			}
		}
	}

	/**
	 * The input is not cleared here, so the duplicate text stays in the field.
	 */
	private void showDialogDuplicate() {
		Toast toast = Toast.makeText(mContext, R.string.toast_code_duplicate, Toast.LENGTH_LONG);
		toast.show();
	}

	private PickupInfo clonePickupInfo(PickupInfo data, String waybillNumber, PickupPackingData mPackingData) {
		PickupInfo pi = null;
		data.waybillNumber = waybillNumber;
		data.actualCheckFlag = true;

		data.deliveyType = mPackingData.getDeliveyType().name();
		if(mPackingData.getRecipientStore() != null) {
			data.recipientStoreID = mPackingData.getRecipientStore().storeId;
			data.recipientBrandID = mPackingData.getRecipientStore().brandId;
			data.recipientcustomerID = mPackingData.getRecipientStore().custId;
			data.recipentStoreName = mPackingData.getRecipientStore().storeName;
		}

		try {
			pi = (PickupInfo)data.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return pi;
	}

	/**
	 * Scans both lists with exact equals. An entry whose waybillNumber is null never matches,
	 * because equals(null) is false.
	 */
	private boolean isDuplication(String waybillnumber) {
		VectorPickupInfo datas = mPackingData.getPickupInfos();

		for(PickupInfo data : datas) {
			if(waybillnumber.equals(data.waybillNumber)) {
				return true;
			}
		}

		for(String waybill : vWaybillNumber) {
			if(waybillnumber.equals(waybill)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * isAdd is true for new scans and false for preloaded entries, so the owner hears only about
	 * new waybills. Every call adds a row, raises the count and clears the input.
	 */
	private void addWaybillNumber(final PickupInfo data, Boolean isAdd) {
		Log.d(TAG, "addWaybillNumber >>>>>>>>>>>>>>  data.waybillNumber :\t"+data.waybillNumber);

		if(isAdd) onClickListener.onAdd(data.waybillNumber);
		adapter.addItem(data);
		adapter.notifyDataSetChanged();
		++confirmCount;
		setConfirmedProductNum(confirmCount);
		reset();
	}

	private void reset() {
		// The null check keeps this a no-op if the input view was never found.
		if(etWaybillNum != null) {
			etWaybillNum.getText().clear();
		}
	}

	private void setConfirmedProductNum(int n) {
		tvConfirmedProductNum.setText(Integer.toString(n));
	}
}

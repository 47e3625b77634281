/*
 * Shows the waybills grouped under one packing in a dialog, in one of two modes chosen by the
 * setter called after construction. In edit mode (setDeliveryPackingData), waybills come from a
 * connected scanner or from typing, are checked for format and duplicates, and are then added to
 * both the packing data and the list; a long press removes one locally. In view-only mode
 * (showDeliveryParcleData), input is hidden and a long press deletes the waybill on the server
 * before removing its row. mPackingData and the adapter are the shared state, and every change
 * except a server deletion is reported through the OnClickListener.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterDeliveryRegisterPacking;
import com.talvanix.scm.euclid.mobileconnect.defined.Constant;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.manager.ScannerManager;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryPackingData;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryParcelIssueCompleteData;
import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryParcelIssueCompleteData;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestDeleteDeliveryParcelComplete;
import com.talvanix.scm.euclid.mobileconnect.util.Utils;

import java.util.Iterator;
import java.util.Vector;

public class DialogShowDeliveryPackingData extends Dialog {
	private static final String TAG = DialogShowDeliveryPackingData.class
			.getSimpleName();

	private ViewPinnedSectionList lvList = null;
	private AdapterDeliveryRegisterPacking<AdapterData.Item> adapter = null;
	
	private OnClickListener onClickListener = null;
	
	private Context mContext;
	private TextView tvConfirmedProductNum;
	private int confirmCount = 0;
	private Boolean isAlertDialogShow = false;
	private EditText etWaybillNum;
	private DeliveryPackingData mPackingData;

	/**
	 * Waybills held elsewhere that also count as duplicates in isDuplication. Only
	 * setDeliveryPackingData assigns this, so edit mode needs that call before any search.
	 */
	private Vector<String> vWaybillNumber;
	
	/**
	 * Does not call init and leaves the context and listener null, so this constructor never sets
	 * up the layout, the list or the callbacks.
	 */
	public DialogShowDeliveryPackingData(Context context) {
		super(context);
	}
	
	public DialogShowDeliveryPackingData(Context context, OnClickListener listener) {
		super(context);
		mContext = context;
		onClickListener = listener;
		init();
	}
	
	private ScannerManager.OnScanListener onScanListener = new ScannerManager.OnScanListener() {

		@Override
		public void onScan(String barcode) {
			// View-only mode (showDeliveryParcleData) hides the input and lists sent waybills, so a
			// scan leaves it as it is.
			if (findViewById(R.id.llWaybillNumber).getVisibility() == View.GONE) {
				return;
			}
			doSearchBarcode(barcode);
		}
	};	
	
	/** 버튼 클릭 리스너 **/
	private View.OnClickListener buttonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the confirm button is handled. It passes the packing data with every addition
			// and removal made so far, and does not dismiss the dialog.
			switch (v.getId()) {
			case R.id.btnConfirmOk:
				onClickListener.onConfirm(mPackingData);
				break;
			}
		}
	};

	private void init() {
		// requestWindowFeature must run before setContentView, which Android enforces. The
		// setLayout call then stretches the window to full width.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_packing_info);		
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		findViewById(R.id.btnConfirmOk).setOnClickListener(buttonOnClickListener);
		
		tvConfirmedProductNum = (TextView) findViewById(R.id.tvConfirmedProductNum);
		etWaybillNum = (EditText) findViewById(R.id.etWaybillNum);
		etWaybillNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Searches automatically once the typed text reaches the waybill length. Clearing
				// the field after a successful add re-enters this callback with length 0, which
				// does nothing.
				if (s.length() == Constant.SCANCODE_DIGIT_COUNT_WAYBILL) {
					doSearchBarcode(s.toString());
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void afterTextChanged(Editable s) { }
		});
		lvList = (ViewPinnedSectionList) findViewById(android.R.id.list);
	}	
	
	@Override
	public void dismiss() {
		super.dismiss();
		
		// Unregisters only when the scanner is connected, matching the registration in onCreate.
		if(ScannerManager.get(mContext).isConnected())		
			ScannerManager.get(mContext).unregisterScanListener(onScanListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs on the first show or create call, so scans are routed here only from then
		// on.
		if(ScannerManager.get(mContext).isConnected())
			ScannerManager.get(mContext).registerScanListener(onScanListener);	
	}

	public void setDeliveryPackingData(DeliveryPackingData data, Vector<String> vWaybillNumber) {
		mPackingData = data;
		this.vWaybillNumber = vWaybillNumber;
		showPackingTypeNumber(data);
		findViewById(R.id.llProductNumInfo).setVisibility(View.GONE);
		// The adapter is created once and reused, and rows from the packing data are appended to
		// whatever it already holds.
		if (adapter == null) adapter = new AdapterDeliveryRegisterPacking<>(mContext, R.layout.item_delivery_waybill);
		VectorDeliveryParcelIssueCompleteData datas = mPackingData.getDeliveryParcelIssueCompleteData();
		if (datas.size() != 0) {
			Iterator<DeliveryParcelIssueCompleteData> iterator = datas.iterator();
			while (iterator.hasNext()) {
				adapter.addItem(iterator.next());
			}
		}
		lvList.setAdapter(adapter);
		// A long press in edit mode removes the waybill locally through doDeliveryDelete, with no
		// server call.
		lvList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (adapter != null) {
					AdapterData.Item item = adapter.getItem(position);
					if (item != null)
						showDialogDelete(item, false);
				}
				return true;
			}
		});
	}

	private void showDialogDelete(final AdapterData.Item item, final boolean isCompletedDelete) {
		new AlertDialog.Builder(mContext)
		.setMessage(R.string.dialog_delete)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// false is edit mode, which only removes the waybill locally. true is view-only
				// mode, which shows progress and deletes on the server; onPostExecute dismisses
				// the progress.
				if (!isCompletedDelete) {
					doDeliveryDelete(item);
				} else {
					DialogManager.showProgress(mContext);
					doDelete(item);
				}
			}
		})
		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.create()
		.show();
	}
	protected void doDeliveryDelete(AdapterData.Item item) {
		if (adapter != null && !adapter.isEmpty()) {
			adapter.remove(item);
		}
		// The listener gets the waybill number before the packing data drops it. The cast assumes
		// every row holds a DeliveryParcelIssueCompleteData, which is what every add path inserts.
		onClickListener.onDelete(((DeliveryParcelIssueCompleteData)item.data).waybillNumber);
		mPackingData.removeDeliveryParcelIssueCompleteData((DeliveryParcelIssueCompleteData)item.data);
	}
	
	public void showDeliveryParcleData(DeliveryPackingData data) {
		mPackingData = data;
		showPackingTypeNumber(data);
		// View-only mode hides the waybill input, and the scan listener ignores scans in this mode.
		findViewById(R.id.llWaybillNumber).setVisibility(View.GONE);
		findViewById(R.id.llProductNumInfo).setVisibility(View.GONE);
		if (adapter == null) adapter = new AdapterDeliveryRegisterPacking<>(mContext, R.layout.item_delivery_waybill);
		if (adapter != null) {
			VectorDeliveryParcelIssueCompleteData eparcelIssueCompleteData = data.getDeliveryParcelIssueCompleteData();
			Iterator<DeliveryParcelIssueCompleteData> iterator = eparcelIssueCompleteData.iterator();
			while (iterator.hasNext()) {
				adapter.addItem(iterator.next());
			}
		}
		lvList.setAdapter(adapter);
		lvList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (adapter != null) {
					AdapterData.Item item = adapter.getItem(position);
					if (item != null)
						showDialogDelete(item, true);
				}
				return true;
			}
		});
	}
	
	private void showPackingTypeNumber(DeliveryPackingData data) {
		TextView packingInfo = (TextView) findViewById(R.id.tvPackingInfo);
		// Reads mPackingData rather than the data argument, so each caller must assign
		// mPackingData first, as both setters do. The label is the localized packing type name, a
		// space, then the packing number.
		String type = mContext.getResources().getString(Type.PackingType.getTypeName(mPackingData.getPackingType().name()));
		packingInfo.setText(type + " " + mPackingData.getPackingNumber());
	}

	private void doSearchBarcode(String barcode) {
		// Rejects anything shorter than the larger of 6 and the waybill digit count, so shorter
		// formats that checkMatchingPatternOfNumber would accept are ignored here.
		if ((barcode.length() < 6) || (barcode.length() < Constant.SCANCODE_DIGIT_COUNT_WAYBILL)) {
			return;
		}

		// Input of the right length that fits no known format is dropped without a message.
		if (Utils.checkMatchingPatternOfNumber(barcode)) {
			if (!isDuplication(barcode)) {
				// The steps run in this order: notify the listener, add to the packing data, show
				// the row, then clear the field for the next code.
				onClickListener.onAdd(barcode);
				DeliveryParcelIssueCompleteData data = new DeliveryParcelIssueCompleteData();
				data.waybillNumber = barcode;
				mPackingData.addDeliveryParcelIssueCompleteData(data);
				
				adapter.addItem(data);
				adapter.notifyDataSetChanged();
				if (etWaybillNum != null) {
					etWaybillNum.getText().clear();
				}

			} else {
				Toast.makeText(mContext, R.string.toast_code_duplicate,	Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * A waybill is a duplicate if it is already in this packing or in vWaybillNumber. The second
	 * loop dereferences vWaybillNumber, so it must be set.
	 */
	private boolean isDuplication(String barcode) {
		VectorDeliveryParcelIssueCompleteData eparcelIssueCompleteData = mPackingData.getDeliveryParcelIssueCompleteData();
		Iterator<DeliveryParcelIssueCompleteData> iterator = eparcelIssueCompleteData.iterator();
		while (iterator.hasNext()) {
			if (barcode.equals(iterator.next().waybillNumber))
				return true;
		}
		
		Iterator<String> waybillIterator = vWaybillNumber.iterator();
		while (waybillIterator.hasNext()) {
			if (barcode.equals(waybillIterator.next())) {
				return true;
			}
		}
		return false;
	}
	
	private void doDelete(final AdapterData.Item item) {
		// The server request takes a list, here holding just the one waybill.
		VectorDeliveryParcelIssueCompleteData deletlist = new VectorDeliveryParcelIssueCompleteData();
		deletlist.add((DeliveryParcelIssueCompleteData) item.data);

		RequestDeleteDeliveryParcelComplete request = new RequestDeleteDeliveryParcelComplete(deletlist) {
			@Override
			protected void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				DialogManager.dismissProgress();

				// A row is removed only on a SingleTransactionResult with processResult true. A
				// failure shows the server's message, and any other result leaves the list
				// unchanged.
				if (result != null && result instanceof SingleTransactionResult) {
					SingleTransactionResult data = (SingleTransactionResult)result;
					if (data.processResult) {
						adapter.remove(item);
						mPackingData.removeDeliveryParcelIssueCompleteData((DeliveryParcelIssueCompleteData) item.data);
					} else {
						Toast.makeText(mContext, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		};

		// executeParallel runs the task on AsyncTask's thread pool rather than on the serial
		// executor.
		AsyncTaskCompat.executeParallel(request);
	}

	public static interface OnClickListener {
		void onConfirm(DeliveryPackingData data);
		/**
		 * onAdd and onDelete fire only for edit-mode changes; a server deletion in view-only mode
		 * does not call onDelete.
		 */
		void onAdd(String waybill);
		void onDelete(String waybill);
	}
}

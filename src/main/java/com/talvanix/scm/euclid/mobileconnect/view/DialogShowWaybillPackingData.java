/*
 * Shows one packing's delivery requests in a dialog, in one of two modes picked by which setter
 * the caller uses after construction. setWaybillPackingData opens an edit mode: waybill numbers
 * come from the text field or a connected scanner and pass through doSearchBarcode's store,
 * pattern and duplicate checks. Accepted numbers go into both the WaybillPackingData and the list,
 * the owner is told through OnClickListener, and a count is kept on screen. showWaybillPackingData
 * opens a read-only view whose long-press delete goes to the server instead. The confirm button
 * hands the packing data back through onConfirm.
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
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterDeliveryRegisterPacking;
import com.talvanix.scm.euclid.mobileconnect.defined.Constant;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.manager.ScannerManager;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.model.WaybillPackingData;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestDeleteDeliveryRequest;
import com.talvanix.scm.euclid.mobileconnect.util.Utils;

import java.util.Vector;

public class DialogShowWaybillPackingData extends Dialog {
	private static final String TAG = DialogShowWaybillPackingData.class.getSimpleName(); 
	private Context mContext;
	private EditText etWaybillNum;
	private ViewPinnedSectionList lvList;
	private TextView tvRegisteredProductNum;	// 등록된 상품
	private AdapterDeliveryRegisterPacking<AdapterData.Item> adapter;
	/**
	 * Called with no null check on add, delete and confirm, so it must be set; only the
	 * two-argument constructor sets it.
	 */
	private DialogShowWaybillPackingData.OnClickListener onClickListener = null;
	/**
	 * Mirrors the row count in edit mode: it is seeded from the existing data size, goes up by one
	 * for each accepted number and down by one for each local delete.
	 */
	private int confirmCount = 0;
	private WaybillPackingData mPackingData;
	/**
	 * Numbers already registered outside this packing, used by isDuplication. Only
	 * setWaybillPackingData sets it, and the scan listener checks it to tell edit mode from
	 * read-only mode.
	 */
	private Vector<String> vWaybillNumber;
	/**
	 * Lets only one store-mismatch alert be open at a time. It is reset when that alert's button
	 * is pressed.
	 */
	private Boolean isAlertDialogShow = false;

	public interface OnClickListener{
		public void onAdd(String waybillNumber);
		public void onDelete(String waybillNumber);
		public void onConfirm(WaybillPackingData packingData);
	}

	/**
	 * This constructor neither stores the context nor calls init, so the views and mContext that
	 * the rest of the class uses are not set up.
	 */
	public DialogShowWaybillPackingData(Context context) {
		super(context);
	}

	public DialogShowWaybillPackingData(Context context, OnClickListener listener) {
		super(context);
		this.mContext = context;
		this.onClickListener = listener;
		// init runs here so that the views exist before either setter is called, since both
		// setters use lvList and findViewById directly.
		init();
	}

	public void dismiss() {
		super.dismiss();
		// Pairs with the registration in onCreate. Both steps are done only while the scanner
		// reports itself connected.
		if(ScannerManager.get(mContext).isConnected())
			ScannerManager.get(mContext).unregisterScanListener(onScanListener);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(ScannerManager.get(mContext).isConnected())
			ScannerManager.get(mContext).registerScanListener(onScanListener);
	}

	private void init() {
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_packing_info);
		// Hides the product-count row and shows the registered-count row; read-only mode hides
		// that row again.
		findViewById(R.id.llProductNumInfo).setVisibility(View.GONE);
		findViewById(R.id.llRegisteredProductNumInfo).setVisibility(View.VISIBLE);
		getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		etWaybillNum = (EditText)findViewById(R.id.etWaybillNum);
		etWaybillNum.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires only when the length equals the waybill digit count exactly, so shorter
				// input is ignored. Clearing the field after an add gives length 0, which does not
				// re-enter.
				if(s.length() == Constant.SCANCODE_DIGIT_COUNT_WAYBILL ) 
					doSearchBarcode(s.toString());
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {}
		});
		lvList = (ViewPinnedSectionList)findViewById(android.R.id.list);
		tvRegisteredProductNum = (TextView)findViewById(R.id.tvRegisteredProductNum); 
		setConfirmedProductNum(confirmCount);
		findViewById(R.id.btnConfirmOk).setOnClickListener(buttonOnClickListener);		
	}

	public void setWaybillPackingData(WaybillPackingData waybillPackingData, Vector<String> vWaybillNumber) {
		this.mPackingData = waybillPackingData;
		this.vWaybillNumber = vWaybillNumber;

		showPackingTypeNumber();

		// An existing adapter is reused, so a second call appends its rows to those already shown.
		if(adapter == null)
			adapter = new AdapterDeliveryRegisterPacking<AdapterData.Item>(mContext, R.layout.item_delivery_waybill);
		VectorDeliveryRequestData drData = mPackingData.getDeliveryRequestData();
		// The count is replaced by the data size: 4 existing requests give a count of 4. Empty
		// data leaves the count as it was.
		if(drData.size() != 0){
			for (DeliveryRequestData data : drData) {
				adapter.addItem(data);
			}
			confirmCount = drData.size();
			setConfirmedProductNum(confirmCount);
		}
		lvList.setAdapter(adapter);
		// In edit mode a long press asks to delete the row locally (isRegistered false).
		lvList.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if(adapter != null && adapter.getItem(position) != null)
					showDialogDelete(adapter.getItem(position), false);
				return true;
			}		
		});
	}


	public void showWaybillPackingData(WaybillPackingData waybillPackingData){
		this.mPackingData = waybillPackingData;

		showPackingTypeNumber();

		// Hides the entry row and the count. vWaybillNumber stays unset, so scans are ignored in
		// this mode.
		findViewById(R.id.llWaybillNumber).setVisibility(View.GONE);
		findViewById(R.id.llRegisteredProductNumInfo).setVisibility(View.GONE);
		if(adapter == null) 
			adapter = new AdapterDeliveryRegisterPacking<AdapterData.Item>(mContext, R.layout.item_delivery_waybill);
		VectorDeliveryRequestData drData = mPackingData.getDeliveryRequestData();
		if(drData.size() != 0){
			for(DeliveryRequestData data : drData)
				adapter.addItem(data);
		}
		lvList.setAdapter(adapter);
		// Here the long press passes isRegistered true, so a confirmed delete is sent to the
		// server.
		lvList.setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if(adapter != null && adapter.getItem(position) != null)
					showDialogDelete(adapter.getItem(position), true);
				return true;
			}		
		});
	}

	private void showDialogDelete(final AdapterData.Item item, final boolean isRegistered){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		AlertDialog dialog = builder.setMessage(R.string.dialog_delete)
				.setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// A local delete happens at once. A registered delete first shows
						// progress, which the request's onPostExecute dismisses.
						if(!isRegistered)
							doDeliveryDelete(item);
						else{
							DialogManager.showProgress(mContext);
							doRegisteredDelete(item);
						}
					}
				}).setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}

	/**
	 * The row leaves the adapter only if it has rows. Then the owner gets the waybill number, the
	 * request is removed from the packing data and the count drops by one.
	 */
	protected void doDeliveryDelete(AdapterData.Item item) {
		if(adapter != null && !adapter.isEmpty()){
			adapter.remove(item);
		} 
		onClickListener.onDelete(((DeliveryRequestData)item.data).waybillNumber);
		mPackingData.removeDeliveryRequestData((DeliveryRequestData)item.data);
		confirmCount--;
		setConfirmedProductNum(confirmCount);
	}

	private void doRegisteredDelete(final AdapterData.Item item){
		// The delete request takes a vector, so the single item is wrapped in a one-element
		// VectorDeliveryRequestData.
		VectorDeliveryRequestData datas = new VectorDeliveryRequestData();
		datas.add(((DeliveryRequestData)item.data));
		final RequestDeleteDeliveryRequest request = new RequestDeleteDeliveryRequest(datas){
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// Progress is dismissed only for a RequestResult. If processResult is true, the
				// row and its data are removed; otherwise the server's message is toasted. The
				// count is not changed, because this mode hides it.
				if(result != null && result instanceof RequestResult){
					DialogManager.dismissProgress();
					RequestResult r = (RequestResult)result;
					App.showToastDebug(mContext, r.toString());
					if(r.processResult){
						if(adapter != null)
							adapter.remove(item);
						mPackingData.removeDeliveryRequestData((DeliveryRequestData)item.data);
					}else{
						Toast.makeText(mContext, r.message, Toast.LENGTH_LONG).show();
					}
				}
			}

			protected void onError(Exception e) {
				super.onError(e);
			}			
		};
		// executeParallel runs the task on the thread-pool executor, so it does not queue behind
		// serial AsyncTasks; onPostExecute then runs on the UI thread.
		AsyncTaskCompat.executeParallel(request);
	}

	private void setConfirmedProductNum(int count){
		tvRegisteredProductNum.setText(Integer.toString(count));
	}

	private void showPackingTypeNumber(){
		TextView tvPackinInfo = (TextView)findViewById(R.id.tvPackingInfo);
		// Resolves a string resource from the packing type's enum name. For a type text "Box" and
		// packing number 12, the label reads "Box 12".
		String type = mContext.getResources().getString(Type.PackingType.getTypeName(mPackingData.getPackingType().name()));
		tvPackinInfo.setText(type +" "+mPackingData.getPackingNumber());
	}

	private void doSearchBarcode(String number){
		// The checks run in order: minimum store length, store validity for the user's brand and
		// store, minimum waybill length, number pattern, then duplicates. A number that passes the
		// store check but is shorter than the waybill count is dropped without a message.
		if(number.length() >= Constant.DIGIT_COUNT_STORE){
			Boolean isValidity = Utils.checkValidityByStoreData(mPackingData.getUser().brandID, mPackingData.getUser().storeID, number);
			if(isValidity){
				if(number.length() >= Constant.SCANCODE_DIGIT_COUNT_WAYBILL){
					if(Utils.checkMatchingPatternOfNumber(number)){
						if(!isDuplication(number)){
							// The owner is told first. Then a new request holding only this
							// waybill number is added to the packing data and the list, the count
							// rises and the field is cleared.
							onClickListener.onAdd(number);
							DeliveryRequestData data = new DeliveryRequestData();
							data.waybillNumber = number;
							mPackingData.addDeliveryRequestData(data);
							adapter.addItem(data);
							adapter.notifyDataSetChanged();
							confirmCount++;
							setConfirmedProductNum(confirmCount);
							etWaybillNum.getText().clear();
						}else{
							Toast.makeText(mContext, R.string.toast_code_duplicate, Toast.LENGTH_LONG).show();
						}
					}else{
						// After a pattern failure, pressing the alert's button clears the field
						// for the next entry.
						DialogManager.showAlertDialog(mContext, R.string.dialog_incorrect_code, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								etWaybillNum.getText().clear();
							}
						});
					}
				}
			}else {
				if(!isAlertDialogShow){
					isAlertDialogShow = true;
					DialogManager.showAlertDialog(mContext, R.string.dialog_not_waybill_number_in_store, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if(etWaybillNum != null) etWaybillNum.getText().clear();
							isAlertDialogShow = false;
						}
					});
				}
			}
		}
	}

	private ScannerManager.OnScanListener onScanListener = new ScannerManager.OnScanListener() {
		public void onScan(String barcode) {
			// Scanner output is trimmed by Utils.substringPackingNumber and then follows the same
			// path as typed input, without the 13-character gate. The read-only mode has no entry
			// row and no number list, so it takes no scans.
			if(vWaybillNumber != null)
				doSearchBarcode(Utils.substringPackingNumber(barcode));
		}
	};

	// Checks both the numbers in this packing and the numbers already registered elsewhere
	private boolean isDuplication(String code) {
		VectorDeliveryRequestData vData = this.mPackingData.getDeliveryRequestData();
		for(DeliveryRequestData d : vData)
			if(code.equals(d.waybillNumber))
				return true;
		for(String s : this.vWaybillNumber)
			if(code.equals(s))
				return true;
		return false;
	}

	/**
	 * Only the confirm button is wired to this listener. It hands over the same mPackingData
	 * object, with every add and delete made in this dialog.
	 */
	private View.OnClickListener buttonOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {			
			case R.id.btnConfirmOk:
				onClickListener.onConfirm(mPackingData);
				break;
			}
		}
	};
}

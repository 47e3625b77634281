/*
 * Lists the delivery packs issued for one store on one date. The user picks a store through a
 * search dialog and a date through a date picker, then presses query. The query fetches
 * parcel-issue records, or builds random ones in debug dummy mode. It groups them by packing
 * number into packingVector and fills the adapter in that order. Tapping a row opens a detail
 * dialog, and a long press asks before sending a delete request for every parcel in that pack.
 * onViewCreated must run first, because it binds the fields and creates the adapter that every
 * later path uses.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.delivery;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.common.ActMain;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterDeliveryPacking;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.defined.VO;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryPackingData;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryParcelIssueCompleteData;
import com.talvanix.scm.euclid.mobileconnect.model.PackingData;
import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryParcelIssueCompleteData;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestDeleteDeliveryParcelComplete;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestRetrieveDeliveryParcelComplete;
import com.talvanix.scm.euclid.mobileconnect.view.DialogShowDeliveryPackingData;

import java.util.Calendar;
import java.util.Vector;

public class FragDeliveryToInquiry extends FragList {
	/* local constants */
	private static final String TAG = FragDeliveryToInquiry.class.getSimpleName();

	/* local variables */
	private AdapterDeliveryPacking<AdapterData.Item> adapter;
	/**
	 * Filled only by setStore, as the store name followed by brand and store id in parentheses.
	 * onDeliveryQuery allows a query only when its text is not empty.
	 */
	private EditText etStoreName;
	private EditText etDate;
	/**
	 * Set by setStore. requestRetrieveDeliveryParcelComplete reads custId, brandId and storeId
	 * from it.
	 */
	private StoreMasterByUserData store;
	/**
	 * Selected delivery date, which starts at the current moment. It is passed as both the from
	 * and the to date, so a query covers a single day.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Rebuilt on each result, with one entry per distinct non-null packing number, kept in the
	 * order that number first appeared.
	 */
	private Vector<DeliveryPackingData> packingVector = new Vector<DeliveryPackingData>();
	/**
	 * Kept in a field so the dialog's own onConfirm callback can dismiss it.
	 */
	private DialogShowDeliveryPackingData mDialogShowPackingData;

	/* listeners */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.etDate:
				showDialogDatePicker(calendar);
				break;
			case R.id.etName:
				showDialogStoreSearch();
				break;
			case R.id.btnQuery:
				onDeliveryQuery();
				break;
			default:
				break;
			}
		}
	};

	/* override methods */
	@Override
	protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {
		return inflater.inflate(R.layout.frag_delivery_to_inquiry, vgTop);
	}

	@Override
	protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {
		return inflater.inflate(R.layout.view_inquiry_bottom, vgBottom);
	}

	@Override
	public void onScan(String barcode) {
		super.onScan(barcode);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitle(R.string.delivery_to_inquiry);
		setEmptyText(getString(R.string.empty_delivery_to));

		etStoreName = (EditText) view.findViewById(R.id.etName);
		etStoreName.setOnClickListener(onClickListener);

		etDate = (EditText) view.findViewById(R.id.etDate);
		etDate.setOnClickListener(onClickListener);

		view.findViewById(R.id.btnQuery).setOnClickListener(onClickListener);

		// init fields
		setDate(calendar);
		// Creates and attaches the adapter once; the argument is ignored.
		// doSetDeliveryParcelIssueCompleteData calls adapter.addItem without a null check, so this
		// must run before any result arrives.
		setList(null);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears items added by the host or by earlier fragments, so only the registration action
		// remains.
		menu.clear();
		inflater.inflate(R.menu.delivery_to_registration, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.actionDeliveryToRegistration:
			goToDeliveryToRegistration(getString(R.string.delivery_to_registration));
			break;
		default:
			break;
		}
		// Returns true for every item, including unknown ids, so every selection counts as handled
		// here.
		return true;
	}
	
	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if (adapter != null) {
			AdapterData.Item item = adapter.getItem(position);		
			if(item != null){
				// The cast holds because doSetDeliveryParcelIssueCompleteData adds only
				// DeliveryPackingData objects to the adapter.
				DeliveryPackingData data = (DeliveryPackingData) item.data; 
				gotoPackingDetailDialog(data);	
			}
		}
	}
	
	@Override
	public boolean onListItmeLongClick(AbsListView l, View v, int position, long id) {
		if (adapter != null) {
			AdapterData.Item item = adapter.getItem(position);		
			if(item != null){
				showDialogDelete(item);
			}
		}
		// The delete dialog is already showing; whether the long press is consumed is left to the
		// superclass.
		return super.onListItmeLongClick(l, v, position, id);
	}
	
	/* local methods */
	private void gotoPackingDetailDialog(DeliveryPackingData data) {
        // onAdd and onDelete do nothing, so only confirming has an effect: the dialog closes and
        // the list is redrawn.
        mDialogShowPackingData = new DialogShowDeliveryPackingData(getActivity(), new DialogShowDeliveryPackingData.OnClickListener() {
            @Override
            public void onAdd(String waybillNumber) {}
            
            @Override
            public void onConfirm(DeliveryPackingData data) {
            	if (mDialogShowPackingData != null) {
            		mDialogShowPackingData.dismiss();
            	}
            	updateLists(data);
            }
			@Override
			public void onDelete(String waybillNumber) {
			}
        });
        mDialogShowPackingData.showDeliveryParcleData(data);
        mDialogShowPackingData.show();
	}
	
	/**
	 * The title argument is not used; the current fragment is replaced by the registration screen.
	 */
	private void goToDeliveryToRegistration(CharSequence title) {
		((ActMain) getActivity()).replace(new FragDeliveryToRegistration());
	}

	@SuppressWarnings("deprecation")
	private void showDialogDatePicker(final Calendar c) {
		DialogManager.showDialogDatePicker(getActivity(), c, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Sets the date on the shared calendar field and keeps its time of day. setDate
				// then refreshes the date text.
				c.set(year, monthOfYear, dayOfMonth);
				setDate(c);
			}
		});
	}
	
	private void updateLists(DeliveryPackingData data) {
		// The dialog edits the packing that its row already holds, so the row is only redrawn.
		adapter.notifyDataSetChanged();
	}
	
	
	private void showDialogStoreSearch() {
		DialogManager.showDialogStoreSearch(getActivity(), new DialogManager.OnItemClickListener() {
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

	private void showDialogDelete(final AdapterData.Item item) {
		new AlertDialog.Builder(getActivity())
		.setMessage(R.string.dialog_delete)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Deletes the pack's whole set of parcel records in one request, not just a single
				// waybill.
				DeliveryPackingData data = (DeliveryPackingData) item.data; 
				doDelete(data.getDeliveryParcelIssueCompleteData(), item);
			}
		})
		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

	private void doDelete(VectorDeliveryParcelIssueCompleteData datas, final AdapterData.Item item) {
		RequestDeleteDeliveryParcelComplete request = new RequestDeleteDeliveryParcelComplete(datas) {
			@Override
			protected void onError(Exception e) {
				super.onError(e);
			}
			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				DialogManager.dismissProgress();
				// A null or differently typed result leaves the list unchanged. On success the row
				// is removed from the adapter but packingVector keeps the pack until the next
				// query rebuilds it.
				if(result != null && result instanceof SingleTransactionResult){
					SingleTransactionResult data = (SingleTransactionResult)result;
					if(data.processResult){
						App.showToastDebug(getActivity(), data.toString());
						if(item != null){
							adapter.remove(item);
						}
					}else{
						// The server's message is shown when processResult is false.
						Toast.makeText(getActivity(), data.message, Toast.LENGTH_LONG).show();
					}	
				}
			}
		};
		AsyncTaskCompat.executeParallel(request);
	}
		
	private void doAdapterReset(){
		if (adapter != null) {
			adapter.clear();
		}
	}
	
	private void setStore(StoreMasterByUserData data) {
		store = data;
        // Brand and store ids are joined with no separator, so brand "B1" and store "S22" give
        // "(B1S22)".
        final String storeInfo = "(" +data.brandId + data.storeId + ")";
        etStoreName.setText(data.storeName + storeInfo);
	}
	
	private void setDate(Calendar c) {
		calendar = c;
		// The field keeps the calendar itself, while the text shows its display-formatted time.
		String date = Formatter.toDisplay(calendar.getTimeInMillis());
		etDate.setText(date);
	}
	
	private void setList(PackingData packingData) {
		if (adapter == null) {
			adapter = new AdapterDeliveryPacking<AdapterData.Item>(getActivity(), R.layout.item_delivery_packing);
			setListAdapter(adapter);
		}
		setListShown(true);
	}
	
	private void onDeliveryQuery() {
		String storename = etStoreName.getText().toString();
		// An empty store field only shows a hint and sends nothing.
		if (!TextUtils.isEmpty(storename)) {
			DialogManager.showProgress(getActivity());
			// TEST 위해서
			if (App.isDebug() && App.isDummy()) {
				Vector<DeliveryParcelIssueCompleteData> datas = new Vector<DeliveryParcelIssueCompleteData>();
				// Math.random() falls in [0, 1), so len runs from 0 to 19 and may produce an empty
				// list.
				int len = (int)(Math.random() * 20);
				String packNumber = null; 
				for (int i = 0; i<len; ++i) {
					DeliveryParcelIssueCompleteData data = new DeliveryParcelIssueCompleteData ();
					// A new pouch number is drawn on each even index, so records pair up. With len
					// 5, indexes 0 and 1, 2 and 3, and 4 alone give three packs of sizes 2, 2 and
					// 1.
					if (i % 2 == 0) {
						packNumber = VO.Code.generatorPouch();						
					}
					data.packingType = Type.PackingType.P.name();
					data.waybillNumber = VO.Code.generatorWaybill();
					data.packingNumber = packNumber;
					datas.add(data);
				}				
				// The dummy data is built on the UI thread, so the progress is closed before the
				// list is filled.
				DialogManager.dismissProgress();
				doSetDeliveryParcelIssueCompleteData(datas);
			} else {
				requestRetrieveDeliveryParcelComplete();	
			}
		} else {
			Toast.makeText(getActivity(), R.string.hint_store, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void requestRetrieveDeliveryParcelComplete() {
		// From and to use the same date, so the request spans exactly the chosen day.
		String deliveryDateFrom = Formatter.toServer(calendar.getTimeInMillis());
		String deliveryDateTo = Formatter.toServer(calendar.getTimeInMillis());
		RequestRetrieveDeliveryParcelComplete request = new RequestRetrieveDeliveryParcelComplete(store.custId, store.brandId, store.storeId, deliveryDateFrom , deliveryDateTo) {
			@Override
			protected void onError(Exception e) {
				super.onError(e);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				// Progress is closed before the type check, so it also closes on error or on an
				// unexpected result. In that case the previous list stays on screen.
				DialogManager.dismissProgress();
				super.onPostExecute(result);
				if(result != null && result instanceof VectorDeliveryParcelIssueCompleteData){
					VectorDeliveryParcelIssueCompleteData data  = (VectorDeliveryParcelIssueCompleteData)result;
					doSetDeliveryParcelIssueCompleteData(data);
				}
			}
		};
		AsyncTaskCompat.executeParallel(request);
	}
	
	/**
	 * Both collections are cleared first, so each query replaces the list rather than appending to
	 * it.
	 */
	private void doSetDeliveryParcelIssueCompleteData(Vector<DeliveryParcelIssueCompleteData> datas){
		if(packingVector != null){
			packingVector.clear();
		}
		if (adapter != null) {
			adapter.clear();
		}
		for(DeliveryParcelIssueCompleteData data : datas){
			doCreatePackingData(data);
		}
		// Packs are listed in the order each packing number first appeared.
		for (int i = 0; i < packingVector.size(); i++) {
			DeliveryPackingData pack = packingVector.get(i);
			adapter.addItem(pack);
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Searches packingVector one entry at a time for a matching packing number and adds the record
	 * to the first match. Entries with a null number are skipped, so a record with a null
	 * packingNumber always starts a new pack of its own. isEquals is never set to true, so
	 * reaching the block after the loop means no match was found.
	 */
	private void doCreatePackingData(DeliveryParcelIssueCompleteData info) {
		boolean isEquals = false;
		for (int i = 0; i < packingVector.size(); i++) {
			if(packingVector.get(i).getPackingNumber() != null){
				if (packingVector.get(i).getPackingNumber().equals(info.packingNumber)) {
					packingVector.get(i).addDeliveryParcelIssueCompleteData(info);
					return;
				}
				isEquals = false;
			}
		}
		if (isEquals == false) {
			DeliveryPackingData pack = new DeliveryPackingData();
			pack.setPackingNumber(info.packingNumber);
			// Enum valueOf throws if packingType is null or not the name of a PackingType
			// constant, which stops the grouping of the whole result.
			pack.setPackingType(Type.PackingType.valueOf(info.packingType));
			pack.addDeliveryParcelIssueCompleteData(info);
			packingVector.add(pack);
		}
	}
}

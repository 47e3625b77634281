/*
 * Shows one of four load or unload inquiry lists. The LoadUnloadType passed in the fragment
 * arguments picks which one, and the records are grouped into one row per packing number. A query
 * clears packingVector, adds the locally stored records at once through setData, and starts a
 * background request whose result is merged into the same vector when it completes. Every change
 * rebuilds the adapter from that vector. Tapping a row opens a detail dialog whose confirm writes
 * joined waybill numbers back to the local provider for untransmitted groups. A long press deletes
 * a group, either locally at once or through a server request when the group was transmitted.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.delivery;

import android.app.AlertDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.common.ActMain;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData.Item;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterPackingN;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.defined.Type.LoadType;
import com.talvanix.scm.euclid.mobileconnect.defined.Type.LoadUnloadType;
import com.talvanix.scm.euclid.mobileconnect.defined.Type.PackingType;
import com.talvanix.scm.euclid.mobileconnect.defined.Type.UnloadType;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.manager.TransactionManager;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryLoad;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryUnload;
import com.talvanix.scm.euclid.mobileconnect.model.LoadUnloadPackingData;
import com.talvanix.scm.euclid.mobileconnect.model.PackingData;
import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryLoad;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryUnload;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseLoad;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseUnload;
import com.talvanix.scm.euclid.mobileconnect.model.WhseLoad;
import com.talvanix.scm.euclid.mobileconnect.model.WhseUnload;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestDeleteDeliveryLoading;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestDeleteDeliveryUnLoading;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestDeleteWhseLoading;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestDeleteWhseUnLoading;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestRetrieveDeliveryLoading;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestRetrieveDeliveryUnLoading;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestRetrieveWhseLoading;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestRetrieveWhseUnLoading;
import com.talvanix.scm.euclid.mobileconnect.provider.TransactionProvider;
import com.talvanix.scm.euclid.mobileconnect.util.Utils;
import com.talvanix.scm.euclid.mobileconnect.view.DialogShowLoadUnloadPackingData;
import com.talvanix.scm.euclid.mobileconnect.view.ViewPinnedSectionList;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

public class FragLoadUnloadInquiry extends FragList {
	private final String TAG = FragDeliveryToInquiry.class.getSimpleName();

	/**
	 * Chosen in onViewCreated from the arguments. It decides the menu, title, labels, retrieve
	 * request, provider URI and which of the four record lists of a packing group is used. It
	 * stays null when the argument is absent.
	 */
	private LoadUnloadType type;
	/**
	 * Signed-in user, read once in onViewCreated. The delivery requests send its deliveryBranchNo
	 * and the warehouse requests send its whseNo.
	 */
	private UserAuthenticationdata user;

	private EditText etDate;
	private RadioGroup rgLoadType;
	/**
	 * Date sent with every retrieve request through Formatter.toServer. The date picker changes
	 * this same instance, so the next query uses the picked day.
	 */
	private Calendar calendar;
	/**
	 * Detail dialog of the last tapped row, kept in a field so its own confirm callback can
	 * dismiss it.
	 */
	private DialogShowLoadUnloadPackingData mDialogShowPackingData;
	/**
	 * One entry per packing number. This is the only source the adapter is rebuilt from. It is
	 * cleared when a query starts, and a deleted local group leaves it at once.
	 */
	private Vector<LoadUnloadPackingData> packingVector = new Vector<LoadUnloadPackingData>();
	/**
	 * Created once by setList and then refilled from packingVector. Each row's Item.data holds a
	 * LoadUnloadPackingData, which the click handlers cast back.
	 */
	private AdapterPackingN<AdapterData.Item> mAdapter;

	@Override
	protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {
		return inflater.inflate(R.layout.frag_load_unload_inquiry, vgTop);
	}

	@Override
	protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {
		return inflater.inflate(R.layout.view_inquiry_bottom, vgBottom);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first drops items that another fragment put in the menu. Each type inflates its
		// own registration menu, and a null type leaves the menu empty.
		menu.clear();
		if (type == LoadUnloadType.DeliveryLoad) {
			inflater.inflate(R.menu.load_sub_registration, menu);
		} else if(type == LoadUnloadType.WhseLoad) {
			inflater.inflate(R.menu.load_hub_registration, menu);
		} else if(type == LoadUnloadType.DeliveryUnload) {
			inflater.inflate(R.menu.unload_sub_registration, menu);
		} else if(type == LoadUnloadType.WhseUnload) {
			inflater.inflate(R.menu.unload_hub_registration, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// All four registration actions lead to the same screen. The method reports the event as
		// handled for every item, including ids this switch does not list.
		switch(item.getItemId()) {
			case R.id.actionLoadSubRegistration:
			case R.id.actionLoadHubRegistration:
			case R.id.actionUnloadSubRegistration:
			case R.id.actionUnloadHubRegistration:
				gotoRegistration();
				break;
		}
		return true;
	}
	private void gotoRegistration() {
		// The registration fragment receives the same type under the same key, so it works on the
		// same kind of record as this inquiry.
		Bundle args = new Bundle();
		args.putSerializable("LOAD_UNLOAD_TYPE", type);
		
		FragLoadUnloadRegistration frag = new FragLoadUnloadRegistration();
		frag.setArguments(args);

		((ActMain) getActivity()).replace(frag);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final Bundle args = getArguments();
		// Without the type argument the method returns before any view is bound or listener set,
		// so the query button and date field do nothing and no adapter is created.
		if (args == null || !args.containsKey("LOAD_UNLOAD_TYPE"))
			return;

		final Serializable obj = args.getSerializable("LOAD_UNLOAD_TYPE");
		if (!(obj instanceof LoadUnloadType)) {
			reload();
			return;
		}

		type = (LoadUnloadType) obj;

		// Both load types share one empty-list message and both unload types share the other.
		if(type == LoadUnloadType.DeliveryLoad || type == LoadUnloadType.WhseLoad ) {
			setEmptyText(getString(R.string.empty_load_inquiry));
		} else {
			setEmptyText(getString(R.string.empty_unload_inquiry));
		}

		user = AuthManager.get(getActivity()).getUser();

		TextView tvLoadType = (TextView) view.findViewById(R.id.tvLoadType);
		rgLoadType = (RadioGroup) view.findViewById(R.id.rgLoadType);
		RadioButton rbAm = (RadioButton) view.findViewById(R.id.rbAm);
		RadioButton rbPm = (RadioButton) view.findViewById(R.id.rbPm);
		TextView tvName = (TextView) view.findViewById(R.id.tvName);
		etDate = (EditText) view.findViewById(R.id.etDate);

		// The label text depends on whether the type is a delivery or warehouse variant.
		tvName.setText((type == LoadUnloadType.DeliveryLoad || type == LoadUnloadType.DeliveryUnload )? R.string.unload_date : R.string.load_date);
		tvName.setText((type == LoadUnloadType.WhseLoad || type == LoadUnloadType.WhseUnload )? R.string.unload_date : R.string.load_date);

		if (type == LoadUnloadType.DeliveryLoad) {
			setTitle(R.string.load_sub_inquiry);
		} else if(type == LoadUnloadType.WhseLoad) {
			setTitle(R.string.load_hub_inquiry);
		} else if(type == LoadUnloadType.DeliveryUnload) {
			setTitle(R.string.unload_sub_inquiry);
		} else if(type == LoadUnloadType.WhseUnload) {
			setTitle(R.string.unload_hub_inquiry);
		}

		// A fresh Calendar holds the current date and time, so the first query asks for today.
		calendar = Calendar.getInstance();

		// Only the delivery inquiries make the AM/PM group visible and preset it, because doQurey
		// reads the checked button only for those two types.
		if (type == LoadUnloadType.DeliveryLoad || type == LoadUnloadType.DeliveryUnload) {
			tvLoadType.setVisibility(View.VISIBLE);
			rgLoadType.setVisibility(View.VISIBLE);

			rbAm.setText( type == LoadUnloadType.DeliveryLoad ? R.string.load_am : R.string.unload_am);
			rbPm.setText( type == LoadUnloadType.DeliveryLoad ? R.string.load_pm : R.string.unload_pm);

			// Preselects the half of the day that the current time falls in; for example, a screen
			// opened at 14:00 starts with rbPm checked.
			rgLoadType.check(calendar.get(Calendar.AM_PM) == Calendar.AM ? R.id.rbAm : R.id.rbPm);
		}

		// Shows the starting date in the date field before any query runs.
		setDate(calendar);
		etDate.setOnClickListener(onClickListener);

		view.findViewById(R.id.btnQuery).setOnClickListener(onClickListener);
		// Creates the adapter before reload, because the list setters add their rows into it.
		setList(null);
		// The first fill shows only the locally stored records. Server records appear only after
		// the query button is pressed.
		reload();
	}

	/**
	 * Adds the locally stored records of the current type to packingVector without clearing it
	 * first.
	 */
	private void reload() {

		setData();
	}

	private void showDialogDatePicker(final Calendar c) {
		// The picked year, month and day are written into the passed Calendar itself and then
		// shown. The time-of-day fields keep their old values.
		DialogManager.showDialogDatePicker(getActivity(), c, new OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				c.set(year, monthOfYear, dayOfMonth);
				setDate(c);
			}
		});
	}

	/**
	 * Clears the groups first so the list shows only this run's results. The retrieve request runs
	 * in the background, while setData right after it adds the local records at once. The server
	 * records arrive later in onPostExecute and merge into the groups already built.
	 */
	private void doQurey() {
		if( packingVector != null) {
			packingVector.clear();
		}
		// The progress dialog opened here is closed by the onPostExecute of whichever retrieve
		// request runs.
		DialogManager.showProgress(getActivity());
		switch (type) {
			case DeliveryLoad:
				// For loading, AM asks the server for LoadType.DELIV and PM asks for
				// LoadType.WHSE. The enum name is sent as text.
				requestRetrieveDeliveryLoading(rgLoadType.getCheckedRadioButtonId() == R.id.rbAm ? LoadType.DELIV : LoadType.WHSE );
				break;
			case DeliveryUnload:
				// For unloading, AM maps to UnloadType.WHSE and PM maps to UnloadType.PU.
				requestRetrieveDeliveryUnloading(rgLoadType.getCheckedRadioButtonId() == R.id.rbAm ? UnloadType.WHSE : UnloadType.PU);
				break;
			case WhseLoad:
				requestRetrieveWhseLoading();
				break;
			case WhseUnload:
				requestRetrieveWhseUnloading();
				break;
		}
		setData();  //검색 된 아이템들을 중복 되지 않게만 셋팅

	}

	/**
	 * Shared by the date field and the query button and told apart by view id. Any other view id
	 * is ignored.
	 */
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.etDate:
				showDialogDatePicker(calendar);
				break;
			case R.id.btnQuery:
				doQurey();
				break;
			}
		}
	};

	/**
	 * Replaces the calendar field with the given instance and shows it in display format. The
	 * requests later format the same instance for the server.
	 */
	private void setDate(Calendar c) {
		calendar = c;
		final String date = Formatter.toDisplay(calendar.getTimeInMillis());
		etDate.setText(date);
	}

	/**
	 * Reads the stored records of the current type through TransactionManager and adds them as
	 * untransmitted. As untransmitted records, their comma-joined waybill numbers are split into
	 * one record each.
	 */
	private void setData() {
		switch (type) {
			case DeliveryLoad:
				setDeliveryLoadList(TransactionManager.get().getDeliveryLoad(getActivity()),false);
				break;
			case DeliveryUnload:
				setDeliveryUnloadList(TransactionManager.get().getDeliveryUnload(getActivity()),false);
				break;
			case WhseLoad:
				setWhseLoadList(TransactionManager.get().getWhseLoad(getActivity()),false);
				break;
			case WhseUnload:
				setWhseUnloadList(TransactionManager.get().getWhseUnload(getActivity()),false);
				break;
		}
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if(mAdapter==null) return;
		final Item item = mAdapter.getItem(position);
		if(item==null) return;
		gotoUnloadLoadDetail(item);
	}

	private void gotoUnloadLoadDetail(final Item item) {

		// This cast holds because adapterNotifyDataSetChanged adds only LoadUnloadPackingData
		// objects as row data.
		LoadUnloadPackingData data = (LoadUnloadPackingData) item.data;

		mDialogShowPackingData = new DialogShowLoadUnloadPackingData(getActivity(), type , new DialogShowLoadUnloadPackingData.OnClickListener()  {

			@Override
			public void onConfirm(LoadUnloadPackingData refreshData) {
				if(mDialogShowPackingData != null) {
					mDialogShowPackingData.dismiss();
				}
				// Untransmitted groups are written back to the local provider before the row is
				// redrawn. Transmitted groups are only redrawn and nothing is stored.
				if( ! refreshData.getIsTransmission() ) {

					updatePackingList(refreshData);
					updateList(refreshData);
				} else {

					updateList(refreshData);
				}
			}

			@Override
			public void onDelete(Object obj) {
				// The dialog hands back a record vector, which goes to the server delete request
				// of its type. A null item is passed, so no row of this list is tied to that
				// request's result.
				if (obj instanceof VectorDeliveryLoad) {
					VectorDeliveryLoad dl = (VectorDeliveryLoad) obj;
					requestDeleteDeliveryLoading(dl,null);
				} else if(obj instanceof VectorDeliveryUnload) {
					VectorDeliveryUnload du = (VectorDeliveryUnload) obj;
					requestDeleteDeliveryUnLoading(du,null);
				} else if(obj instanceof  VectorWhseLoad) {
					VectorWhseLoad wl = (VectorWhseLoad) obj;
					requestDeleteWhseLoading(wl,null);
				} else if(obj instanceof VectorWhseUnload ) {
					VectorWhseUnload wu = (VectorWhseUnload) obj;
					requestDeleteWhseUnloading(wu,null);
				}
			}
		});

		// The group's data is loaded into the dialog before it is shown.
		mDialogShowPackingData.showDeliveryLoadData(data);
		mDialogShowPackingData.show();

	}

	@Override
	public boolean onListItmeLongClick(AbsListView l, View v, int position, long id) {
		// A long press asks for a delete confirmation. Every path, including the early ones,
		// returns whatever the base class returns.
		if(mAdapter==null) return super.onListItmeLongClick(l, v, position, id);;

		final Item item = mAdapter.getItem(position);
		if(item==null) return super.onListItmeLongClick(l, v, position, id);;

		showDialogDelete(item);

		return super.onListItmeLongClick(l, v, position, id);
	}

	//DIalog 에서 리턴된 데이터의 대한 리프레쉬
	private void updateList(LoadUnloadPackingData refreshData) {
		// The dialog edits the packing that its row already holds, so the row is only redrawn.
		mAdapter.notifyDataSetChanged();
	}
	//맨 처음에 찍힌 아이템들을 다시 업데이트하는 곳
	//디비 업데이트 쿼리.
	protected void updatePackingList(LoadUnloadPackingData refreshData) {

		// The group must hold at least one record of the current type, because every branch below
		// reads get(0) of its list.
		Log.d(TAG, "updatePackingList : size() >>>>>>>>>>> "+refreshData.getDeliveryLoadDatas().size() );

		ContentValues values = new ContentValues();

		Uri uri = null;

		String packingNumber = "";

		// Each branch keys the update by the first record's packing number and picks the provider
		// URI of its type. All records in a group share that number because the create methods
		// grouped them by it.
		if(type == LoadUnloadType.DeliveryLoad) {
			DeliveryLoad load = refreshData.getDeliveryLoadDatas().get(0);
			values.put("waybillNumber", updateWaybillNumber(refreshData));
			uri = TransactionProvider.CONTENT_DELIVERY_LOAD_URI;
			packingNumber = load.packingNumber;

		} else if(type == LoadUnloadType.DeliveryUnload){
			DeliveryUnload load = refreshData.getDeliveryUnloadDatas().get(0);
			values.put("waybillNumber", updateWaybillNumber(refreshData));
			uri = TransactionProvider.CONTENT_DELIVERY_UNLOAD_URI;
			packingNumber = load.packingNumber;
		} else if(type == LoadUnloadType.WhseLoad) {
			WhseLoad load = refreshData.getWhesLoadDatas().get(0);
			values.put("waybillNumber", updateWaybillNumber(refreshData));
			uri = TransactionProvider.CONTENT_WHSE_LOAD_URI;
			packingNumber = load.pakingNumber;
		} else if(type == LoadUnloadType.WhseUnload) {
			WhseUnload load = refreshData.getWhesUnloadDatas().get(0);
			values.put("waybillNumber",  updateWaybillNumber(refreshData));
			uri = TransactionProvider.CONTENT_WHSE_UNLOAD_URI;
			packingNumber = load.pakingNumber;
		}
		// This writes to the store only; updateList redraws the in-memory rows separately
		// afterwards.
		TransactionManager.get().updateDelivery(getActivity(), uri, values, packingNumber);

	}

	//리프레쉬 데이터의 운송장 번호들을 ',' 로 이어 붙임
	private String updateWaybillNumber(LoadUnloadPackingData refreshData) {
		// Joins every record's waybill number with a trailing ",", e.g. "A1" and "B2" give
		// "A1,B2,". Records without one are skipped, and with none at all the result is null. The
		// list setters split on this same separator.
		String waybillNumbers = "";
		// Only the list that matches the current type is read; the other three lists of the group
		// are ignored.
		if(type == LoadUnloadType.DeliveryLoad) {

			for (int i = 0; i < refreshData.getDeliveryLoadDatas().size(); i++) {
				if (refreshData.getDeliveryLoadDatas().get(i).waybillNumber != null)
					waybillNumbers += refreshData.getDeliveryLoadDatas().get(i).waybillNumber + ",";
			}
		}else if( type == LoadUnloadType.DeliveryUnload) {
			for (int i = 0; i < refreshData.getDeliveryUnloadDatas().size(); i++) {
				if (refreshData.getDeliveryUnloadDatas().get(i).waybillNumber != null)
					waybillNumbers += refreshData.getDeliveryUnloadDatas().get(i).waybillNumber + ",";
			}
		}else if( type == LoadUnloadType.WhseLoad) {
			for (int i = 0; i < refreshData.getWhesLoadDatas().size(); i++) {
				if (refreshData.getWhesLoadDatas().get(i).waybillNumber != null)
					waybillNumbers += refreshData.getWhesLoadDatas().get(i).waybillNumber + ",";
			}
		}else if( type == LoadUnloadType.WhseUnload) {
			for (int i = 0; i < refreshData.getWhesUnloadDatas().size(); i++) {
				if (refreshData.getWhesUnloadDatas().get(i).waybillNumber != null)
					waybillNumbers += refreshData.getWhesUnloadDatas().get(i).waybillNumber + ",";
			}
		}


		Log.d(TAG, "updateWaybillNumber >>>>>>>> str : " + waybillNumbers);
		return waybillNumbers.isEmpty() ? null : waybillNumbers;
	}

	private void showDialogDelete(final Item item) {
		// The delete runs only after the positive button. Cancel just closes the dialog and leaves
		// the data untouched.
		new AlertDialog.Builder(getActivity())
		.setMessage(R.string.dialog_delete)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				doDelete(item);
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

	private void doDelete(final Item item) {

		LoadUnloadPackingData data = (LoadUnloadPackingData) item.data;

		Log.d(TAG, "doDelete >>>>>>>> data.getDeliveryLoadDatas() :  " + data.getDeliveryLoadDatas().size() );
		Log.d(TAG, "data.getIsTransmission() :  " + data.getIsTransmission() );
		Log.d(TAG, "type :  " + type );

		// An untransmitted group is deleted from the local store and leaves the adapter and
		// packingVector at once. A transmitted group goes to the server, and its row is removed
		// only when the reply reports success.
		if( type == LoadUnloadType.DeliveryLoad ) {

			if(data.getIsTransmission()) {
				requestDeleteDeliveryLoading(data.getDeliveryLoadDatas(), item);
			} else {
				TransactionManager.get().deleteDeliveryLoad(getActivity(), data.getDeliveryLoadDatas());
				mAdapter.remove(item);
				packingVector.remove(data);
			}
		} else if( type == LoadUnloadType.DeliveryUnload ) {

			if(data.getIsTransmission()) {
				requestDeleteDeliveryUnLoading(data.getDeliveryUnloadDatas(), item);
			} else{
				TransactionManager.get().deleteDeliveryUnload(getActivity(), data.getDeliveryUnloadDatas());
				mAdapter.remove(item);
				packingVector.remove(data);
			}

		} else if( type == LoadUnloadType.WhseLoad ) {

			if(data.getIsTransmission()) {
				requestDeleteWhseLoading(data.getWhesLoadDatas(), item);
			} else {
				TransactionManager.get().deleteWhseLoad(getActivity(), data.getWhesLoadDatas());
				mAdapter.remove(item);
				packingVector.remove(data);
			}

		} else if( type == LoadUnloadType.WhseUnload ) {
			if(data.getIsTransmission()) {
				requestDeleteWhseUnloading(data.getWhesUnloadDatas(), item);
			} else {
				TransactionManager.get().deleteWhseUnload(getActivity(), data.getWhesUnloadDatas());
				mAdapter.remove(item);
				packingVector.remove(data);

			}
		}
	}

	// 전송 완료된 데이터들에 대한 삭제 부분
	private void requestDeleteWhseUnloading(VectorWhseUnload datas, final Item item){
		// The given row is removed only when the reply is a SingleTransactionResult with
		// processResult true. Errors and false results leave the list as it is.
		final RequestDeleteWhseUnLoading request = new RequestDeleteWhseUnLoading(datas) {

			@Override
			protected void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);

				if (result != null && result instanceof SingleTransactionResult) {
					final SingleTransactionResult data = (SingleTransactionResult) result;
					if (data.processResult) {

						mAdapter.remove(item);
					}
				}
			}
		};
		// executeParallel runs the request on the thread-pool executor, so it does not wait behind
		// other requests from this screen.
		AsyncTaskCompat.executeParallel(request);
	}

	private void requestDeleteWhseLoading(VectorWhseLoad datas, final Item item){
		// Same pattern for warehouse loading: the row is removed only on a successful
		// SingleTransactionResult.
		final RequestDeleteWhseLoading request = new RequestDeleteWhseLoading(datas) {

			@Override
			protected void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);

				if (result != null && result instanceof SingleTransactionResult) {
					final SingleTransactionResult data = (SingleTransactionResult) result;
					if (data.processResult) {

						mAdapter.remove(item);
					}
				}
			}
		};
		AsyncTaskCompat.executeParallel(request);
	}

	private void requestDeleteDeliveryUnLoading( VectorDeliveryUnload datas, final Item item){

		// Same pattern for delivery unloading, sending the group's unload records.
		final RequestDeleteDeliveryUnLoading request = new RequestDeleteDeliveryUnLoading(datas) {

			@Override
			protected void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);

				if (result != null && result instanceof SingleTransactionResult) {
					final SingleTransactionResult data = (SingleTransactionResult) result;
					if (data.processResult) {

						mAdapter.remove(item);
					}
				}
			}
		};
		AsyncTaskCompat.executeParallel(request);

	}
	
	private void requestDeleteDeliveryLoading(VectorDeliveryLoad data , final Item item) {
		
		final RequestDeleteDeliveryLoading request = new RequestDeleteDeliveryLoading(data) {

			@Override
			protected void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);

				if (result != null && result instanceof SingleTransactionResult) {
					final SingleTransactionResult data = (SingleTransactionResult) result;
					Log.d(TAG, "requestDeleteDeliveryLoading >>>>>>>>> SingleTransactionResult : " + data );
					//성공 일경우에만 삭제함.
					if (data.processResult) {
						// The item is null when the delete came from the detail dialog. In that
						// case nothing is removed here.
						if (item != null) {
						mAdapter.remove(item);
						}
					}
				}
				
			}
		};
		AsyncTaskCompat.executeParallel(request);
		
	}

	private void requestRetrieveDeliveryLoading(LoadType loadType) {
		
		// Sends the day formatted for the server, the user's delivery branch and the load type
		// name.
		final RequestRetrieveDeliveryLoading request = new RequestRetrieveDeliveryLoading( Formatter.toServer(calendar.getTimeInMillis()), user.deliveryBranchNo ,loadType.name()) {

			@Override
			protected void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// Closes the progress dialog opened in doQurey. A null, mistyped or empty result
				// adds nothing, so the local rows from setData stay as shown.
				DialogManager.dismissProgress();
				
				if (result != null && result instanceof VectorDeliveryLoad) {
					final VectorDeliveryLoad data = (VectorDeliveryLoad) result;
					if (!data.isEmpty()) {
						// Server records enter as transmitted. A record whose packing number
						// matches an existing local group joins that group and takes on its flag.
						setDeliveryLoadList(data,true);
					}
				}
			}
		};
		AsyncTaskCompat.executeParallel(request);
	}

	private void requestRetrieveDeliveryUnloading( UnloadType loadType) {

		//전송중이나 전송 완료된 데이터들을 서버에서 가져오는 로직
		final RequestRetrieveDeliveryUnLoading request = new RequestRetrieveDeliveryUnLoading( Formatter.toServer(calendar.getTimeInMillis()), user.deliveryBranchNo ,loadType.name()) {

			@Override
			protected void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				DialogManager.dismissProgress();

				if (result != null && result instanceof VectorDeliveryUnload) {
					final VectorDeliveryUnload data = (VectorDeliveryUnload) result;
					if (!data.isEmpty()) {
						// Merged the same way as loading results: new packing numbers become
						// transmitted rows.
						setDeliveryUnloadList(data, true);
					}
				}
			}
		};
		AsyncTaskCompat.executeParallel(request);
	}

	private void requestRetrieveWhseLoading(){

		// Warehouse requests send the user's whseNo and no AM/PM type.
		final RequestRetrieveWhseLoading request = new RequestRetrieveWhseLoading( Formatter.toServer(calendar.getTimeInMillis()),user.whseNo ) {

			@Override
			protected void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// The progress dialog is closed before the result is checked, so it closes even
				// when the result adds nothing.
				DialogManager.dismissProgress();

				if (result != null && result instanceof VectorWhseLoad) {
					final VectorWhseLoad data = (VectorWhseLoad) result;
					if (!data.isEmpty()) {
						setWhseLoadList(data, true);
					}
				}
			}
		};
		AsyncTaskCompat.executeParallel(request);
	}

	private void requestRetrieveWhseUnloading(){

		// Sends the same date and warehouse number as warehouse loading.
		final RequestRetrieveWhseUnLoading request = new RequestRetrieveWhseUnLoading( Formatter.toServer(calendar.getTimeInMillis()),user.whseNo ) {

			@Override
			protected void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				DialogManager.dismissProgress();

				if (result != null && result instanceof VectorWhseUnload) {
					final VectorWhseUnload data = (VectorWhseUnload) result;
					if (!data.isEmpty()) {
						// A non-empty warehouse unload result is merged as transmitted groups and
						// the list is rebuilt.
						setWhseUnloadList(data, true);
					}
				}
			}
		};
		AsyncTaskCompat.executeParallel(request);
	}

	private void setList(Vector<PackingData> packingVector) {
		//fragList의 기본 리스트뷰
		ViewPinnedSectionList listView = (ViewPinnedSectionList) getListView();
		// The adapter is built only once, so later calls keep the adapter already attached to the
		// list.
		if(mAdapter==null) {

			mAdapter = new AdapterPackingN<AdapterData.Item>(getActivity(), R.layout.item_loadunload_packing_inquiry);

			setListAdapter(mAdapter);
		}
	}

	private void setDeliveryLoadList(Vector<DeliveryLoad> datas, Boolean isTransmission) {
		Log.d(TAG, "setDeliveryLoadList >>>>>> isTransmission : " +  isTransmission);

		// Server records are kept whole. Stored records may carry several comma-joined waybill
		// numbers and are split into one record per number before grouping.
		if( isTransmission ) {
			for(DeliveryLoad data : datas) {
				createDeliveryLoadPackingData( data,true );
			}
		} else {
			for(DeliveryLoad data : datas) {

				if( data.waybillNumber != null) {

					// For example, a stored "A1,B2," yields one copy for each piece
					// Utils.getListArray returns. Each copy has a single waybill number and the
					// same packing number, so all copies land in one group.
					List<String> list = Utils.getListArray(data.waybillNumber, ",");

					for (int i = 0; i < list.size(); i++) {
						DeliveryLoad dl = new DeliveryLoad();
						dl = cloneDeliveryLoad(data, list.get(i));
						createDeliveryLoadPackingData(dl, false);
					}
				} else {
					createDeliveryLoadPackingData( data,false);
				}
			}
		}
		// Rebuilds every row, so the rows appear in packingVector order.
		adapterNotifyDataSetChanged();
	}

	private void setDeliveryUnloadList(Vector<DeliveryUnload> datas, Boolean isTransmission) {

		if( isTransmission ) {
			for(DeliveryUnload data : datas) {
				createDeliveryUnloadPackingData( data,true );
			}
		} else {
			for(DeliveryUnload data : datas) {

				// A null waybill number means the record joins its group unsplit.
				if( data.waybillNumber != null) {

					List<String> list = Utils.getListArray(data.waybillNumber, ",");

					for (int i = 0; i < list.size(); i++) {
						DeliveryUnload du = new DeliveryUnload();
						du = cloneDeliveryUnload(data, list.get(i));
						createDeliveryUnloadPackingData(du, false);
					}
				} else {
					createDeliveryUnloadPackingData( data,false);
				}
			}
		}
		// Called after both branches, so even an empty input clears and refills the rows from
		// packingVector.
		adapterNotifyDataSetChanged();
	}

	private void setWhseLoadList(Vector<WhseLoad> datas, Boolean isTransmission) {

		if( isTransmission ) {
			for(WhseLoad data : datas) {
				createWhseLoadPackingData( data,true );
			}
		} else {
			for(WhseLoad data : datas) {

				if( data.waybillNumber != null) {

					// The split uses the same "," separator that updateWaybillNumber joins with.
					List<String> list = Utils.getListArray(data.waybillNumber, ",");

					for (int i = 0; i < list.size(); i++) {
						WhseLoad wl = new WhseLoad();
						wl = cloneWhseLoad(data, list.get(i));
						createWhseLoadPackingData(wl, false);
					}
				} else {
					createWhseLoadPackingData( data,false);
				}
			}
		}
		// Rows are rebuilt from the whole vector, which also holds groups added by earlier calls.
		adapterNotifyDataSetChanged();
	}

	private void setWhseUnloadList(Vector<WhseUnload> datas, Boolean isTransmission) {

		if( isTransmission ) {
			for(WhseUnload data : datas) {
				createWhseUnloadPackingData( data,true );
			}
		} else {
			for(WhseUnload data : datas) {
				if( data.waybillNumber != null) {

					// Each piece becomes its own cloned record before grouping by pakingNumber.
					List<String> list = Utils.getListArray(data.waybillNumber, ",");

					for (int i = 0; i < list.size(); i++) {
						WhseUnload wu = new WhseUnload();
						wu = cloneWhseUnload(data, list.get(i));
						createWhseUnloadPackingData(wu, false);
					}
				} else {
					createWhseUnloadPackingData( data,false);
				}
			}
		}
		// Refreshes the list once after all records of the batch are grouped.
		adapterNotifyDataSetChanged();
	}

	// 원본의 운송장 번호를 바꾼 뒤 복제본을 반환
	private DeliveryLoad cloneDeliveryLoad(DeliveryLoad data, String waybillNumber) {
		DeliveryLoad dl = null;

		// The source record is changed before cloning, so after the split loop it holds the last
		// piece. Each copy keeps the piece that was set at its own call.
		data.waybillNumber = waybillNumber;

		try {
			dl = (DeliveryLoad)data.clone();

		} catch (CloneNotSupportedException e) {
			// On CloneNotSupportedException the trace is printed and null is returned instead of a
			// copy.
			e.printStackTrace();
		}
		return dl;
	}

	private DeliveryUnload cloneDeliveryUnload(DeliveryUnload data, String waybillNumber) {
		DeliveryUnload du = null;

		// Same in-place change of the source record as cloneDeliveryLoad before the copy is taken.
		data.waybillNumber = waybillNumber;

		try {
			du = (DeliveryUnload)data.clone();

		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return du;
	}

	private WhseLoad cloneWhseLoad(WhseLoad data, String waybillNumber) {
		WhseLoad wl = null;

		// Same in-place change of the source record before the copy is taken.
		data.waybillNumber = waybillNumber;

		try {
			wl = (WhseLoad)data.clone();

		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return wl;
	}

	private WhseUnload cloneWhseUnload(WhseUnload data, String waybillNumber) {
		WhseUnload wu = null;

		// Same in-place change of the source record before the copy is taken.
		data.waybillNumber = waybillNumber;

		try {
			wu = (WhseUnload)data.clone();

		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return wu;
	}

	/**
	 * Rebuilds the adapter from packingVector on every call.
	 */
	private void adapterNotifyDataSetChanged() {
		// Clearing first keeps each group from appearing twice after repeated rebuilds.
		if(mAdapter != null) {
			mAdapter.clear();
		}
		for (int i = 0; i < packingVector.size(); i++) {
			LoadUnloadPackingData packing = packingVector.get(i);
			mAdapter.addItem(packing);
		}
		mAdapter.notifyDataSetChanged();
	}

	private void createDeliveryLoadPackingData(DeliveryLoad data, Boolean isTransmission) {
		// A linear search looks for a group with the same packing number. A match receives the
		// record and no new row is made, so rows stay unique per number. A group with a null
		// number never matches, so each record without a number gets its own row.
		for (int i = 0; i < packingVector.size(); i++) {
			//같은 넘버가 있으면

			if(packingVector.get(i).getPackingNumber() != null &&  packingVector.get(i).getPackingNumber().equals(data.packingNumber)) {

				packingVector.get(i).addDeliveryLoadDatas(data);
				return;
			}
		}
		LoadUnloadPackingData pack = new LoadUnloadPackingData();
		// The first record of a number fixes the group's type, transmission flag and packing type.
		// Later records with that number only join the group.
		pack.setLoadUnloadType(type);
		pack.setPackingNumber(data.packingNumber);

		//서버에서 온 데이터냐.
		pack.setIsTransmission(isTransmission);
		// PackingType.valueOf throws IllegalArgumentException if the text names no constant, and
		// NullPointerException if it is null. Either exception propagates out of the list setter.
		pack.setPackingType(PackingType.valueOf(data.packingType));

		pack.addDeliveryLoadDatas(data);
		packingVector.add(pack);
	}

	private void createDeliveryUnloadPackingData(DeliveryUnload data, Boolean isTransmission) {
		// Same grouping by packing number as for delivery loads, using the unload record list.
		for (int i = 0; i < packingVector.size(); i++) {
			//같은 넘버가 있으면
			if( packingVector.get(i).getPackingNumber() != null &&packingVector.get(i).getPackingNumber().equals(data.packingNumber)) {

				packingVector.get(i).addDeliveryUnloadDatas(data);
				return;
			}
		}
		LoadUnloadPackingData pack = new LoadUnloadPackingData();
		pack.setLoadUnloadType(type);
		pack.setPackingNumber(data.packingNumber);

		//서버에서 온 데이터냐.
		pack.setIsTransmission(isTransmission);
		// Same enum lookup and exception behaviour as createDeliveryLoadPackingData.
		pack.setPackingType(PackingType.valueOf(data.packingType));
		pack.addDeliveryUnloadDatas(data);
		packingVector.add(pack);
	}

	private void createWhseLoadPackingData(WhseLoad data, Boolean isTransmission) {
		// Groups warehouse load records by their pakingNumber field in the same way.
		for (int i = 0; i < packingVector.size(); i++) {
			//같은 넘버가 있으면
			if( packingVector.get(i).getPackingNumber() != null &&packingVector.get(i).getPackingNumber().equals(data.pakingNumber)) {

				packingVector.get(i).addWhseLoadDatas(data);
				return;
			}
		}
		LoadUnloadPackingData pack = new LoadUnloadPackingData();
		pack.setLoadUnloadType(type);
		pack.setPackingNumber(data.pakingNumber);

		//서버에서 온 데이터냐.
		pack.setIsTransmission(isTransmission);
		// An unknown packingType text throws here as well.
		pack.setPackingType(PackingType.valueOf(data.packingType));
		pack.addWhseLoadDatas(data);
		packingVector.add(pack);
	}
	private void createWhseUnloadPackingData(WhseUnload data, Boolean isTransmission) {
		// Groups warehouse unload records by pakingNumber. The first match wins, and otherwise a
		// new group is appended at the end.
		for (int i = 0; i < packingVector.size(); i++) {
			//같은 넘버가 있으면
			if( packingVector.get(i).getPackingNumber() != null &&packingVector.get(i).getPackingNumber().equals(data.pakingNumber)) {

				packingVector.get(i).addWhseUnloadDatas(data);
				return;
			}
		}
		LoadUnloadPackingData pack = new LoadUnloadPackingData();
		pack.setLoadUnloadType(type);
		pack.setPackingNumber(data.pakingNumber);

		//서버에서 온 데이터냐.
		pack.setIsTransmission(isTransmission);
		// The packing type of a new group comes from its first record; later members are not
		// checked against it.
		pack.setPackingType(PackingType.valueOf(data.packingType));
		pack.addWhseUnloadDatas(data);
		packingVector.add(pack);
	}
}

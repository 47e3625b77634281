/*
 * Looks up parcel tracking steps for a waybill number and lists them. The number comes from the
 * text field, a barcode scan, or a WAYBILL_NUMBER argument. Only the query button or that argument
 * starts a lookup, which shows a progress dialog and runs RequestTrackParcel in the background.
 * Its callback dismisses the dialog and passes the result to setList. setList keeps one adapter
 * that is cleared on each later call, so every lookup replaces the previous rows.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.common;

import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterTrack;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.model.TrackDelivery;
import com.talvanix.scm.euclid.mobileconnect.model.VectorTrackDelivery;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestTrackParcel;

import java.util.ArrayList;

/**
 * 배송 조회 화면
 */
public class FragTrack extends FragList {

	/**
	 * 배송 리스트 어댑터
	 */
	private AdapterTrack<AdapterData.Item> adapter;

	/**
	 * 운송장번호 입력 텍스트뷰
	 */
	private EditText etWaybillNumber;

	@Override
	protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {
		return inflater.inflate(R.layout.frag_track, vgTop);
	}

	@Override
	protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {
		return inflater.inflate(R.layout.view_inquiry_bottom, vgBottom);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setTitle(R.string.track);
		setEmptyText(getString(R.string.empty_track));

		etWaybillNumber = (EditText) view.findViewById(R.id.etWaybillNumber);

		view.findViewById(R.id.btnQuery).setOnClickListener(onClickListener);

		Bundle args = getArguments();
		// Prefills the field from the arguments and puts the cursor at the end, then looks that
		// number up at once.
		if (args != null && args.containsKey("WAYBILL_NUMBER")) {
			etWaybillNumber.setText(args.getString("WAYBILL_NUMBER"));
			etWaybillNumber.setSelection(etWaybillNumber.length());
			doQuery(etWaybillNumber.getText().toString());
		}

		// Runs even right after a lookup has started, because the request completes
		// asynchronously. This builds and attaches the adapter and switches the empty text to the
		// no-result message before any result arrives.
		setList(null);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears every item so this screen shows no options menu entries.
		menu.clear();
	}

	@Override
	public void onScan(final String barcode) {
		super.onScan(barcode);

		// The field is null until onViewCreated runs, so an earlier scan is dropped. A scan only
		// fills the field; it does not start a lookup.
		if (etWaybillNumber != null) {
			etWaybillNumber.setText(barcode);
			etWaybillNumber.setSelection(etWaybillNumber.length());
		}
	}

	private void setList(VectorTrackDelivery list) {
		Log.d(FragTrack.class.getSimpleName(), "setList >>>>>>>>>>>");

		// The adapter is created and attached once. Later calls clear it, so a new result replaces
		// the old rows instead of appending to them.
		if (adapter == null) {
			adapter = new AdapterTrack<AdapterData.Item>(getActivity(), R.layout.item_track);
			setListAdapter(adapter);
		} else {
			adapter.clear();
		}

		if (list != null) {
			if (!list.isEmpty()) {
				// Copies the result into an ArrayList<Object> to match addItems. An empty result
				// leaves the cleared adapter with no rows.
				adapter.addItems(new ArrayList<Object>(list));
			}
		} else {
			if (App.isDebug() && App.isDummy()) {

				// Dummy mode adds ten rows: three WH, three HT and four CT. Each group repeats the
				// same object.
				TrackDelivery data = new TrackDelivery();
				data.trackDetailDescription = "상차상차상차";
				data.workDateTime = "2014/12/03";
				data.workLocationType = "WH";

				adapter.addItem(data);
				adapter.addItem(data);
				adapter.addItem(data);

				TrackDelivery data1 = new TrackDelivery();
				data1.trackDetailDescription = "하차하차하차";
				data1.workDateTime = "2014/12/03";
				data1.workLocationType = "HT";

				adapter.addItem(data1);
				adapter.addItem(data1);
				adapter.addItem(data1);

				TrackDelivery data2 = new TrackDelivery();
				data2.trackDetailDescription = "완료완료완료";
				data2.workDateTime = "2014/12/03";
				data2.workLocationType = "CT";

				adapter.addItem(data2);
				adapter.addItem(data2);
				adapter.addItem(data2);
				adapter.addItem(data2);
			}
			// Set whenever no result list is given: on the first call, on a failed lookup and in
			// dummy mode.
			setEmptyText(getString(R.string.empty_track_result));
		}
		setListShown(true);
	}

	/**
	 * 조회 버튼 OnClickListener
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btnQuery:
					doQuery(etWaybillNumber.getText().toString());
					break;
				default: break;
			}
		}
	};

	/**
	 * 조회
	 *
	 * @param waybillNumber 운송장 번호
	 */
	private void doQuery(String waybillNumber) {
		// TextUtils.isEmpty is true for both null and "", so a blank field only shows the hint
		// toast and sends no request.
		if (!TextUtils.isEmpty(waybillNumber)) {
			DialogManager.showProgress(getActivity());
			requestTrackParcel(waybillNumber);
		} else {
			Toast.makeText(getActivity(), R.string.hint_track, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 배송 정보 조회
	 *
	 * @param waybillNumber 운송장 번호
	 */
	private void requestTrackParcel(String waybillNumber) {
		RequestTrackParcel task = new RequestTrackParcel(waybillNumber) {

			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// Dismisses the progress dialog before the result is checked, so it closes on
				// every completion.
				DialogManager.dismissProgress();
				// A null or unexpected result goes to setList(null). That clears the previous rows
				// and shows the no-result text, or sample rows in debug dummy mode.
				if (result != null && result instanceof VectorTrackDelivery) {
					VectorTrackDelivery data = (VectorTrackDelivery) result;
					setList(data);
				} else {
					// 에러 처리 & for Fake
					setList(null);
				}
			}
		};
		AsyncTaskCompat.executeParallel(task);
	}
}

/*
 * Shows one packing record from the "DATA" extra as a read-only form with its pickup entries, and
 * checks those entries against scanned barcodes. While the screen is in front and a scanner is
 * connected, each scan is matched against the listed waybill numbers, and the first match is
 * flagged as actually checked. A long-press Delete removes an entry from both the record and the
 * list. Every change sets mData as the RESULT_OK result, which the OK button returns by closing
 * the screen.
 */
package com.talvanix.scm.euclid.mobileconnect.activity.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.ActHasActionBar;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterPickup;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.manager.ScannerManager;
import com.talvanix.scm.euclid.mobileconnect.model.PackingData;
import com.talvanix.scm.euclid.mobileconnect.model.PickupInfo;
import com.talvanix.scm.euclid.mobileconnect.util.UtilView;
import com.talvanix.scm.euclid.mobileconnect.view.ViewPinnedSectionList;

import java.io.Serializable;
import java.util.ArrayList;

public class ActPickup extends ActHasActionBar {

	/**
	 * 실행 객체들
	 */
	private AdapterPickup<AdapterData.Item> adapter;

	/**
	 * 뷰 객체들
	 */
	private ViewPinnedSectionList lvList;

	/**
	 * 변수들
	 */
	private PackingData mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_pickup);

		mActionBar.setHasDrawer(false);

		Intent intent = getIntent();
		// Without a PackingData extra, onCreate stops after setContentView. The adapter then stays
		// null, so the scan and menu handlers that check it do nothing.
		if (intent != null && intent.hasExtra("DATA")) {
			Serializable s = intent.getSerializableExtra("DATA");
			if (s instanceof PackingData) {
				mData = (PackingData) s;
			} else {
				return;
			}
		} else {
			return;
		}

		EditText etName = (EditText) findViewById(R.id.etName);
		etName.setText(mData.getStore().storeName);

		EditText etDate = (EditText) findViewById(R.id.etDate);
		etDate.setText(mData.getDate());

		RadioGroup rgFreightType = (RadioGroup) findViewById(R.id.rgFreightType);
		// Packing type P selects pouch; any other value, null included, selects box.
		rgFreightType.check(Type.PackingType.P == mData.getPackingType() ?
				R.id.rbPouch : R.id.rbBox);

		EditText etFreightNum = (EditText) findViewById(R.id.etFreightNum);
		etFreightNum.setText(mData.getPackingNumber());

		UtilView.setReadOnly(findViewById(R.id.iForm));

		findViewById(R.id.btnComplete).setVisibility(View.GONE);
		findViewById(R.id.btnOk).setOnClickListener(onClickListener);

		lvList = (ViewPinnedSectionList) findViewById(android.R.id.list);
		adapter = new AdapterPickup<AdapterData.Item>(this, R.layout.item_pickup);
		lvList.setAdapter(adapter);

		// 전달받은 데이터 리스트 추가
		adapter.addItems(new ArrayList<>(mData.getPickupInfos()));

		registerForContextMenu(lvList);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The listener is registered only while the screen is resumed and only if the scanner is
		// connected at that moment. onPause removes it under the same check, so scans are not
		// handled while another screen is on top.
		if (ScannerManager.get(this).isConnected()) {
			ScannerManager.get(this).registerScanListener(onScanListener);
		}
	}

	@Override
	protected void onPause() {
		if (ScannerManager.get(this).isConnected()) {
			ScannerManager.get(this).unregisterScanListener(onScanListener);
		}

		super.onPause();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		getMenuInflater().inflate(R.menu.delete, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

		if (adapter != null) {
			AdapterData.Item i = adapter.getItem(info.position);
			if (i != null) {
				switch (item.getItemId()) {
					case R.id.contextDelete:
						doDelete(i); return true;
				}
			}
		}

		return super.onContextItemSelected(item);
	}

	private void doSearchBarcode(String barcode) {
		if (adapter != null) {
			boolean isMatch = false;
			if (!adapter.isEmpty()) {
				AdapterData.Item item;
				PickupInfo data;
				// Searches in list order. Only the first entry whose waybillNumber exactly equals
				// the barcode is checked, so any later entry with the same number is left
				// unchanged.
				for (int i = 0; i < adapter.getCount(); i++) {
					item = adapter.getItem(i);
					data = (PickupInfo) item.data;
					if (barcode.equals(data.waybillNumber)) {
						isMatch = true;
						doActualCheck(item);
						break;
					}
				}
			}

			// An empty list and a list with no equal waybill number both end here, with the
			// not-matched toast.
			if (!isMatch) {
				Toast.makeText(this, R.string.toast_code_not_matched, Toast.LENGTH_LONG).show();
			}
		}
	}

	private void doActualCheck(AdapterData.Item item) {
		if (adapter != null) {
			PickupInfo data = (PickupInfo) item.data;
			// The flag is set on the PickupInfo the row wraps. Then notifyDataSetChanged redraws
			// the rows and setSelection scrolls to the matched one.
			data.actualCheckFlag = true;

			adapter.notifyDataSetChanged();
			lvList.setSelection(adapter.getPosition(item));

			// Scanning an entry that is already checked still comes through here and sets the same
			// result again.
			setResult(Activity.RESULT_OK, new Intent().putExtra("DATA", mData));
		}
	}

	private void doAdd(String waybillNumber) {
		if (adapter != null) {
			// The adapter row gets the PickupInfo that addPickupInfo returns, so the record and
			// the list gain the entry together.
			adapter.addItem(mData.addPickupInfo(waybillNumber));

			setResult(Activity.RESULT_OK, new Intent().putExtra("DATA", mData));
		}
	}

	private void doDelete(AdapterData.Item item) {
		if (adapter != null) {
			// The entry is removed from the record before the adapter, so the result set next
			// reflects the deletion.
			mData.removePickupInfo((PickupInfo) item.data);

			adapter.remove(item);

			setResult(Activity.RESULT_OK, new Intent().putExtra("DATA", mData));
		}
	}

	private ScannerManager.OnScanListener onScanListener = new ScannerManager.OnScanListener() {
		@Override
		public void onScan(String barcode) {
			// Logs each raw barcode under the ActPickup tag before matching it.
			Log.d("ActPickup", "onScan >>> barcode : " + barcode);

			doSearchBarcode(barcode);
		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btnOk:
					finish();
					break;
			}
		}
	};

}

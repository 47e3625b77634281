/*
 * Shows one packing record from the launching Intent's "DATA" extra as a read-only form, lists its
 * pickup entries below, and lets the user delete entries from a long-press context menu. onCreate
 * binds the PackingData to the form and the list. The context-menu callbacks send a Delete choice
 * to doDelete, which keeps the record and the list in step and then sets the record as the
 * activity result. The OK button only closes the screen, so the caller gets RESULT_OK with the
 * edited record only once a delete has happened.
 */
package com.talvanix.scm.euclid.mobileconnect.activity.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.ActHasActionBar;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterDeliveryTo;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.model.PackingData;
import com.talvanix.scm.euclid.mobileconnect.model.PickupInfo;
import com.talvanix.scm.euclid.mobileconnect.util.UtilView;
import com.talvanix.scm.euclid.mobileconnect.view.ViewPinnedSectionList;

import java.io.Serializable;
import java.util.ArrayList;

public class ActDeliveryTo extends ActHasActionBar {

	/**
	 * 실행 객체들
	 */
	private AdapterDeliveryTo<AdapterData.Item> adapter;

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

		setContentView(R.layout.act_delivery_to);

		mActionBar.setHasDrawer(false);

		Intent intent = getIntent();
		// Without a PackingData extra the method returns right after setContentView. The form
		// stays empty, the adapter stays null and the list is never registered for the context
		// menu.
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

		EditText etStoreName = (EditText) findViewById(R.id.etName);
		etStoreName.setText(mData.getStore().storeName);

		RadioGroup rgFreightType = (RadioGroup) findViewById(R.id.rgFreightType);
		// Packing type P selects the pouch button; any other value, null included, selects box.
		rgFreightType.check(Type.PackingType.P == mData.getPackingType() ?
				R.id.rbPouch : R.id.rbBox);

		EditText etFreightNum = (EditText) findViewById(R.id.etFreightNum);
		etFreightNum.setText(mData.getPackingNumber());

		UtilView.setReadOnly(findViewById(R.id.iForm));

		findViewById(R.id.btnComplete).setVisibility(View.GONE);
		findViewById(R.id.btnOk).setOnClickListener(onClickListener);

		lvList = (ViewPinnedSectionList) findViewById(android.R.id.list);
		adapter = new AdapterDeliveryTo<AdapterData.Item>(this, R.layout.item_delivery_to);
		lvList.setAdapter(adapter);

		// 전달받은 데이터 리스트 추가
		adapter.addItems(new ArrayList<>(mData.getPickupInfos()));

		// Registering the list lets a long press on a row open the delete menu built in
		// onCreateContextMenu.
		registerForContextMenu(lvList);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		getMenuInflater().inflate(R.menu.delete, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

		if (adapter != null) {
			// info.position is the long-pressed row, so the entry is looked up by index in the
			// adapter before the chosen menu id is checked.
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

	private void doDelete(AdapterData.Item item) {
		if (adapter != null) {
			// The entry leaves the record before it leaves the adapter, so the record handed back
			// and the visible list hold the same entries. item.data is the PickupInfo that the row
			// wraps.
			mData.removePickupInfo((PickupInfo) item.data);

			adapter.remove(item);

			// Each delete sets the result again to the same record object, now one entry shorter.
			setResult(Activity.RESULT_OK, new Intent().putExtra("DATA", mData));
		}
	}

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

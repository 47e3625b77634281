/*
 * Registers outgoing deliveries as a list of packings. Each scanned or typed packing number is
 * classified as pouch, box or product, tied to a recipient store, checked against a shared set of
 * numbers already in use, and added as a row. Tapping a row opens a detail dialog that can attach
 * waybills to that packing, and a long press deletes the row. Confirming asks for a recipient
 * name. Each row, or each of its waybills, then becomes one record carrying store, sender, user
 * and time fields, and all records go to the server in one request. On success the signature
 * screen opens and the list is cleared. The handlers share deliveryStore, senderStore,
 * vWaybillNumber and isScanEnable.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.delivery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.common.ActMain;
import com.talvanix.scm.euclid.mobileconnect.activity.delivery.ActSignature;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterLoadUnloadPacking;
import com.talvanix.scm.euclid.mobileconnect.defined.Constant;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.defined.RequestCode;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.manager.StoreManager;
import com.talvanix.scm.euclid.mobileconnect.model.BoxInfo;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryPackingData;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryParcelIssueCompleteData;
import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorBoxInfo;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryParcelIssueCompleteData;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestCreateDeliveryParcelComplete;
import com.talvanix.scm.euclid.mobileconnect.util.UtilSound;
import com.talvanix.scm.euclid.mobileconnect.util.Utils;
import com.talvanix.scm.euclid.mobileconnect.view.DialogShowDeliveryPackingData;

import java.util.Calendar;
import java.util.Vector;

/**
 * The top and bottom layouts are handed to FragList, which hosts the list; barcode scans arrive
 * through onScan.
 */
public class FragDeliveryToRegistration extends FragList {

	private static final String TAG = FragDeliveryToRegistration.class.getSimpleName();

	/**
	 * Created lazily in setList and reused afterwards; only setList adds rows, so each row's data
	 * is a DeliveryPackingData.
	 */
	private AdapterLoadUnloadPacking<AdapterData.Item> adapter;

	/**
	 * Set only from the first element of the box-info vector in showRetrieveBoxInfo.
	 */
	private BoxInfo mBoxInfo;
	/**
	 * Filled from box info, or created empty when records are built; hiding the sender section
	 * sets it back to null.
	 */
	private StoreMasterByUserData senderStore;
	/**
	 * The recipient for every row registered after it is chosen, and for the signature screen;
	 * deliveryInitialization leaves it, and the store-name text, in place.
	 */
	private StoreMasterByUserData deliveryStore;
	/**
	 * Every registered packing number plus waybills added in the detail dialog. It is used only
	 * for duplicate checks. Deleting a row frees its numbers, and deliveryInitialization clears it.
	 */
	private Vector<String> vWaybillNumber;

	/**
	 * setDate assigns the calendar the date picker edited, so this field and the picker always
	 * share one object.
	 */
	private Calendar calendar = Calendar.getInstance();

	private RadioGroup rgFreightType;
	private RadioGroup rgBoxDeliveryType;
	private TextView tvBoxDeliveryTitle;
	private TextView tvSenderStore;
	private LinearLayout llSenderStoreName;

	private EditText etStoreName;
	private EditText etSend;
	private EditText etDate;
	private EditText etFreightNum;
	private EditText etWayBillNum;
	/**
	 * Recipient name typed in the name dialog; it is copied into every record and may be empty.
	 */
	private String storeUsername = "";

	private DialogShowDeliveryPackingData mDialogShowPackingData;
	/**
	 * Set to false while the packing detail dialog is open so scans are ignored; only that
	 * dialog's onConfirm sets it back to true.
	 */
	private Boolean isScanEnable = true;

	/**
	 * Cleared only by the button callback of the not-a-store alert, so further misses show no
	 * alert until that is pressed.
	 */
	private Boolean isAlertDialogShow = false;  // alertDialog 중복 방지

	@Override
	protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {
		return inflater.inflate(R.layout.frag_delivery_to_registration, vgTop);
	}

	@Override
	protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {
		return inflater.inflate(R.layout.view_delivery_to_decide, vgBottom);
	}

	@Override
	public void onScan(String barcode) {
		super.onScan(barcode);

		// Scans go through the same path as typing, with isScan true, so they also fill the field
		// and trigger registration.
		if (isScanEnable)
			setPackingNumber(barcode, true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitle(R.string.delivery_to_registration);
		setEmptyText(getString(R.string.empty_delivery_to));

		etStoreName = (EditText)view.findViewById(R.id.etName);
		etStoreName.setOnClickListener(onClickListener);
		etDate = (EditText)view.findViewById(R.id.etDate);
		etDate.setOnClickListener(onClickListener);
		rgFreightType = (RadioGroup)view.findViewById(R.id.rgFreightType);
		// Choosing box shows the box delivery-type group and resets it to RT; pouch or product
		// hides the group.
		rgFreightType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				case R.id.rbPouch:
				case R.id.rbProduct:
					setBoxDeliveryTypeVisibility(View.GONE);
					break;

				case R.id.rbBox:
					setBoxDeliveryTypeVisibility(View.VISIBLE);
					break;
				}
			}
		});
		// These click listeners run in addition to the checked-change listener, so they can clear
		// the number field (see doCheckPickupCompleteStatus).
		view.findViewById(R.id.rbBox).setOnClickListener(onClickListener);
		view.findViewById(R.id.rbPouch).setOnClickListener(onClickListener);
		view.findViewById(R.id.rbProduct).setOnClickListener(onClickListener);
		tvBoxDeliveryTitle = (TextView) view.findViewById(R.id.tvBoxDelivery);
		rgBoxDeliveryType = (RadioGroup)view.findViewById(R.id.rgBoxDeliverType);
		tvSenderStore = (TextView) view.findViewById(R.id.tvSenderStore);
		llSenderStoreName = (LinearLayout) view.findViewById(R.id.llSenderStoreName);
		etSend = (EditText)view.findViewById(R.id.etSend);
		etFreightNum = (EditText)view.findViewById(R.id.etFreightNum);

		// count is the number of characters just inserted, so only single keystrokes and deletions
		// reach setPackingNumber. A whole-text setText of two or more characters, as done for
		// scans, does not re-enter it. Example: typing the sixth character of a six-character code
		// gives count 1 and runs the store-code path.
		etFreightNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (count == 0 || count == 1) {
					setPackingNumber(s.toString(),false);
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// AllCaps upper-cases input before the watcher sees it, which matters because duplicate
		// checks compare exact strings.
		etFreightNum.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
		view.findViewById(R.id.btnPackingNumberRegister).setOnClickListener(onClickListener);
		view.findViewById(R.id.btnReset).setOnClickListener(onClickListener);
		view.findViewById(R.id.btnDeliveryDecide).setOnClickListener(onClickListener);
		etSend.setOnClickListener(onClickListener);

		// The duplicate set must exist before any handler or registration runs; setList(null) only
		// attaches the empty adapter and shows the list.
		setDate(calendar);
		vWaybillNumber = new Vector<String>();
		setList(null);
		etFreightNum.requestFocus();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first keeps only this screen's inquiry action in the menu.
		menu.clear();
		inflater.inflate(R.menu.delivery_to_inquiry, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.actionDeliveryToInquiry:
			goToDeliveryToInquiry(getString(R.string.delivery_to_inquiry));
			break;
		}
		// Returns true for every item, including ones not handled in the switch.
		return true;
	}

	@Override
	public boolean onListItmeLongClick(AbsListView l, View v, int position,
			long id) {
		// The delete goes through a confirmation dialog; the super result is returned unchanged.
		if (adapter != null) {
			AdapterData.Item item = adapter.getItem(position);
			if (item != null) {
				showDialogDelete(item);
			}
		}
		return super.onListItmeLongClick(l, v, position, id);
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if(adapter != null){
			AdapterData.Item item = adapter.getItem(position);
			if(item != null){
				// The cast holds because setList is the only place rows are added.
				DeliveryPackingData data = (DeliveryPackingData)item.data;
				gotoPackingDetail(data);
			}
		}
	}

	private void gotoPackingDetail(DeliveryPackingData data) {
		// onAdd and onDelete keep the shared duplicate set in step with waybills edited in the
		// dialog, so a waybill cannot also be registered as a packing or added twice.
		mDialogShowPackingData = new DialogShowDeliveryPackingData(getActivity(), new DialogShowDeliveryPackingData.OnClickListener() {
			@Override
			public void onConfirm(DeliveryPackingData update) {
				if(mDialogShowPackingData != null) {
					mDialogShowPackingData.dismiss();
				}
				updatePackingList(update);
				isScanEnable = true;
			}

			@Override
			public void onAdd(String waybillNumber) {
				vWaybillNumber.add(waybillNumber);
			}

			@Override
			public void onDelete(String waybillNumber) {
				vWaybillNumber.remove(waybillNumber);
			}
		});
		// The dialog receives the packing the row already holds, together with the shared set.
		mDialogShowPackingData.setDeliveryPackingData(data, vWaybillNumber);
		mDialogShowPackingData.show();
		// Scanning stays off until onConfirm runs.
		isScanEnable = false;
	}

	private void updatePackingList(DeliveryPackingData packingData) {
		if (etFreightNum != null) {
			// Confirming also discards any number left in the input field.
			etFreightNum.getText().clear();
		}
		if (adapter != null) {
			// The dialog edits the packing that its row already holds, so the row is only redrawn.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The cast requires the host activity to be ActMain; the title argument is not passed on.
	 */
	private void goToDeliveryToInquiry(CharSequence title) {
		((ActMain) getActivity()).replace(new FragDeliveryToInquiry());
	}

	/**
	 * Maps the checked freight radio to P, B or M, or returns null when none is checked.
	 */
	private Type.PackingType checkPackingType() {
		Type.PackingType type = null;

		if (rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch) {
			type = Type.PackingType.P;
		} else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbBox) {
			type = Type.PackingType.B;
		} else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbProduct) {
			type = Type.PackingType.M;
		}

		return type;
	}

	/**
	 * For box the second group decides RT or DD, giving null if neither is checked; pouch and
	 * product are always RT.
	 */
	private Type.DeliveyType checkDeliveyType() {
		Type.DeliveyType type = null;

		if (rgFreightType.getCheckedRadioButtonId() == R.id.rbBox) {
			if (rgBoxDeliveryType.getCheckedRadioButtonId() == R.id.rbRt) {
				type = Type.DeliveyType.RT;
			} else if (rgBoxDeliveryType.getCheckedRadioButtonId() == R.id.rbDD) {
				type = Type.DeliveyType.DD;
			}

		} else {
			type = Type.DeliveyType.RT;
		}

		return type;
	}

	// Radio group Box 선택 시 운송구분 보임/숨김
	private void setBoxDeliveryTypeVisibility(int visibility) {
		// Checking RT whenever the group becomes visible means a box row starts as RT unless the
		// user picks DD.
		if (visibility == View.VISIBLE) {
			rgBoxDeliveryType.check(R.id.rbRt);
		}

		tvBoxDeliveryTitle.setVisibility(visibility);
		rgBoxDeliveryType.setVisibility(visibility);
	}

	private void setSendStoreVisibility(int visibility) {
		tvSenderStore.setVisibility(visibility);
		llSenderStoreName.setVisibility(visibility);

		// Hiding the sender section also drops the sender store.
		if (visibility == View.GONE) {
			senderStore = null;
		}
	}

	/**
	 * @param packingNumber 전체(on/off scan) 입력된 물품번호
	 * @param isScan on/OFF Scan 여부
	 */
	private void setPackingNumber(String packingNumber, Boolean isScan) {

		// Empty text, for example after the field is cleared, is ignored.
		if (packingNumber.length() != 0) {

			// A six-character number is a store code. On scan it is always looked up, and registers
			// only against the store it names. Typed input is looked up only when it matches the
			// pouch pattern. A failed lookup leaves any earlier deliveryStore in place, so for typed
			// input the null check below stops only when no store was ever chosen.
			if (packingNumber.length() == Constant.DIGIT_COUNT_STORE) {

				if (isScan) {  // on scan

					if (checkStore(packingNumber)) {
						setPackingInfo(packingNumber, isScan);
					}

				} else {  // off scan

					if (Utils.checkMatchingPatternOfPouch(packingNumber)) {
						checkStore(packingNumber);

						if (deliveryStore != null) {
							setPackingInfo(packingNumber, isScan);
						}
					}
				}

			} else {
				// Numbers of any other length are classified directly, without a store lookup.
				setPackingInfo(packingNumber, isScan);  // 물품번호 길이가 6자 아닌 경우
			}
		}
	}

	/**
	 * 물품번호(운송장번호)에 따른 화물구분 설정
	 * @param packingNumber 물품번호
	 * @param isScan On/Off Scan 여부
	 */
	private void setPackingInfo(String packingNumber, Boolean isScan) {

		// Numbers up to the pouch length are pouches. A longer typed number becomes box. A longer
		// scanned number becomes box only if pouch was checked, so a product selection survives
		// the scan. Example: with product checked, scanning a long number keeps M.
		if (packingNumber.length() <= Constant.SCANCODE_DIGIT_COUNT_POUCH) {
			rgFreightType.check(R.id.rbPouch);  // 운송장번호 길이가 6자 이하인 경우

		} else {

			if (!(isScan)) {
				rgFreightType.check(R.id.rbBox);

			} else {

				// 이전 상태가 파우치인 경우
				if (rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch) {
					rgFreightType.check(R.id.rbBox);

				}

				// 파우치가 아닌 경우 그대로 유지
			}
		}

		// Typed input only sets the freight type; the user must press the register button. A scan
		// fills the field and continues to registration.
		if (isScan) {

			etFreightNum.setText(packingNumber);
			etFreightNum.setSelection(etFreightNum.length());

			// A six-character scan reaches here only after checkStore set deliveryStore, so it
			// registers at once. Other scans first open the recipient store search, and
			// registration follows the pick.
			if (packingNumber.length() == Constant.DIGIT_COUNT_STORE) {
				registerPackingData();  // 특정 브랜드
			} else {
				showDialogStoreSearch(Type.StoreType.RECIPIENT, true);  // 일반 매장
			}
		}
	}

	/**
	 * 매장 확인 : 특정 브랜드
	 * @param packingNumber 물품번호
	 * @return whether the number named a store, which is then the delivery store
	 */
	private Boolean checkStore(String packingNumber) {

		// Numbers shorter than a store code return false with no lookup. A miss shows one alert
		// and returns false; a hit replaces deliveryStore and the store-name text.
		if (packingNumber.length() >= Constant.DIGIT_COUNT_STORE) {
			StoreMasterByUserData data = StoreManager.get(getActivity()).getStore(packingNumber.toString());
			if (data != null) {
				setDeliveryStore(data);

			} else {
				// While the alert is still up, further misses return silently.
				if (isAlertDialogShow)
					return false;

				isAlertDialogShow = true;
				DialogManager.showAlertDialog(getActivity(), R.string.dialog_not_store_in_sub, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						isAlertDialogShow = false;
					}
				});
			}
			if (App.isDebug() && data != null) {
				Log.d(TAG, "checkStore: data.storeName " + data.storeName);
			}
			return data != null;
		}
		return false;
	}

	private void showDialogDatePicker(final Calendar c) {
		DialogManager.showDialogDatePicker(getActivity(), c, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// The listener writes into the same calendar it was given, then redisplays it.
				c.set(year, monthOfYear, dayOfMonth);
				setDate(c);
			}
		});
	}

	/**
	 * 수신 매장 조회 Dialog
	 * @param storeType 매장 타입(수신, 발신)
	 * @param isScan  On/off Scan 여부
	 */
	private void showDialogStoreSearch(final Type.StoreType storeType, final Boolean isScan) {
		// Both callbacks, picking from the list and checking a store, do the same thing. They set
		// the recipient and, when opened by a scan, register the number the scan left in
		// etFreightNum. A SENDER type has no effect here.
		DialogManager.showDialogStoreSearch(getActivity(), new DialogManager.OnItemClickListener() {
			@Override
			public void onItemClick(int position, StoreMasterByUserData data) {

				if (storeType == Type.StoreType.RECIPIENT) {
					setDeliveryStore(data);
					if (isScan) {
						if (deliveryStore != null) {
							registerPackingData();
						}
					}
				}

			}
		}, new DialogManager.OnStoreCheckListener() {
			@Override
			public void onStoreCheck(StoreMasterByUserData data) {

				if (storeType == Type.StoreType.RECIPIENT) {
					setDeliveryStore(data);
					if (isScan) {
						if (deliveryStore != null) {
							registerPackingData();
						}
					}
				}
			}
		});
	}

	/**
	 * 매장 웹 조회 Dialog
	 * @param storeType 매장 타입(수신, 발신)
	 */
	private void showDialogStoreSearchByWeb(final Type.StoreType storeType) {
		// The current recipient is passed to the web search. For SENDER, only onBackClick has an
		// effect, clearing the sender inputs when no sender was found.
		DialogManager.showDialogStoreSearchByWeb(getActivity(), storeType, deliveryStore, new DialogManager.WebSearchOnItemClickListener() {
			@Override
			public void onItemClick(int position, StoreMasterByUserData data) {

				if (storeType == Type.StoreType.RECIPIENT) {
					setDeliveryStore(data);
				}
			}

			@Override
			public void onBackClick() {

				if (senderStore == null) {
					resetSenerStore();
				}
			}
		});
	}

	/**
	 * 물품번호, 매장 입력정보 초기화
	 */
	private void resetFreightNum() {
		// Restores the defaults for the next entry; checking pouch also fires the listener that
		// hides the box group. Clearing the field reaches the watcher with empty text, which is
		// ignored.
		rgFreightType.check(R.id.rbPouch);
		rgBoxDeliveryType.check(R.id.rbRt);

		if (etFreightNum != null) {
			etFreightNum.getText().clear();
		}
	}

	/**
	 * 발신매장 초기화
	 */
	private void resetSenerStore() {
		// Clears the number and sender fields and forgets the sender store.
		if (etFreightNum != null) {
			etFreightNum.getText().clear();
		}
		if (etSend != null){
			etSend.getText().clear();
		}
		senderStore = null;

	}

	/**
	 * Adapter 데이터 삭제 메시지
	 * @param item  삭제내역
	 */
	private void showDialogDelete(final AdapterData.Item item) {
		// Deletion happens only on OK; cancel just closes the dialog.
		new AlertDialog.Builder(getActivity())
		.setMessage(R.string.dialog_delete)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				doPackingListDelete(item);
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

	/**
	 * 화물 물품번호 등록
	 */
	private void registerPackingData() {

		// Checks the store-name text rather than deliveryStore; setDeliveryStore sets both
		// together. The order of checks is store, then a non-empty number, then duplicates, and
		// each failure plays a sound and shows a toast.
		if (!TextUtils.isEmpty(etStoreName.getText().toString())) {
			String pNumber = etFreightNum.getText().toString();

			if (!TextUtils.isEmpty(pNumber)) {

				if (!isWaybillNumberDuplication(pNumber)) {  // 중복 되지않는 경우

					addPackingData();

				} else { // 물품번호 중복 시
					UtilSound.getInstance().PlayDing();
					Toast.makeText(getActivity(), R.string.toast_code_duplicate, Toast.LENGTH_LONG).show();
				}

			} else {
				UtilSound.getInstance().PlayDing();
				Toast.makeText(getActivity(), R.string.hint_freight, Toast.LENGTH_LONG).show();
			}

		} else {
			UtilSound.getInstance().PlayDing();
			Toast.makeText(getActivity(), R.string.toast_select_store, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 물품번호 중복 체크
	 * @param number  입력된 물품번호
	 * @return 중복 여부
	 */
	private Boolean isWaybillNumberDuplication(String number) {
		// Exact, case-sensitive comparison against packing numbers and waybills across all rows.
		Boolean isDuplicate = false;  // 중복 여부

		for (String waybill : vWaybillNumber) {
			if (waybill.equals(number)) {
				isDuplicate = true;
				break;
			}
		}

		return isDuplicate;
	}

	/**
	 * 화물 물품번호 리스트 등록
	 */
	private void addPackingData() {
		// Takes a snapshot of the field, both radio selections and the current recipient. Example:
		// box with DD selected, so the row holds B/DD. setList also records the number as used.
		DeliveryPackingData packingData = new DeliveryPackingData();
		packingData.setPackingNumber(etFreightNum.getText().toString());
		packingData.setPackingType(checkPackingType());
		packingData.setDeliveyType(checkDeliveyType());
		packingData.setStore(deliveryStore);
		setList(packingData);

		// The reset after adding means the next number starts as pouch/RT.
		resetFreightNum();
	}

	/**
	 * 리스트 데이터 삭제
	 */
	private void doPackingListDelete(AdapterData.Item item) {
		if (adapter != null) {
			if (!adapter.isEmpty()) {
				// Removing from an empty adapter is skipped. The packing number and its waybills
				// are freed, so they can be registered again.
				adapter.remove(item);
				DeliveryPackingData data = (DeliveryPackingData) item.data;
				// Vector.remove drops the first matching entry for each number.
				vWaybillNumber.remove(data.getPackingNumber());
				for (DeliveryParcelIssueCompleteData info : data.getDeliveryParcelIssueCompleteData()) {
					vWaybillNumber.remove(info.waybillNumber);
				}
			}
		}
	}

	/**
	 * data must be non-null, since its names are read at once; the field shows the brand and store
	 * names joined by a hyphen.
	 */
	private void setDeliveryStore(StoreMasterByUserData data) {
		deliveryStore = data;
		etStoreName.setText(data.brandName + "-"+ data.storeName);
	}

	private void setDate(Calendar c) {
		calendar = c;
		String date = Formatter.toDisplay(calendar.getTimeInMillis());
		etDate.setText(date);
	}

	/**
	 * Clears the number field when pouch is the checked type or is the button clicked. Switching
	 * between box and product keeps the typed text.
	 */
	private void doCheckPickupCompleteStatus(int id) {

		if (rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch) {
			etFreightNum.getText().clear();
		} else {

			if (id == R.id.rbPouch) {
				etFreightNum.getText().clear();
			}
		}
	}

	/**
	 * 리스트 설정 및 물품 데이터 추가
	 * @param data 추가할 물품 데이터
	 */
	private void setList(DeliveryPackingData data) {

		// A null argument only attaches the adapter and shows the list. Data also goes into the
		// duplicate set.
		if (data != null) {
			vWaybillNumber.add(data.getPackingNumber());
		}

		if (adapter == null) {
			adapter = new AdapterLoadUnloadPacking<AdapterData.Item>(getActivity(), R.layout.item_load_unload_packing);
		}
		// The same adapter is attached again on each call.
		setListAdapter(adapter);
		if (data != null) {
			adapter.addItem(data);
		}
		setListShown(true);
	}

	/**
	 * 수신인 입력 dialog
	 */
	private void showDialogUserName() {
		// Only an OK button is offered, and an empty name is accepted; OK stores the name and
		// starts the upload.
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_store_username, null, false);
		final EditText etName = (EditText) v.findViewById(R.id.etName);

		new AlertDialog.Builder(getActivity())
		.setTitle(R.string.dialog_store_username)
		.setView(v)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				setStoreUsername(etName.getText().toString());
				doCreateDelivery();
			}
		})
		.create()
		.show();
	}

	private void setStoreUsername(String username) {
		this.storeUsername = username;
	}

	/**
	 * 전체 리스트 삭제
	 */
	private void doAdapterReset() {
		if (adapter != null) {
			adapter.clear();
		}
	}

	/**
	 * Runs when the detail screen returns RESULT_OK; null checks skip fields that were never
	 * bound.
	 */
	private void doReset() {
		if (etFreightNum != null) {
			etFreightNum.getText().clear();
		}

		if (etWayBillNum != null) {
			etWayBillNum.getText().clear();
		}
	}

	private void doDeliveryReset() {
		// Asks for confirmation before wiping the list.
		new AlertDialog.Builder(getActivity())
		.setMessage(R.string.dialog_delivery_register_reset)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				deliveryInitialization();
			}
		})
		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		})
		.create()
		.show();
	}

	/**
	 * 일괄 등록 초기화
	 */
	private void deliveryInitialization() {
		// Clears rows, inputs and the duplicate set together, so freed numbers can be registered
		// again; recipient and sender stay.
		doAdapterReset();
		resetFreightNum();
		vWaybillNumber.clear();
	}

	/**
	 * Box 발신자 정보 요청 Callback
	 * @param datas BOX 정보
	 */
	private void showRetrieveBoxInfo(VectorBoxInfo datas) {

		// An empty vector does nothing. Otherwise the first box's sender, when it has a customer
		// id, is copied into senderStore and shown. Then the number is registered if a sender
		// exists; if not, the sender web search opens.
		if ((datas.size() > 0)) {
			mBoxInfo = datas.get(0);

			if (mBoxInfo != null) {
				if (mBoxInfo.senderCustomerID != null) {
					if (senderStore == null) {
						senderStore = new StoreMasterByUserData();
					}

					senderStore.custId = mBoxInfo.senderCustomerID;
					senderStore.brandId = mBoxInfo.senderBrandID;
					senderStore.storeId = mBoxInfo.senderStoreID;
					senderStore.storeName = mBoxInfo.senderStoreName;
					etSend.setText(mBoxInfo.senderStoreName);
				}
			}

			// 발신매장이 조회되면 리스트에 추가
			if (senderStore != null) {
				registerPackingData();

			} else {
				showDialogStoreSearchByWeb(Type.StoreType.SENDER);
			}
		}
	}

	/**
	 * 서명(인수)화면으로 이동
	 * @param deliveryNumber 배송전표번호
	 */
	private void goToSignature(String deliveryNumber) {
		// Passes the delivery type, the recipient store and the delivery number returned by the
		// server.
		startActivity(new Intent(getActivity(), ActSignature.class)
		.putExtra("SIGNATURE_TYPE", Type.SignatureType.DELIVERY)
		.putExtra("STORE", deliveryStore)
		.putExtra("DELIVERY_NUMBER", deliveryNumber));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the detail request code is handled here; others go to the superclass.
		switch (requestCode) {
		case RequestCode.DELIVERY_TO_DETAIL:
			if (Activity.RESULT_OK == resultCode) {
				doReset();
			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * 배송등록 클릭 이벤트
	 */
	private void deliveryDecide() {
		// An empty list stops here with a toast; otherwise the name dialog continues the flow.
		if (adapter != null && !adapter.isEmpty()) {
			showDialogUserName();
		}else{
			Toast.makeText(getActivity(), R.string.toast_delivery_empty, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 배송 데이터 생성
	 */
	private DeliveryParcelIssueCompleteData createDeliveryParcelIssueCompleteData(DeliveryParcelIssueCompleteData info, DeliveryPackingData data) {
		// info is filled in place, so waybill objects held by a packing are themselves changed.
		// Dates come from the current time, not from the date field.
		UserAuthenticationdata user = AuthManager.get(getActivity()).getUser();
		String today = Formatter.todayForServer();
		String now = Formatter.nowForServer();

		// 기본정보
		info.delivCompleteDate = today;
		info.delivCompleteDateTime = now;
		info.custId = deliveryStore.custId;
		info.brandId = deliveryStore.brandId;
		info.stoId = deliveryStore.storeId;
		info.stoName = deliveryStore.storeName;
		info.storeUserName = storeUsername;  // 입력된 수신인

		// 발신사용자
		if (senderStore == null) {
			// Without a sender, an empty store is created, so the sender fields are sent as the
			// new object's defaults and senderStore stays non-null afterwards.
			senderStore = new StoreMasterByUserData();
		}
		info.senderCustomerID = senderStore.custId;
		info.senderBrandID = senderStore.brandId;
		info.senderStoreID = senderStore.storeId;
		info.senderStoreName = senderStore.storeName;

		// 배송정보
		info.delivCompleteUserId = String.valueOf(user.userID);
		info.delivIssueBranchNum = user.deliveryBranchNumber;   // 배송출고점소코드
		// Enum names are sent as strings, for example B and DD.
		info.packingType = data.getPackingType().name();       // 화물구분
		info.packingNumber = data.getPackingNumber();   // 화물번호
		info.delivType = data.getDeliveyType().name();      // 운송구분

		return info;
	}

	/*
	* 물품번호별 배송 데이터 생성 및 업로드
	* */
	private void doCreateDelivery() {
		// The progress dialog is dismissed in the request's onPostExecute.
		DialogManager.showProgress(getActivity());

		if (adapter != null && !adapter.isEmpty()) {
			VectorDeliveryParcelIssueCompleteData deliveryData = new VectorDeliveryParcelIssueCompleteData();

			for (int i = 0; i < adapter.getCount(); i++) {

				AdapterData.Item item = adapter.getItem(i);
				if (item != null) {
					DeliveryPackingData data = (DeliveryPackingData)item.data;

					if (data != null) {
						// A packing without waybills becomes one record; otherwise each waybill
						// becomes one record sharing the packing fields. Example: two rows, one
						// with no waybills and one with three, give four records.
						if (data.getDeliveryParcelIssueCompleteDataCount() == 0) {
							DeliveryParcelIssueCompleteData delivery = createDeliveryParcelIssueCompleteData(new DeliveryParcelIssueCompleteData(), data);
							deliveryData.add(delivery);

						} else {
							for (DeliveryParcelIssueCompleteData info : data.getDeliveryParcelIssueCompleteData()) {
								DeliveryParcelIssueCompleteData delivery = createDeliveryParcelIssueCompleteData(info, data);
								deliveryData.add(delivery);
							}
						}
					}
				}
			}
			requestCreateDeliveryParcelComplete(deliveryData);
		}
	}

	/**
	 * 배송등록 요청
	 * @param datas 배송 데이터
	 */
	private void requestCreateDeliveryParcelComplete(VectorDeliveryParcelIssueCompleteData datas) {
		RequestCreateDeliveryParcelComplete request = new RequestCreateDeliveryParcelComplete(datas) {
			@Override
			protected void onError(Exception e) {
				// Errors are only passed to the base class; the result handling below shows no
				// message for them.
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				DialogManager.dismissProgress();

				// On success the signature screen opens with the returned number and the list
				// resets; otherwise the server message is shown. Any other result just dismisses
				// the progress dialog.
				if (result != null && result instanceof SingleTransactionResult) {

					SingleTransactionResult data = (SingleTransactionResult)result;

					if (data.processResult) {
						App.showToastDebug(getActivity(), data.toString());
						goToSignature(data.returnValueField);
						deliveryInitialization();

					}else{
						Toast.makeText(getActivity(), data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		// Runs on the parallel thread-pool executor, so it does not wait behind other queued
		// tasks.
		AsyncTaskCompat.executeParallel(request);
	}

	/**
	 * One listener serves every clickable view on the screen, dispatching on view id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()){
			case R.id.etDate:
				showDialogDatePicker(calendar);
				break;
			case R.id.etName:
				showDialogStoreSearch(Type.StoreType.RECIPIENT, false);
				break;
			case R.id.btnDeliveryDecide:
				deliveryDecide();
				break;
			case R.id.rbPouch:
			case R.id.rbBox:
			case R.id.rbProduct:
				doCheckPickupCompleteStatus(v.getId());
				break;
			case R.id.btnPackingNumberRegister:
				registerPackingData();
				break;
			case R.id.btnReset:
				doDeliveryReset();
				break;
			}
		}
	};
}

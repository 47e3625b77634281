/*
 * A customer screen that collects waybill packings into a list and sends them as delivery
 * requests, or edits one packing already sent. onViewCreated binds the views and picks the mode:
 * registration when no arguments are given, modify when any are. In registration, a typed or
 * scanned freight number passes doPackingDataCreate's checks, addPackingData turns the form into a
 * WaybillPackingData, and setList appends it and clears the form. doRegister then flattens every
 * packing's DeliveryRequestData entries into one create request. In modify, the list holds a copy
 * of the passed packing and doModify sends the form values as an update; vWaybillNumber and
 * isScanEnable are shared with the detail dialog.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.Editable;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.common.ActMain;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterPackingN;
import com.talvanix.scm.euclid.mobileconnect.defined.Constant;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.manager.StoreManager;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryRequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.model.WaybillPackingData;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestCreateDeliveryRequest;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestUpdateDeliveryRequest;
import com.talvanix.scm.euclid.mobileconnect.util.UtilObjectSerializer;
import com.talvanix.scm.euclid.mobileconnect.util.Utils;
import com.talvanix.scm.euclid.mobileconnect.view.DialogShowWaybillPackingData;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class FragWaybillRegistration extends FragList {
	
	/**
	 * Log tag for the debug lines in setRequestDeliveryInfo, checkStore and doModify.
	 */
	private static final String TAG = FragWaybillRegistration.class.getSimpleName();
	
	//모델 데이터
	private StoreMasterByUserData recipientStore;
	/**
	 * Copy of the packing passed under "DELIVERY_MODIFY", made with
	 * UtilObjectSerializer.cloneThroughSerialize; it stays null if the value is not a
	 * WaybillPackingData or the copy throws.
	 */
	private WaybillPackingData mModifyWaybillPackingData;
	/**
	 * Packing numbers recorded by setList, plus the waybill numbers the detail dialog reports
	 * through onAdd and onDelete; in registration mode this vector is passed into that dialog.
	 */
	private Vector<String> vWaybillNumber;
	/**
	 * Set false while the packing detail dialog is open and back to true in its onConfirm, so a
	 * scan does not overwrite the freight number behind the dialog.
	 */
	private Boolean isScanEnable = true;
	
	//뷰
	private EditText etRecipientStore;
	private EditText etFreightNum;
	private EditText etDescription;
	private EditText etRequest;
	private Button btnRegister;
	private Button btnPackingNumberRegister;
	private RadioGroup rgFreightType;
	private TextView tvBoxDelivery;
	/**
	 * Box delivery choice (RT or DD); it and tvBoxDelivery are visible only while the Box freight
	 * type is checked.
	 */
	private RadioGroup rgBoxDeliveryType;
	private LinearLayout mLinearLayoutRegistrationButtons;
	/**
	 * Shown only in modify mode, in place of mLinearLayoutRegistrationButtons.
	 */
	private LinearLayout mLinearLayoutModifyButtons;
	/**
	 * Latest detail dialog, kept so the onConfirm callback can dismiss it.
	 */
	private DialogShowWaybillPackingData mDialogShowPackingData;

	//커스텀
	private AdapterPackingN<AdapterData.Item> adapter;
	
	// REGISTRATION or MODIFY
	private Type.RequestDeliveryState mRequestDeliveryState;
	
	/**
	 * Inflates the registration form above the list that FragList manages.
	 */
	@Override
	protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {
		return inflater.inflate(R.layout.frag_waybill_registration, vgTop);
	}

	@Override
	protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {
		// Inflates the register, reset, cancel and modify buttons below the list.
		return inflater.inflate(R.layout.view_delivery_registration_bottom, vgBottom);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Empties the menu before inflating, so only the waybill inquiry action remains.
		menu.clear();
		inflater.inflate(R.menu.waybill_inquiry, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.actionWaybillInquiry:
        	goToWaybillInquiry();
            break;

        default:
            break;
        }
		// Returns true for every item, including ids the switch ignores.
		return true;
	}
	
	/**
	 * Casts the host to ActMain and swaps this screen for the inquiry screen; both cancel and a
	 * successful modify leave through here.
	 */
	private void goToWaybillInquiry() {
		((ActMain) getActivity()).replace(new FragWaybillInquiry());
	}
	
	/**
	 * Tapping a row opens the detail dialog for that row's packing; each adapter item's data is
	 * expected to be a WaybillPackingData.
	 */
	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if (adapter != null) {
			AdapterData.Item item = adapter.getItem(position);
			if (item != null) {
				WaybillPackingData data = (WaybillPackingData) item.data;
				gotoPackingDetail(data);
			}
		}
	}
	
	@Override
	public boolean onListItmeLongClick(AbsListView l, View v, int position, long id) {
		// In modify mode a long press is not handled (false), so the single edited packing cannot
		// be removed.
		if (mRequestDeliveryState == Type.RequestDeliveryState.MODIFY) {
			return false;
		}
		
		if (adapter != null) {
			AdapterData.Item item = adapter.getItem(position);
			if (item != null) {
				showDialogDelete(item);
			}
		}
		
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle args = getArguments();

		// Text shown by FragList while the adapter has no rows.
		setEmptyText(getString(R.string.empty_delivery_details));
		
		etRecipientStore = (EditText) view.findViewById(R.id.etRecipientStore);
		etRecipientStore.setOnClickListener(onClickListener);

		rgFreightType = (RadioGroup) view.findViewById(R.id.rgFreightType);
		
		// Choosing Box shows the box delivery row and resets it to RT; Pouch or Product hide it.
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

				default:
					break;
				}
			}
			
		});

		tvBoxDelivery = (TextView) view.findViewById(R.id.tvBoxDelivery);
		rgBoxDeliveryType = (RadioGroup) view.findViewById(R.id.rgBoxDeliverType);

		etFreightNum = (EditText) view.findViewById(R.id.etFreightNum);
		
		etFreightNum.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Typing or deleting one character gives count 1 or 0, so the type follows the
				// length as the user types. setText from a scan reports count equal to the whole
				// length and is skipped here, which is why setPackingNumber sets the type itself.
				if (count == 0 || count == 1) {
					setPackingTypeByPackingNum(s.toString());	
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		etRequest = (EditText) view.findViewById(R.id.etRequest);
		etDescription = (EditText) view.findViewById(R.id.etDescription);
		btnRegister = (Button) view.findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(onClickListener);

		view.findViewById(R.id.btnReset).setOnClickListener(onClickListener);
		
		btnPackingNumberRegister = (Button) view.findViewById(R.id.btnPackingNumberRegister);
		btnPackingNumberRegister.setOnClickListener(onClickListener);
		
		mLinearLayoutRegistrationButtons = (LinearLayout) view.findViewById(R.id.llDeliveryRegistrationBtn);
		mLinearLayoutModifyButtons = (LinearLayout) view.findViewById(R.id.llDeliveryModifyBtn);
		
		// The radio buttons also get click listeners, so each tap runs doCheckPickupCompleteStatus
		// in addition to the check-change handling above.
		view.findViewById(R.id.rbBox).setOnClickListener(onClickListener);
		view.findViewById(R.id.rbPouch).setOnClickListener(onClickListener);
		view.findViewById(R.id.rbProduct).setOnClickListener(onClickListener);
		view.findViewById(R.id.btnCancel).setOnClickListener(onClickListener);
		view.findViewById(R.id.btnMoidfy).setOnClickListener(onClickListener);

		// Created before setList, which adds to it.
		vWaybillNumber = new Vector<String>();

		// Creates and attaches the empty adapter and puts the form in its default state without
		// adding a row.
		setList(null);
		
		// MODIFY is chosen whenever an arguments bundle exists, whether or not it contains
		// "DELIVERY_MODIFY".
		if (args != null) {
			if (args.containsKey("DELIVERY_MODIFY")) {
				Serializable s = args.getSerializable("DELIVERY_MODIFY");
				if (s instanceof WaybillPackingData) {
					WaybillPackingData pData = (WaybillPackingData) s;
					try {
						mModifyWaybillPackingData = UtilObjectSerializer.cloneThroughSerialize(pData);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			mRequestDeliveryState = Type.RequestDeliveryState.MODIFY;
		} else {
			mRequestDeliveryState = Type.RequestDeliveryState.REGISTRATION;
		}
		setScene(mRequestDeliveryState);
	}
	
	/**
	 * For MODIFY, setList runs before setRequestDeliveryInfo because setList ends with doReset; in
	 * the other order the fields just filled would be cleared.
	 */
	private void setScene(Type.RequestDeliveryState state) {
		if (state == Type.RequestDeliveryState.REGISTRATION) {
			setTitle(R.string.waybill_registration);
		} else {
			setTitle(R.string.waybill_registration_modify);
			
			btnPackingNumberRegister.setVisibility(View.GONE);
			mLinearLayoutRegistrationButtons.setVisibility(View.GONE);
			mLinearLayoutModifyButtons.setVisibility(View.VISIBLE);
			
			setList(mModifyWaybillPackingData);
			setRequestDeliveryInfo(mModifyWaybillPackingData);
		}
	}

	private void setRequestDeliveryInfo(WaybillPackingData packing) {
		// Only the first DeliveryRequestData fills the form, so the packing must hold at least one
		// entry.
		DeliveryRequestData rd = packing.getDeliveryRequestData().get(0);
		etRecipientStore.setText(rd.recvStoreName);
		etFreightNum.setText(rd.packingNumber);
		etDescription.setText(rd.freighDescription);
		etRequest.setText(rd.deliveryNotices);
		Log.d(TAG, "setRequestDeliveryInfo >>>>>>>>> rd.delivType\t:" + rd.delivType);
		// Checking rbBox fires the change listener, which resets the box row to RT; rbDD is
		// checked after that only when delivType is "DD", so any other value leaves RT.
		if (packing.getPackingType() == Type.PackingType.P) {
			rgFreightType.check(R.id.rbPouch);
		} else if (packing.getPackingType() == Type.PackingType.B) {
			rgFreightType.check(R.id.rbBox);
			
			if (rd.delivType != null && rd.delivType.equals(Type.DeliveyType.DD.name())) {
				rgBoxDeliveryType.check(R.id.rbDD);
			}
		} else if (packing.getPackingType() == Type.PackingType.M) {
			rgFreightType.check(R.id.rbProduct);
		}
	}

	@Override
	public void onScan(String barcode) {
		super.onScan(barcode);
		if (isScanEnable) {
			setPackingNumber(barcode);
		}
	}
	
	/**
	 * The packing number is recorded before the row is added. The adapter is created once and
	 * re-attached on each call. doReset at the end clears the form after every added packing.
	 */
	private void setList(WaybillPackingData data) {
		if (data != null) {
			vWaybillNumber.add(data.getPackingNumber());	
		}
		
		if (adapter == null) {
			adapter = new AdapterPackingN<AdapterData.Item>(getActivity(), R.layout.item_packing_n);
		}
		
		setListAdapter(adapter);
		
		if (data != null) {
			adapter.addItem(data);
		}
		
		setListShown(true);
		
		doReset();
	}
	
	/**
	 * Fields are null-checked so the reset is harmless if it runs before views are bound.
	 */
	private void doReset() {
//		1. Freight Number 
//		2. 수취지점 
//		3. Freight 종류 = Pouch
//		4. Box 배송 = RT
//		5. 배송설명 
//		6. 배송요청사항 
		
		if (etFreightNum != null) {
			// Clearing the text fires the watcher with count 0 and an empty string, which matches
			// no digit count, so the type is left to the steps below.
			etFreightNum.getText().clear();	
		}
		
		if (etRecipientStore != null) {
			etRecipientStore.getText().clear();	
		}
		
		if (etDescription != null) {
			etDescription.getText().clear();
		}
		 
		if (etRequest != null) {
			etRequest.getText().clear();
		}
		
		if (rgFreightType != null) {
			// Checking Pouch fires the change listener and hides the box row; rbRt is still
			// checked so the next switch to Box starts on RT.
			rgFreightType.check(R.id.rbPouch);
		}
		
		if (rgBoxDeliveryType != null) {
			rgBoxDeliveryType.check(R.id.rbRt);
		}
	}
	
	/**
	 * Empties only the list; the form is cleared separately by doReset.
	 */
	private void doAdapterReset() {
		if (adapter != null) {
			adapter.clear();
		}
	}
	
	/**
	 * After OK, clears both the form and the list; cancel keeps everything.
	 */
	private void doDeliveryInfoReset() {
		new AlertDialog.Builder(getActivity())
		.setMessage(R.string.dialog_reset)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				doReset();
				doAdapterReset();
			}
		})
		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.create().show();
	}
	
	// =========
	// OnClickListener
	// =========
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.etRecipientStore:
				showDialogStoreSearch();
				break;
			case R.id.btnRegister:
				doRegister();
				break;
			case R.id.btnCancel:
				doModifyCancel();
				break;
			case R.id.rbPouch:
			case R.id.rbBox:
			case R.id.rbProduct:
				// Freight type taps pass the tapped id so the freight number can be cleared when
				// the type changes.
				doCheckPickupCompleteStatus(v.getId());
				break;
			case R.id.btnMoidfy:
				showDialogModifyDone();
				break;
			case R.id.btnPackingNumberRegister:
				doPackingDataCreate();
				break;
			case R.id.btnReset:
				doDeliveryInfoReset();
				break;
			default:
				break;
			}
		}
	};

	// =========
	// Set Private flow 
	// =========
	
	private void showDialogStoreSearch() {
		// Picking a row and the store-check callback both end in setStore, so the field and
		// recipientStore are always set together.
		DialogManager.showDialogStoreSearch(getActivity(), 
				new DialogManager.OnItemClickListener() {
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
	
	private void setStore(StoreMasterByUserData data) {
		recipientStore = data;
		// For example storeName "Central", brandId "A1" and storeId "0042" show as
		// "Central(A10042)".
		String storeInfo = "(" + data.brandId + data.storeId + ")";
		etRecipientStore.setText(data.storeName + storeInfo);
	}
	
	/**
	 * Only showing the row resets it to RT; hiding leaves the choice, which checkDeliveyType
	 * ignores unless Box is checked.
	 */
	private void setBoxDeliveryTypeVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			rgBoxDeliveryType.check(R.id.rbRt);
		}
		
		tvBoxDelivery.setVisibility(visibility);
		rgBoxDeliveryType.setVisibility(visibility);
	}
	
	
	/**
	 * Moves the cursor to the end of the scanned text, then sets the type directly because the
	 * watcher skips a whole-text replace.
	 */
	private void setPackingNumber(String packingNumber) {
		etFreightNum.setText(packingNumber);
		etFreightNum.setSelection(etFreightNum.length());
		setPackingTypeByPackingNum(packingNumber);
	}
	
	/**
	 * A length equal to the pouch count forces Pouch. The box count switches to Box only from
	 * Pouch, so a checked Product stays. Any other length changes nothing.
	 */
	private void setPackingTypeByPackingNum(String packingNumber) {
		if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_POUCH) {
			rgFreightType.check(R.id.rbPouch);
		} else if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_BOX) {
			if (rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch) {
				rgFreightType.check(R.id.rbBox);
			}
		}
	}
	
	/**
	 * Looks the whole packing number up in StoreManager once it reaches the store digit count; a
	 * hit sets the recipient, a miss clears both the field and recipientStore. Shorter input is
	 * ignored.
	 */
	private void checkStore(String packingNumber) {
		if (packingNumber.length() >= Constant.DIGIT_COUNT_STORE) {
			StoreMasterByUserData data = StoreManager.get(getActivity()).getStore(packingNumber.toString());
			if (data != null) {
				setStore(data);
			} else {
				etRecipientStore.getText().clear();
				recipientStore = null;
			}
			if (App.isDebug() && data != null) {
				Log.d(TAG, "checkStore: data.storeName " + data.storeName);
			}
		}
	}
	
	// Clears the freight number when the freight type changes away from or to Pouch
	private void doCheckPickupCompleteStatus(int id) {
		// While Pouch is checked any type tap clears the number; while another type is checked
		// only a tap on Pouch does.
		if (rgFreightType.getCheckedRadioButtonId() != R.id.rbPouch) {
			if (id == R.id.rbPouch) {
				etFreightNum.getText().clear();
			}
		} else {
			etFreightNum.getText().clear();
		}
	}
	
	/**
	 * Maps the checked button to P, B or M, and returns null when none is checked.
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
	 * Any type but Box yields RT; for Box the result follows the box group and is null if neither
	 * RT nor DD is checked.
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
	
	private void doModifyCancel() {
		goToWaybillInquiry();
	}
	
	/**
	 * Every existing entry of each packing is overwritten with the current form values. A packing
	 * with 3 entries yields 3 request items with the same packing number and types, and one with
	 * no entries yields a single new item. Recipient fields are replaced only if a store was
	 * picked in this screen; otherwise each entry keeps its old recipient.
	 */
	private void doModify() {
		VectorDeliveryRequestData requestDatas = new VectorDeliveryRequestData();
		
	 	for (int i = 0; i < adapter.getCount(); i++) {
			AdapterData.Item item = adapter.getItem(i);
			if (item != null) {
				WaybillPackingData data = (WaybillPackingData) item.data;
				if (data != null) {
					Log.d(TAG, "doModify >>>>>>" + data.getCount());
					if (data.getCount() == 0) {
						DeliveryRequestData info = createDeliveryRequestData(new DeliveryRequestData());
						requestDatas.add(info);
					} else {
						for (DeliveryRequestData info : data.getDeliveryRequestData()) {
							info = createDeliveryRequestData(info);
							requestDatas.add(info);
						}
					}
				}
			}
		}
	 	
	 	requestUpdateDeliveryRequest(requestDatas);
	}
	
	/**
	 * After OK the row is removed unless the adapter is already empty.
	 */
	private void showDialogDelete(final AdapterData.Item item) {
		new AlertDialog.Builder(getActivity())
		.setMessage(R.string.dialog_delete)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (adapter != null && !adapter.isEmpty()) {
					adapter.remove(item);
				}
			}
		})
		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.create().show();
	}
	
	/**
	 * Confirms before clearing only the freight number field.
	 */
	private void showDialogPackingNumberReset() {
		new AlertDialog.Builder(getActivity())
		.setMessage(R.string.dialog_pickup_reset)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				etFreightNum.getText().clear();
			}
		})
		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.create().show();
	}
	
	/**
	 * Confirms before doModify sends the update.
	 */
	private void showDialogModifyDone() {
		new AlertDialog.Builder(getActivity())
		.setMessage(R.string.dialog_modify_done)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				doModify();
			}
		})
		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.create().show();
	}
	
	/**
	 * The checks run in order: the number is not empty, matches the barcode pattern, belongs to
	 * the logged-in user's store, and a recipient is shown. Only then is the packing added; each
	 * failure shows its own toast or alert.
	 */
	private void doPackingDataCreate() {
		// 1. 송장번호를 입력했는가? 
		if (!TextUtils.isEmpty(etFreightNum.getText().toString())) {
		// 1.1 Y. 매칭을 검사한다.
			if (Utils.checkMatchingPatternOfNumber(etFreightNum.getText().toString())) {
			
			// 1.1.1 Y. 해당 매장에 존재하는 송장번호인가?
				UserAuthenticationdata user = AuthManager.get(getActivity()).getUser();
				// Checks the number against the logged-in user's brandID and storeID.
				if (Utils.checkValidityByStoreData(user.brandID, user.storeID, etFreightNum.getText().toString())) {
					
			// 1.1.1.1 Y. 수취지점을 선택 하였는가?
					if (!TextUtils.isEmpty(etRecipientStore.getText().toString())) {
						// The check tests the field text, not recipientStore.
						addPackingData();
					} else {
	// 1.1.1.1.1 N. 수취지점을 선택 해 주세요. (Toast)
						Toast.makeText(getActivity(), R.string.toast_select_store, Toast.LENGTH_LONG).show();
					}
							
				} else {
			// 1.1.1.2 N. 인 경우 "해당 경로 Pouch 또는 Box 결과 없음" 처리.
					DialogManager.showAlertDialog(getActivity(), 
							R.string.dialog_not_waybill_number_in_store,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Clears the rejected number so the next scan or entry starts
									// empty.
									etFreightNum.getText().clear();
								}
							}
					);
				}
				
			// 1.1.2 N. "올바르지 않은 바코드 입니다" 
			} else {
				// Pattern mismatch leaves the text in place for correction.
				DialogManager.showAlertDialog(getActivity(), R.string.dialog_incorrect_code);	
			}
		// 1.2 N. 송장번호 입력 요청 (Toast)
		} else {
			// Empty field: the freight hint string is shown as a toast.
			Toast.makeText(getActivity(), R.string.hint_freight, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Builds a snapshot of the form. doReset, run by setList, clears the recipient field but not
	 * recipientStore; since doPackingDataCreate tests the field, a store must be picked again for
	 * the next packing.
	 */
	private void addPackingData() {
		WaybillPackingData packingData = new WaybillPackingData();
		
		packingData.setPackingNumber(etFreightNum.getText().toString()); 		// 송장번호
		packingData.setPackingType(checkPackingType()); 							// 클릭한 타입
		packingData.setDeliveyType(checkDeliveyType()); 							// 클릭한 타입
		packingData.setRecipientStore(recipientStore);							// 수취지점
		packingData.setFreighDescription(etDescription.getText().toString()); 	// 배송설명
		packingData.setDeliveryNotices(etRequest.getText().toString()); 			// 배송요청사항
		// The logged-in user is stored with each packing.
		packingData.setUser(AuthManager.get(getActivity()).getUser());
		
		setList(packingData);
	}
	
	/**
	 * A new dialog is built on each tap. Registration passes vWaybillNumber through
	 * setWaybillPackingData; modify uses showWaybillPackingData. Scans stay off until onConfirm.
	 */
	private void gotoPackingDetail(WaybillPackingData data) {
		mDialogShowPackingData = new DialogShowWaybillPackingData(
				getActivity(), 
				new DialogShowWaybillPackingData.OnClickListener() {

					@Override
					public void onConfirm(WaybillPackingData update) {
						if (mDialogShowPackingData != null) {
							mDialogShowPackingData.dismiss();
						}
						updatePackingList(update);
						isScanEnable = true;
					}

					@Override
					public void onAdd(String waybillNumber) {
						// Keeps the shared vector in step with numbers added in the dialog.
						vWaybillNumber.add(waybillNumber);
					}

					@Override
					public void onDelete(String waybillNumber) {
						// Removes the first matching string only.
						vWaybillNumber.remove(waybillNumber);	
					}
		});
		
		if (mRequestDeliveryState == Type.RequestDeliveryState.REGISTRATION) {
			mDialogShowPackingData.setWaybillPackingData(data, vWaybillNumber);	
		} else if (mRequestDeliveryState == Type.RequestDeliveryState.MODIFY) {
			mDialogShowPackingData.showWaybillPackingData(data);
		}
		mDialogShowPackingData.show();
		
		isScanEnable = false;
	}
	
	/**
	 * In registration the freight field is cleared after a confirm; modify keeps it.
	 */
	private void updatePackingList(WaybillPackingData packingData) {
		if (mRequestDeliveryState == Type.RequestDeliveryState.REGISTRATION) {
			if (etFreightNum != null) {
				etFreightNum.getText().clear();
			}
		}
		
		if (adapter != null) {
			// The dialog edits the packing that its row already holds, so the row is only redrawn.
			adapter.notifyDataSetChanged();
		}
	}
	
	// =========
	// Network 
	// =========
	private DeliveryRequestData createDeliveryRequestData(DeliveryRequestData info, WaybillPackingData packing) {
		// Used by doRegister. Each entry is filled from the packing's own stored values, with the
		// logged-in user as sender and the current time as deliveryDate. The packing's types and
		// recipient store must be non-null.
		UserAuthenticationdata user = AuthManager.get(getActivity()).getUser();
		
		info.deliveryDate = Formatter.toServer((new Date()).getTime());
		info.senderbrandID = user.brandID;
		info.senderCustomerID = user.customerID;
		info.senderStoreID = user.storeID;
		info.packingType = packing.getPackingType().name();
		info.delivType = packing.getDeliveyType().name();
		info.packingNumber = packing.getPackingNumber();
		info.freighDescription = packing.getFreighDescription();
		info.deliveryNotices = packing.getDeliveryNotices();
		info.recipientBrandID = packing.getRecipientStore().brandId;
		info.recipientCustomerID = packing.getRecipientStore().custId;
		info.recipientSoterID = packing.getRecipientStore().storeId;
		info.recvStoreName = packing.getRecipientStore().storeName;
		
		return info;
	}
	
	/**
	 * Used by doModify. Values come from the current form rather than from the packing, and the
	 * recipient is overwritten only if recipientStore is set.
	 */
	private DeliveryRequestData createDeliveryRequestData(DeliveryRequestData info) {
		if (recipientStore != null) {
			info.recipientBrandID = recipientStore.brandId;
			info.recipientCustomerID = recipientStore.custId;
			info.recipientSoterID = recipientStore.storeId;
			info.recvStoreName = recipientStore.storeName;
		}
	
		info.packingType = checkPackingType().name();
		info.delivType = checkDeliveyType().name();
		info.packingNumber = etFreightNum.getText().toString();
		info.freighDescription = etDescription.getText().toString();
		info.deliveryNotices = etRequest.getText().toString();
		return info;
	}

	/**
	 * A packing with no entries adds nothing and shows the hint_track toast, but the rest is still
	 * sent. For example, packings with 2 and 0 entries give 2 request items and one toast.
	 */
	private void doRegister() {
		if (adapter == null && adapter.isEmpty()) {
			return;
		}
		
		if (adapter != null && !adapter.isEmpty()) {
			VectorDeliveryRequestData requestDatas = new VectorDeliveryRequestData();
			
			for (int i = 0; i < adapter.getCount(); i++) {
				AdapterData.Item item = adapter.getItem(i);
				if (item != null) {
					WaybillPackingData data = (WaybillPackingData) item.data;
					if (data != null) {
						if (data.getCount() != 0) {
							for (DeliveryRequestData info : data.getDeliveryRequestData()) {
								info = createDeliveryRequestData(info, data);
								requestDatas.add(info);
							}
						} else {
							Toast.makeText(getActivity(), R.string.hint_track, Toast.LENGTH_LONG).show();
						}
					}
				}
			}
			
			// The progress dialog is shown only for registration and dismissed in the create
			// request's onPostExecute.
			if (mRequestDeliveryState == Type.RequestDeliveryState.REGISTRATION) {
				DialogManager.showProgress(getActivity());
				requestCreateDeliveryRequestData(requestDatas);	
			}
		}
	}
	
	
	/**
	 * On a result with processResult true, returns to the inquiry screen; otherwise the server
	 * message is shown as a toast. No progress dialog is used for updates.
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
					App.showToastDebug(getActivity(), data.toString());
					
					if (data.processResult) {
						goToWaybillInquiry();
					} else {
						Toast.makeText(getActivity(), data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		// Runs on AsyncTask's parallel executor rather than the serial one.
		AsyncTaskCompat.executeParallel(request);
	}
	
	private void requestCreateDeliveryRequestData(VectorDeliveryRequestData datas) {
		RequestCreateDeliveryRequest request = new RequestCreateDeliveryRequest(datas) {

			@Override
			protected void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
//				요청 완료 후 성공 시 Main View 초기화
				DialogManager.dismissProgress();
				if (result != null && result instanceof DeliveryRequestResult) {
					
					DeliveryRequestResult data = (DeliveryRequestResult) result;
					App.showToastDebug(getActivity(), data.toString());
					
					if (data.processResult) {
						// Success clears both the form and the list, ready for the next batch.
						doReset();
						doAdapterReset();
					} else {
						Toast.makeText(getActivity(), data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
			
		};
		AsyncTaskCompat.executeParallel(request);
	}
	
}

/*
 * Shows one load or unload packing in a dialog and lets the user add or delete the waybill numbers
 * tied to it. Each record of the packing keeps its waybill numbers as one comma-separated string.
 * The dialog splits these strings into one list row per number, and after a scan, a typed entry or
 * the delete of a number row it joins the rows again and writes them back into the first record.
 * Two entry points fill the list: setDeliveryLoadPackingData keeps the waybill input, while
 * showDeliveryLoadData hides it and, for a transmitted packing, lists whole records instead of
 * numbers. The scanner listener is registered when the dialog is created and removed on dismiss,
 * and the caller's listener is told of confirm and of deletes of transmitted records.
 */
package com.talvanix.scm.euclid.mobileconnect.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData.Item;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterLoadUnload;
import com.talvanix.scm.euclid.mobileconnect.defined.Constant;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.defined.Type.LoadUnloadType;
import com.talvanix.scm.euclid.mobileconnect.manager.ScannerManager;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryLoad;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryUnload;
import com.talvanix.scm.euclid.mobileconnect.model.LoadUnloadPackingData;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryLoad;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryUnload;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseLoad;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseUnload;
import com.talvanix.scm.euclid.mobileconnect.model.WaybillData;
import com.talvanix.scm.euclid.mobileconnect.model.WhseLoad;
import com.talvanix.scm.euclid.mobileconnect.model.WhseUnload;
import com.talvanix.scm.euclid.mobileconnect.util.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * mType is fixed at construction and picks which of the four record vectors is read and rewritten,
 * while mPackingData is the packing on screen. One of the two setters must assign mPackingData
 * before a scan, typed entry or long click is handled, since those paths read it without a null
 * check.
 */
public class DialogShowLoadUnloadPackingData extends Dialog {

	/**
	 * TAG
	 */
	private final String TAG = DialogShowDeliveryPackingData.class.getSimpleName();
	
	/**
	 * Context
	 */
	private Context mContext;
	
	/**
	 * Packing Data
	 */
	private LoadUnloadPackingData mPackingData;
	
	/**
	 * TextView
	 */
	private TextView tvConfirmedProductNum;
	/**
	 * EditText
	 */
	private EditText etWaybillNum;
	/**
	 * ListView
	 */
	private ViewPinnedSectionList lvList;
	
	/**
	 * OnClickListener
	 */
	private OnClickListener onClickListener = null;
	
	/**
	 * Adapter
	 */
	private AdapterLoadUnload<AdapterData.Item> loadUnloadAdapter;
	
	
	/**
	 * Integer
	 */
	private int confirmCount = 0;	
	
	/**
	 * Type
	 */
	private LoadUnloadType mType;


	/**
	 * Callback to the screen that opened the dialog: onConfirm receives the packing as it stands
	 * when OK is pressed, and onDelete receives a vector holding just the transmitted record that
	 * was removed.
	 */
	public interface OnClickListener {
		public void onConfirm(LoadUnloadPackingData db);		
		
		public void onDelete(Object info);
	}
	
	
	public DialogShowLoadUnloadPackingData(Context context) {
		// This constructor sets no fields and inflates no layout, so the setters and scan
		// handling, which need mContext and the views, work only after the three-argument
		// constructor.
		super(context);
	}	
	
	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public DialogShowLoadUnloadPackingData(Context context, LoadUnloadType type, OnClickListener listener) {
		super(context);

		this.mContext = context;
		this.mType = type;
		this.onClickListener = listener;

		// init runs after the field initializers, so buttonOnClickListener is already assigned
		// when it is attached to the OK button.
		init();
	}

	/**
	 * Init
	 */
	private void init() {
		// The no-title feature has to be requested before setContentView, or the window rejects
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_packing_info);
		// The size is set after the content so the dialog spans the screen width and is only as
		// tall as its content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		/* findViewById Button */
		findViewById(R.id.btnConfirmOk).setOnClickListener(buttonOnClickListener);
		tvConfirmedProductNum = (TextView) findViewById(R.id.tvConfirmedProductNum);
		etWaybillNum = (EditText) findViewById(R.id.etWaybillNum);
		etWaybillNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A code is searched only once the field holds exactly
				// Constant.SCANCODE_DIGIT_COUNT_WAYBILL characters. doSearchBarcode clears the
				// field, which fires this callback again with length zero, so the search is not
				// repeated.
				if (App.isDebug()) {
					if (s.length() == Constant.SCANCODE_DIGIT_COUNT_WAYBILL) {
						doSearchBarcode(s.toString());
					}
				} else {
					if (s.length() == Constant.SCANCODE_DIGIT_COUNT_WAYBILL) {
						doSearchBarcode(s.toString());
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}		
		});

		/* findViewById ListView */
		lvList = (ViewPinnedSectionList) findViewById(android.R.id.list);		
	}
	
	/**
	 * Button on Click Listener
	 */
	private android.view.View.OnClickListener buttonOnClickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
				case R.id.btnConfirmOk:					
					// Passes whatever mPackingData holds, which is null if neither setter has run.
					// The dialog is not dismissed here.
					onClickListener.onConfirm(mPackingData);
					break;
			}
		}
	};
	
	/**
	 * Dismiss close scan listener
	 */
	@Override
	public void dismiss() {
		super.dismiss();

		// Uses the same connection check as onCreate, so the listener is removed only in the state
		// where it could have been registered.
		if (ScannerManager.get(mContext).isConnected()) {
			ScannerManager.get(mContext).unregisterScanListener(onScanListener);
		}
	}

	/**
	 * On Create open scan listener
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Dialog.onCreate runs on the first show, so scans reach this dialog only once it is on
		// screen.
		if (ScannerManager.get(mContext).isConnected()) {
			ScannerManager.get(mContext).registerScanListener(onScanListener);
		}
	}

	/**
	 * Set Data
	 * 
	 * @param data
	 */
	public void setDeliveryLoadPackingData(LoadUnloadPackingData data) {
		// The field is set first because showPackingTypeNumber reads mPackingData, not its
		// argument.
		mPackingData = data;
		showPackingTypeNumber(data);
		// ====신규, 저장 데이터 처리(운송장번호 포함)====
		findViewById(R.id.llProductNumInfo).setVisibility(View.GONE);

		// An existing adapter is reused and never cleared, so calling a setter twice lists the
		// same rows twice.
		if (loadUnloadAdapter == null) {
			loadUnloadAdapter = new AdapterLoadUnload<AdapterData.Item>(mContext, R.layout.item_delivery_waybill);
		}
		
		// Each record with a waybill string adds one row per number, and each row points back at
		// its record. For example, records holding "A,B" and null give two rows, both tied to the
		// first record.
		if (mType == LoadUnloadType.DeliveryLoad) {
			VectorDeliveryLoad datas = mPackingData.getDeliveryLoadDatas();
			
			if (datas.size() != 0) {
				for (DeliveryLoad load : datas) {					
					if (load.waybillNumber != null) {
						splitWaybillNumber(load.waybillNumber, load);
					}
				}
			}
		
		} else if (mType == LoadUnloadType.DeliveryUnload) {
			VectorDeliveryUnload datas = mPackingData.getDeliveryUnloadDatas();
			
			if (datas.size() != 0) {
				for (DeliveryUnload load : datas) {					
					if (load.waybillNumber != null) {
						splitWaybillNumber(load.waybillNumber, load);
					}
				}
			}
			
		} else if (mType == LoadUnloadType.WhseLoad) {
			VectorWhseLoad datas = mPackingData.getWhesLoadDatas();
			
			if (datas.size() != 0) {
				for (WhseLoad load : datas) {					
					if (load.waybillNumber != null) {
						splitWaybillNumber(load.waybillNumber, load);
					}
				}
			}
			
		} else if (mType == LoadUnloadType.WhseUnload) {
			VectorWhseUnload datas = mPackingData.getWhesUnloadDatas();
			
			if (datas.size() != 0) {
				for (WhseUnload load : datas) {					
					if (load.waybillNumber != null) {
						splitWaybillNumber(load.waybillNumber, load);
					}
				}
			}
		}
		
		lvList.setAdapter(loadUnloadAdapter);		
		// Long clicks here pass false, so a delete always removes one number row and rewrites the
		// waybill string.
		lvList.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (loadUnloadAdapter != null) {
					AdapterData.Item item = loadUnloadAdapter.getItem(position);
					if (item != null) {
						showDialogDelete(item, false);
					}
				}
				
				// Returning true consumes the long click, so no ordinary item click follows it.
				return true;
			}
		});
	}
	
	/**
	 * Show Dialog Delete
	 * @param item
	 */
	private void showDialogDelete(Item item, boolean isDecided) {
		new AlertDialog.Builder(mContext)
				.setMessage(R.string.dialog_delete)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Long clicks in setDeliveryLoadPackingData pass false, and those in
						// showDeliveryLoadData pass true. A packing not yet transmitted has the row
						// removed and the waybill string rewritten. A transmitted one has the whole
						// record removed, and the listener is told.
						if (!isDecided) {
							doDeleteUndecidedData(item, true);
						} else {
							if (!mPackingData.getIsTransmission()) {
								doDeleteUndecidedData(item, true);
							} else {
								doDeleteTransmission(item);
							}
						}
					} 
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
	}
	
	/**
	 * Delete Undecided Data
	 * @param item
	 */
	private void doDeleteUndecidedData(Item item, Boolean isUpdate) {
		// The row is removed before updateWaybillNumber runs, so the rebuilt string leaves out the
		// deleted number.
		loadUnloadAdapter.remove(item);
		
		if (isUpdate) {
			updateWaybillNumber();
		} else {
			if (((WaybillData) item.data).obj instanceof DeliveryLoad) {
				mPackingData.removeDeliveryLoad((DeliveryLoad) ((WaybillData) item.data).obj);
			} else if (((WaybillData) item.data).obj instanceof DeliveryUnload) {
				mPackingData.removeDeliveryUnload((DeliveryUnload) ((WaybillData) item.data).obj);
			} else if (((WaybillData) item.data).obj instanceof WhseLoad) {
				mPackingData.removeWhseLoad((WhseLoad) ((WaybillData) item.data).obj);
			} else if (((WaybillData) item.data).obj instanceof WhseUnload) {
				mPackingData.removeWhseUnload((WhseUnload) ((WaybillData) item.data).obj);
			}
		}
	}

	/**
	 * Delete Transfer Data
	 * @param item
	 */
	private void doDeleteTransmission(Item item) {
		// Rows reaching this method come from the transmitted branch of showDeliveryLoadData, so
		// item.data is the record itself, not a WaybillData.
		loadUnloadAdapter.remove(item);

		if (mType == LoadUnloadType.DeliveryLoad) {
			VectorDeliveryLoad info = new VectorDeliveryLoad();
			if (item.data instanceof DeliveryLoad) {
				DeliveryLoad dl = (DeliveryLoad) item.data;
				info.add(dl);
			}

			mPackingData.removeDeliveryLoad((DeliveryLoad) item.data);
			// The listener gets a one-element vector of the type chosen by mType. The record has
			// already been taken out of mPackingData by then.
			onClickListener.onDelete(info);
		} else if (mType == LoadUnloadType.DeliveryUnload) {
			VectorDeliveryUnload info = new VectorDeliveryUnload();
			if (item.data instanceof DeliveryUnload) {
				DeliveryUnload du = (DeliveryUnload) item.data;
				info.add(du);
			}

			mPackingData.removeDeliveryUnload((DeliveryUnload) item.data);
			onClickListener.onDelete(info);
		} else if (mType == LoadUnloadType.WhseLoad) {
			VectorWhseLoad info = new VectorWhseLoad();
			if (item.data instanceof WhseLoad) {
				WhseLoad wl = (WhseLoad) item.data;
				info.add(wl);
			}

			mPackingData.removeWhseLoad((WhseLoad) item.data);
			onClickListener.onDelete(info);
		} else if (mType == LoadUnloadType.WhseUnload) {
			VectorWhseUnload info = new VectorWhseUnload();
			if (item.data instanceof WhseUnload) {
				WhseUnload wu = (WhseUnload) item.data;
				info.add(wu);
			}

			mPackingData.removeWhseUnload((WhseUnload) item.data);
			onClickListener.onDelete(info);
		}
	}
	
	/**
	 * Split String - Waybill number
	 * @param String-waybill number, Object
	 */
	private void splitWaybillNumber(String waybillNumbers, Object source) {
		// List 형식으로 변환
		List<String> waybillNumList = Arrays.asList(waybillNumbers.split(","));
		
		// split drops trailing empty strings and isEmpty skips the inner ones, so "A,,B," yields
		// just the rows A and B.
		for (int i = 0; i < waybillNumList.size(); i++) {
			if (waybillNumList.get(i) != null) {
				if (!TextUtils.isEmpty(waybillNumList.get(i))) {
					Log.d(TAG, "splitWaybillNumber >>>>>>> waybillNumList.get(i): " + waybillNumList.get(i));
					
					WaybillData waybill = new WaybillData();
					waybill.obj = source;
					waybill.waybillNumber = waybillNumList.get(i);
					
					loadUnloadAdapter.addItem(waybill);	
				}
			}
		}		
	}
	
	/**
	 * Create Waybill Data and add it to the list
	 * 
	 * @param waybillNumber, source
	 */
	private void createWaybillData(String waybillNumber, Object source) {
		WaybillData waybill = new WaybillData();
		waybill.obj = source;
		waybill.waybillNumber = waybillNumber;
		loadUnloadAdapter.addItem(waybill);
	}
	
	/**
	 * Write listed waybill numbers back to the packing data
	 */
	private void updateWaybillNumber() {
		// Joins the listed numbers, each followed by a comma, and stores the result in the first
		// record of the type given at construction. That record then holds every listed number,
		// so the records after it are dropped.
		String waybillNumbers = "";
		
		for (int i = 1; i < loadUnloadAdapter.getCount(); i++) {
				Item item = loadUnloadAdapter.getItem(i);
				waybillNumbers += ((WaybillData)item.data).waybillNumber + ",";
		}
		
		// An empty join is stored as null rather than as an empty string, so both loaders skip the
		// record instead of splitting it.
		if (waybillNumbers.equals("")) {
			waybillNumbers = null;
		}

		if (mType == LoadUnloadType.DeliveryLoad) {
			// get(0) needs at least one record of this type. setSize(1) then cuts the vector to
			// that record, so a packing with three records keeps only the first.
			mPackingData.getDeliveryLoadDatas().get(0).waybillNumber = waybillNumbers;
			mPackingData.getDeliveryLoadDatas().setSize(1);
		} else if (mType == LoadUnloadType.DeliveryUnload) {
			mPackingData.getDeliveryUnloadDatas().get(0).waybillNumber = waybillNumbers;
			mPackingData.getDeliveryUnloadDatas().setSize(1);
		} else if (mType == LoadUnloadType.WhseLoad) {
			mPackingData.getWhesLoadDatas().get(0).waybillNumber = waybillNumbers;
			mPackingData.getWhesLoadDatas().setSize(1);
		} else if (mType == LoadUnloadType.WhseUnload) {
			mPackingData.getWhesUnloadDatas().get(0).waybillNumber = waybillNumbers;
			mPackingData.getWhesUnloadDatas().setSize(1);
		}
		
		Log.d(TAG, "updateWaybillNumber >>>>>>>> str : " + waybillNumbers);
	}		
	
	/**
	 * Show Data
	 * @param data
	 */
	public void showDeliveryLoadData(LoadUnloadPackingData data) {
		// ====저장 데이터 처리====
		mPackingData = data;
		// Title Packing confirmed
		showPackingTypeNumber(data);
		// Hide waybill number input & total product quantity
		findViewById(R.id.llWaybillNumber).setVisibility(View.GONE);
		findViewById(R.id.llProductNumInfo).setVisibility(View.GONE);		

		if (loadUnloadAdapter == null) {
			loadUnloadAdapter = new AdapterLoadUnload<Item>(mContext, R.layout.item_delivery_waybill);
		}
		
		if (loadUnloadAdapter != null) {
			// A transmitted packing lists one row per record, with the record itself as the row
			// data. Its vector is chosen by the packing's own type rather than by mType.
			if (mPackingData.getIsTransmission()) {
				if (mPackingData.getLoadUnloadType() == LoadUnloadType.DeliveryLoad) {
					for (DeliveryLoad info : mPackingData.getDeliveryLoadDatas()) {
						loadUnloadAdapter.addItem(info);
					}
				} else if (mPackingData.getLoadUnloadType() == LoadUnloadType.DeliveryUnload) {
					for (DeliveryUnload info : mPackingData.getDeliveryUnloadDatas()) {
						loadUnloadAdapter.addItem(info);
					}					
				} else if (mPackingData.getLoadUnloadType() == LoadUnloadType.WhseLoad) {
					for (WhseLoad info : mPackingData.getWhesLoadDatas()) {
						loadUnloadAdapter.addItem(info);
					}					
				} else if (mPackingData.getLoadUnloadType() == LoadUnloadType.WhseUnload) {
					for (WhseUnload info : mPackingData.getWhesUnloadDatas()) {
						loadUnloadAdapter.addItem(info);
					}					
				}
			} else {
				// Not yet transmitted: one row per waybill number of the records that have one.
				if (mType == LoadUnloadType.DeliveryLoad) {
					VectorDeliveryLoad datas = mPackingData.getDeliveryLoadDatas();
					Log.d(TAG, "showDeliveryLoadData :::::: datas.size : " + datas.size());
					if (datas.size() != 0) {
						for (DeliveryLoad load : datas) {
							if (load.waybillNumber != null) {
								splitWaybillNumber(load.waybillNumber, load);
							}
						}
					}
				} else if (mType == LoadUnloadType.DeliveryUnload) {
					VectorDeliveryUnload datas = mPackingData.getDeliveryUnloadDatas();

					if (datas.size() != 0) {
						for (DeliveryUnload load : datas) {
							if (load.waybillNumber != null) {
								splitWaybillNumber(load.waybillNumber, load);
							}
						}
					}
				} else if (mType == LoadUnloadType.WhseLoad) {
					VectorWhseLoad datas = mPackingData.getWhesLoadDatas();

					if (datas.size() != 0) {
						for (WhseLoad load : datas) {
							if (load.waybillNumber != null) {
								splitWaybillNumber(load.waybillNumber, load);
							}
						}
					}
				} else if (mType == LoadUnloadType.WhseUnload) {
					VectorWhseUnload datas = mPackingData.getWhesUnloadDatas();

					if (datas.size() != 0) {
						for (WhseUnload load : datas) {
							if (load.waybillNumber != null) {
								splitWaybillNumber(load.waybillNumber, load);
							}
						}
					}
				}
			}		

		}
		lvList.setAdapter(loadUnloadAdapter);		
		lvList.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (loadUnloadAdapter != null) {
					AdapterData.Item item = loadUnloadAdapter.getItem(position);
					if (item != null) {
						// Passes true so that showDialogDelete chooses between the two delete
						// paths by the packing's transmission state.
						showDialogDelete(item, true);
					}
				}
				
				return true;
			}
		});
	}
	
	/**
	 * Show packing type and number
	 */
	private void showPackingTypeNumber(LoadUnloadPackingData data) {		
		TextView packingInfo = (TextView) findViewById(R.id.tvPackingInfo);		
		
		// Type.PackingType.getTypeName maps the packing type's enum name to a string resource id.
		// The title shows that text, a space, then the packing number.
		String type = mContext.getResources().getString(Type.PackingType.getTypeName(mPackingData.getPackingType().name()));
		
		packingInfo.setText(type + " " + mPackingData.getPackingNumber());
	}
	
	/**
	 * Add WaybillData to list
	 * @param barcode - waybill number
	 */
	private void doSearchBarcode(String barcode) {

		if (etWaybillNum != null) {
			// The field is cleared before the duplicate check, so a repeated code also leaves the
			// input empty for the next entry.
			etWaybillNum.getText().clear();
		}
		
		// A new row carries only the number and no source record, and updateWaybillNumber stores
		// it into the first record at once. Scanning the same code twice therefore adds only one
		// row.
		if (!isWaybillNumberEquals(barcode)) {
			WaybillData data = new WaybillData();
			data.waybillNumber = barcode;
			loadUnloadAdapter.addItem(data);
			// 데이터 추가되면 DB 업데이트
			updateWaybillNumber();

			loadUnloadAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Check waybillNumber exist
	 */
	private boolean isWaybillNumberEquals(String barcode) {
		// Checks every row in turn and skips rows whose data is null. equals on the barcode
		// returns false for a row whose number is null.
		for (int i = 0; i < loadUnloadAdapter.getCount(); i++) {
			if ((WaybillData) loadUnloadAdapter.getItem(i).data != null) {
				if (barcode.equals(((WaybillData) loadUnloadAdapter.getItem(i).data).waybillNumber)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * 바코드 스캔리스너
	 */
	private ScannerManager.OnScanListener onScanListener = new ScannerManager.OnScanListener() {
		@Override
		public void onScan(String result) {
			// A sent packing takes no waybills (its input is hidden), so a scan leaves it as it is.
			if (Boolean.TRUE.equals(mPackingData.getIsTransmission())) {
				return;
			}
			// Unlike typed input, a scan has no length check: the result is passed through
			// Utils.substringPackingNumber and searched directly.
			doSearchBarcode(Utils.substringPackingNumber(result));
		}
	};	
	
}

/*
 * Lets a user collect barcodes for one of four load/unload kinds (delivery load, delivery unload,
 * warehouse load, warehouse unload) and send the pending ones to the server in one batch. The kind
 * arrives as a serializable argument set by newInstance and read in onViewCreated. It picks the
 * title, the labels, the content URI that is watched, and which TransactionManager add, get and
 * delete calls and which request class are used. Scanned or typed codes go through addData into
 * local storage. The observer, the return from the detail screen and each successful reply call
 * setNotTransactionCount, which reloads the pending rows into datas and shows their number on the
 * button. Register sends datas asynchronously, and on success the sent rows are deleted and the
 * count is refreshed.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.delivery;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.AsyncTaskCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.delivery.ActLoadUnload;
import com.talvanix.scm.euclid.mobileconnect.defined.RequestCode;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.manager.TransactionManager;
import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryLoad;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryUnload;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseLoad;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseUnload;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestCreateDeliveryLoading;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestCreateDeliveryUnloading;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestCreateWhseLoading;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestCreateWhseUnloading;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Vector;

/**
 * 배송점/물류센터 상차, 하차 통합 프래그먼트
 */
public class FragLoadUnload extends FragList {

	/* ==
	 * 변수 영역
	 * ==
	 */
	private static final String TAG = "FragLoadUnload";

	/** 컨텐츠 타입 */
	private Type.LoadUnloadType type;
	/** 비 거래건수 */
	private int notTransactionCount = 0;

	/** 데이터 */
	private Vector<? extends Object> datas;

	/** 사용자 정보 */
	private UserAuthenticationdata user;

	/** 비 거래 Button */
	private Button btnNotTransaction;

	/**
	 * Shows the last scanned or typed code; its keyboard done action adds the typed text as a
	 * code.
	 */
	private EditText etCode;

	/**
	 * Shown only for delivery kinds; addData reads the checked button to choose the load or unload
	 * subtype.
	 */
	private RadioGroup rgLoadType;

	/**
	 * The Handler is created on the thread that builds the fragment, so onChange runs there and
	 * re-counts pending rows after each change notified for the watched URI.
	 */
	private ContentObserver observer = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			setNotTransactionCount();
		}
	};

	/** 클릭 리스너 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btnRegister:
					onRegister();
					break;
				case R.id.btnNotTransaction:
					onNotTransaction();
					break;
			}
		}
	};

	/**
	 * Only IME_ACTION_DONE adds a code, tagged CreateType.MN; other actions return false so the
	 * editor keeps its default handling.
	 */
	private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean returnCode = false;
			if (EditorInfo.IME_ACTION_DONE == actionId) {
				addData(v.getText().toString(), Type.CreateType.MN);
				returnCode = true;
			}
			return returnCode;
		}
	};

	/* ==
	 * Life Cycle 영역
	 * ==
	 */

	public static final FragLoadUnload newInstance(Type.LoadUnloadType type) {
		// The kind is stored under "LOAD_UNLOAD_TYPE", the key that onViewCreated checks and that
		// goToNotTrasnsaction passes on to ActLoadUnload.
		Bundle args = new Bundle();
		args.putSerializable("LOAD_UNLOAD_TYPE", type);
		FragLoadUnload fragment = new FragLoadUnload();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected View setTopView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.frag_load_unload, container);
	}

	@Override
	protected View setBottomView(LayoutInflater inflater, ViewGroup container) {
		// No bottom area is given to FragList.
		return null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle bundle = getArguments();
		// Without a valid kind, the method returns before any view is bound, so no listeners are
		// attached and no count is shown.
		if(bundle == null || !bundle.containsKey("LOAD_UNLOAD_TYPE")) {
			return;
		}
		Serializable serial = bundle.getSerializable("LOAD_UNLOAD_TYPE");
		if(!(serial instanceof Type.LoadUnloadType)) {
			return;
		}

		type = (Type.LoadUnloadType)serial;
		user = AuthManager.get(getActivity()).getUser();

		setTitle(type.getResId());

		TextView tvName = (TextView)view.findViewById(R.id.tvName);
		EditText etName = (EditText)view.findViewById(R.id.etName);
		TextView tvLoadType = (TextView)view.findViewById(R.id.tvLoadType);
		rgLoadType = (RadioGroup)view.findViewById(R.id.rgLoadType);
		RadioButton rbAm = (RadioButton)view.findViewById(R.id.rbAm);
		RadioButton rbPm = (RadioButton)view.findViewById(R.id.rbPm);
		etCode = (EditText)view.findViewById(R.id.etCode);
		btnNotTransaction = (Button)view.findViewById(R.id.btnNotTransaction);
		Button btnRegister = (Button)view.findViewById(R.id.btnRegister);

		// Delivery kinds show the branch label and the user's branch name; warehouse kinds show
		// the warehouse label and name.
		tvName.setText((type == Type.LoadUnloadType.DeliveryLoad || type == Type.LoadUnloadType.DeliveryUnload) ? R.string.branch_name : R.string.whse_name);
		etName.setText((type == Type.LoadUnloadType.DeliveryLoad || type == Type.LoadUnloadType.DeliveryUnload) ? user.deliveryBranchName : user.whseName);
		
		if(type == Type.LoadUnloadType.DeliveryLoad || type == Type.LoadUnloadType.DeliveryUnload) {
			tvLoadType.setVisibility(View.VISIBLE);
			rgLoadType.setVisibility(View.VISIBLE);

			Calendar cal = Calendar.getInstance();
			rbAm.setText((type == Type.LoadUnloadType.DeliveryLoad) ? R.string.load_am : R.string.unload_am);
			rbPm.setText((type == Type.LoadUnloadType.DeliveryLoad) ? R.string.load_pm : R.string.unload_pm);
			// The default choice follows the clock: at 14:00 Calendar.AM_PM is PM, so rbPm is
			// checked.
			rgLoadType.check((cal.get(Calendar.AM_PM) == Calendar.AM) ? R.id.rbAm : R.id.rbPm);

		}

		etCode.setOnEditorActionListener(onEditorActionListener);
		btnRegister.setOnClickListener(onClickListener);
		btnNotTransaction.setOnClickListener(onClickListener);
		// The list area gets no adapter; pending rows are only counted here and opened in
		// ActLoadUnload.
		setListAdapter(null);
		// This first count fills datas, which doRegister reads when Register is clicked.
		setNotTransactionCount();
	}

	@Override
	public void onResume() {
		super.onResume();
		// notifyForDescendants is true, so changes under the kind's URI also trigger the observer;
		// it is registered only between onResume and onPause.
		getActivity().getContentResolver().registerContentObserver(type.getUri(), true, observer);
	}

	@Override
	public void onPause() {
		getActivity().getContentResolver().unregisterContentObserver(observer);
		super.onPause();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears any items other parts of the screen added, so this fragment shows no options
		// menu.
		menu.clear();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult >>> resultCode : "+resultCode);
		switch (requestCode) {
			// Re-counts whenever the detail screen closes, whatever resultCode it returns.
			case RequestCode.LOAD_UNLOAD_DETAIL:
				setNotTransactionCount();
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void onScan(String text) {
		super.onScan(text);
		// Scanned codes are tagged CreateType.HD, unlike typed ones.
		addData(text, Type.CreateType.HD);
	}

	/** 데이터 추가 */
	private void addData(String barcode, Type.CreateType createType) {
		// The code is echoed with the cursor at its end before the duplicate check, so a rejected
		// duplicate still shows in the field.
		etCode.setText(barcode);
		etCode.setSelection(etCode.length());

		// Duplicates are checked only among rows stored under this kind's URI.
		boolean isDuplication = TransactionManager.get().isDuplication(getActivity(), type.getUri(), barcode);
		if(!isDuplication) {
			switch(type) {
				case DeliveryLoad:
					// For delivery load, the AM button maps to LoadType.DELIV and the PM button to
					// LoadType.WHSE; for delivery unload, AM maps to UnloadType.WHSE and PM to
					// UnloadType.PU. Warehouse kinds ignore the radio group.
					TransactionManager.get().addDeliveryLoad(getActivity(), (rgLoadType.getCheckedRadioButtonId() == R.id.rbAm) ? Type.LoadType.DELIV : Type.LoadType.WHSE, user, barcode, createType);
					break;
				case DeliveryUnload:
					TransactionManager.get().addDeliveryUnload(getActivity(), (rgLoadType.getCheckedRadioButtonId() == R.id.rbAm) ? Type.UnloadType.WHSE : Type.UnloadType.PU, user, barcode, createType);
					break;
				case WhseLoad:
					TransactionManager.get().addWhseLoad(getActivity(), user, barcode, createType);
					break;
				case WhseUnload:
					TransactionManager.get().addWhseUnload(getActivity(), user, barcode, createType);
					break;
			}
		} else {
			Toast.makeText(getActivity(), R.string.toast_code_duplicate, Toast.LENGTH_LONG).show();
		}
	}

	/** 데이터 설정 */
	private void setData() {
		// Each call replaces datas with a new vector whose concrete type matches the kind, which
		// the casts in doRegister depend on.
		switch (type) {
			case DeliveryLoad:
				datas = TransactionManager.get().getDeliveryLoad(getActivity());
				break;
			case DeliveryUnload:
				datas = TransactionManager.get().getDeliveryUnload(getActivity());
				break;
			case WhseLoad:
				datas = TransactionManager.get().getWhseLoad(getActivity());
				break;
			case WhseUnload:
				datas = TransactionManager.get().getWhseUnload(getActivity());
				break;
		}
	}

	private void setNotTransactionCount() {
		// A screen that has left its activity has no button to count on.
		if (!isAdded()) return;
		setData();
		// The button shows the size of the freshly loaded pending vector.
		notTransactionCount = datas.size();
		btnNotTransaction.setText(getString(R.string.not_transaction_n, notTransactionCount));
	}

	private void onNotTransaction() {
		// With zero pending rows the button does nothing.
		if(notTransactionCount > 0) {
			goToNotTrasnsaction();
		}
	}

	private void onRegister() {
		doRegister();
	}

	private void doRegister() {
		// An empty batch shows no progress dialog and sends no request.
		if(!datas.isEmpty()) {
			// The dialog stays up until onPostExecute dismisses it.
			DialogManager.showProgress(getActivity());
			switch (type) {
				case DeliveryLoad:
					// Sends the vector loaded by the latest setNotTransactionCount, not a new read
					// of storage.
					requestCreateDeliveryLoad((VectorDeliveryLoad)datas);
					break;
				case DeliveryUnload:
					requestCreateDeliveryUnload((VectorDeliveryUnload)datas);
					break;
				case WhseLoad:
					requestCreateWhseLoad((VectorWhseLoad)datas);
					break;
				case WhseUnload:
					requestCreateWhseUnload((VectorWhseUnload)datas);
					break;
			}
		}
	}

	private void goToNotTrasnsaction() {
		startActivityForResult(new Intent(getActivity(), ActLoadUnload.class).putExtra("LOAD_UNLOAD_TYPE", type), RequestCode.LOAD_UNLOAD_DETAIL);
	}

	/** 배송점 소적재 등록 요청 실행 */
	private void requestCreateDeliveryLoad(final VectorDeliveryLoad datas) {
		// The reply may come after this screen has left its activity, so it uses the one that sent it.
		final Activity activity = getActivity();
		// The request gets the same vector that is later passed to deleteDeliveryLoad, so the
		// delete is given exactly the batch that was sent.
		RequestCreateDeliveryLoading request = new RequestCreateDeliveryLoading(datas) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				DialogManager.dismissProgress();
				// onPostExecute runs on the UI thread; a null result or one of another type only
				// dismisses the dialog, with no toast and no delete.
				if(result != null && result instanceof SingleTransactionResult) {
					SingleTransactionResult data = (SingleTransactionResult)result;
					if(data.processResult) {
						App.showToastDebug(getActivity(), data.toString());
						TransactionManager.get().deleteDeliveryLoad(activity, datas);
						// Refreshes the button after the delete; setNotTransactionCount returns
						// early if the fragment is no longer added.
						setNotTransactionCount();
						// The completion message is toast_load_unload_complete filled with the
						// load_sub label; a failed result shows the server's message instead.
						Toast.makeText(activity, activity.getString(R.string.toast_load_unload_complete, activity.getString(R.string.load_sub)), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(activity, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		// executeParallel runs the task on the thread pool executor rather than queuing it behind
		// other AsyncTasks.
		AsyncTaskCompat.executeParallel(request);
	}

	/** 배송점 하차 등록 요청 실행 */
	private void requestCreateDeliveryUnload(final VectorDeliveryUnload datas) {
		// The reply may come after this screen has left its activity, so it uses the one that sent it.
		final Activity activity = getActivity();
		// Follows the delivery load flow, but deletes through deleteDeliveryUnload and fills the
		// message with unload_sub.
		RequestCreateDeliveryUnloading request = new RequestCreateDeliveryUnloading(datas) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				DialogManager.dismissProgress();
				if(result != null && result instanceof SingleTransactionResult) {
					SingleTransactionResult data = (SingleTransactionResult)result;
					if(data.processResult) {
						App.showToastDebug(getActivity(), data.toString());
						TransactionManager.get().deleteDeliveryUnload(activity, datas);
						setNotTransactionCount();
						Toast.makeText(activity, activity.getString(R.string.toast_load_unload_complete, activity.getString(R.string.unload_sub)), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(activity, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		AsyncTaskCompat.executeParallel(request);
	}

	/** 물류센터 소적재 등록 요청 실행 */
	private void requestCreateWhseLoad(final VectorWhseLoad datas) {
		// The reply may come after this screen has left its activity, so it uses the one that sent it.
		final Activity activity = getActivity();
		// Follows the delivery load flow, but deletes through deleteWhseLoad and fills the message
		// with load_hub.
		RequestCreateWhseLoading request = new RequestCreateWhseLoading(datas) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				DialogManager.dismissProgress();
				if(result != null && result instanceof SingleTransactionResult) {
					SingleTransactionResult data = (SingleTransactionResult)result;
					if(data.processResult) {
						App.showToastDebug(getActivity(), data.toString());
						TransactionManager.get().deleteWhseLoad(activity, datas);
						setNotTransactionCount();
						Toast.makeText(activity, activity.getString(R.string.toast_load_unload_complete, activity.getString(R.string.load_hub)), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(activity, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		AsyncTaskCompat.executeParallel(request);
	}

	/** 물류센터 하차 등록 요청 실행 */
	private void requestCreateWhseUnload(final VectorWhseUnload datas) {
		// The reply may come after this screen has left its activity, so it uses the one that sent it.
		final Activity activity = getActivity();
		// Follows the delivery load flow, but deletes through deleteWhseUnload and fills the
		// message with unload_hub.
		RequestCreateWhseUnloading request = new RequestCreateWhseUnloading(datas) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				DialogManager.dismissProgress();
				if(result != null && result instanceof SingleTransactionResult) {
					SingleTransactionResult data = (SingleTransactionResult)result;
					if(data.processResult) {
						App.showToastDebug(getActivity(), data.toString());
						TransactionManager.get().deleteWhseUnload(activity, datas);
						// The count refresh comes before the toast, so the button already shows
						// the smaller number when the message appears.
						setNotTransactionCount();
						Toast.makeText(activity, activity.getString(R.string.toast_load_unload_complete, activity.getString(R.string.unload_hub)), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(activity, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		AsyncTaskCompat.executeParallel(request);
	}

}

/*
 * Lists the load or unload records stored on the device for one of four transaction types and
 * sends them to the server in one request. The type comes from the "LOAD_UNLOAD_TYPE" extra. It
 * decides the title, whether a branch or warehouse name is shown, which TransactionManager getter
 * fills the list and which request class sends it. reload reads the stored records into datas,
 * plus a copy in list, and refills the adapter. onRegister posts datas; on success the matching
 * delete removes the sent records locally and reload runs again, so only unsent records remain.
 * Progress dialogs open before each load or request and close when it ends.
 */
package com.talvanix.scm.euclid.mobileconnect.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.ActHasActionBar;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterLoadUnload;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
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
import com.talvanix.scm.euclid.mobileconnect.view.ViewPinnedSectionList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 설명 : 입출고 화면
 */
public class ActLoadUnload extends ActHasActionBar {

	/**
	 * 실행 객체들
	 */
	private AdapterLoadUnload<AdapterData.Item> adapter;

	/**
	 * 뷰 객체들
	 */
	private ViewPinnedSectionList vpsl;

	/**
	 * 변수들
	 */
	private ArrayList<Object> list;
	/**
	 * Holds the Vector returned by the TransactionManager getter for the current type. onRegister
	 * casts it back to that type's Vector subclass, so setData must fill it before any register.
	 */
	private Vector<? extends Object> datas;
	/**
	 * Null when the extra is missing or is not a LoadUnloadType. In that case no click listeners
	 * are set and reload never runs.
	 */
	private Type.LoadUnloadType type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_load_unload);

		mActionBar.setHasDrawer(false);

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("LOAD_UNLOAD_TYPE")) {
				Serializable s = intent.getSerializableExtra("LOAD_UNLOAD_TYPE");
				if (s instanceof Type.LoadUnloadType) {
					type = (Type.LoadUnloadType) s;

					// The title joins the type's label and the not_transaction text with a single
					// space.
					setTitle(getString(type.getResId()) + " " + getString(R.string.not_transaction));

					UserAuthenticationdata user = AuthManager.get(this).getUser();

					TextView tvName = (TextView) findViewById(R.id.tvName);
					// Both delivery types show the signed-in user's delivery branch name; both
					// warehouse types show the warehouse name.
					tvName.setText(
							type == Type.LoadUnloadType.DeliveryLoad ||
									type == Type.LoadUnloadType.DeliveryUnload ?
									R.string.branch_name : R.string.whse_name);

					EditText etName = (EditText) findViewById(R.id.etName);
					etName.setText(
							type == Type.LoadUnloadType.DeliveryLoad ||
									type == Type.LoadUnloadType.DeliveryUnload ?
									user.deliveryBranchName : user.whseName);

					findViewById(R.id.btnOk).setOnClickListener(onClickListener);
					findViewById(R.id.btnRegister).setOnClickListener(onClickListener);

					vpsl = (ViewPinnedSectionList) findViewById(android.R.id.list);

					// Must run after vpsl is found, because setList attaches the adapter to it.
					reload();
				}
			}
		}
	}

	private void onConfirm() {
		finish();
	}

	private void onRegister() {
		// An empty set sends nothing and opens no progress dialog. The dialog opened here is
		// closed in the chosen request's onPostExecute.
		if (!datas.isEmpty()) {
			DialogManager.showProgress(this);

			// Each case casts datas to the Vector subclass that the same type's getter returned in
			// setData, so type and datas must come from one setData call.
			switch (type) {
				case DeliveryLoad:
					requestCreateDeliveryLoad((VectorDeliveryLoad) datas);
					break;
				case DeliveryUnload:
					requestCreateDeliveryUnload((VectorDeliveryUnload) datas);
					break;
				case WhseLoad:
					requestCreateWhseLoad((VectorWhseLoad) datas);
					break;
				case WhseUnload:
					requestCreateWhseUnload((VectorWhseUnload) datas);
					break;
			}
		}
	}

	private void setData() {
		switch (type) {
			case DeliveryLoad:
				// The assignment inside the constructor call stores the manager's Vector in datas.
				// list gets a separate ArrayList of the same elements to feed the adapter.
				list = new ArrayList<Object>(datas = TransactionManager.get()
						.getDeliveryLoad(this));
				break;
			case DeliveryUnload:
				list = new ArrayList<Object>(datas = TransactionManager.get()
						.getDeliveryUnload(this));
				break;
			case WhseLoad:
				list = new ArrayList<Object>(datas = TransactionManager.get()
						.getWhseLoad(this));
				break;
			case WhseUnload:
				list = new ArrayList<Object>(datas = TransactionManager.get()
						.getWhseUnload(this));
				break;
		}
	}

	private void setList(ArrayList<Object> list) {
		// The adapter is created and attached on the first call only. Later reloads clear and
		// refill it, so the list view keeps one adapter.
		if (this.adapter == null) {
			this.adapter = new AdapterLoadUnload<AdapterData.Item>(this, R.layout.item_load_unload);
			vpsl.setAdapter(this.adapter);
		} else {
			this.adapter.clear();
		}

		// With nothing stored, the cleared adapter is left empty.
		if (list != null && !list.isEmpty()) {
			this.adapter.addItems(list);
		}

		// Closes the dialog opened by reload, even when the list is empty.
		DialogManager.dismissProgress();
	}

	private void reload() {
		DialogManager.showProgress(this);

		// setData has to run first because it replaces list, which setList then reads.
		setData();
		setList(list);
	}

	private void requestCreateDeliveryLoad(VectorDeliveryLoad datas) {
		AsyncTaskCompat.executeParallel(new RequestCreateDeliveryLoading(datas) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object object) {
				super.onPostExecute(object);

				DialogManager.dismissProgress();

				// Only a SingleTransactionResult is acted on. For any other outcome, null
				// included, the dialog is closed and nothing else happens.
				if (object != null && object instanceof SingleTransactionResult) {
					SingleTransactionResult data = (SingleTransactionResult) object;
					if (data.processResult) {
						App.showToastDebug(ActLoadUnload.this, data.toString());

						// datas here is the method parameter, the exact Vector that was sent. So
						// the records removed are the ones just posted, even though reload then
						// replaces the datas field.
						TransactionManager.get().deleteDeliveryLoad(ActLoadUnload.this, datas);
						// reload opens the progress dialog again, and setList closes it once the
						// deleted records are gone from the list.
						ActLoadUnload.this.reload();

						// The completion message is filled with the load_sub label; the other
						// three requests use unload_sub, load_hub and unload_hub.
						Toast.makeText(ActLoadUnload.this,
								getString(R.string.toast_load_unload_complete,
										getString(R.string.load_sub)),
								Toast.LENGTH_LONG).show();
					} else {
						// A false processResult leaves the local records in place so they can be
						// registered again, and shows the server's message.
						Toast.makeText(ActLoadUnload.this, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	private void requestCreateDeliveryUnload(VectorDeliveryUnload datas) {
		// Same flow as the delivery load request, deleting through deleteDeliveryUnload and
		// reporting with unload_sub.
		AsyncTaskCompat.executeParallel(new RequestCreateDeliveryUnloading(datas) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object object) {
				super.onPostExecute(object);

				DialogManager.dismissProgress();

				if (object != null && object instanceof SingleTransactionResult) {
					SingleTransactionResult data = (SingleTransactionResult) object;
					if (data.processResult) {
						App.showToastDebug(ActLoadUnload.this, data.toString());

						TransactionManager.get().deleteDeliveryUnload(ActLoadUnload.this, datas);
						ActLoadUnload.this.reload();

						Toast.makeText(ActLoadUnload.this,
								getString(R.string.toast_load_unload_complete,
										getString(R.string.unload_sub)),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(ActLoadUnload.this, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	private void requestCreateWhseLoad(VectorWhseLoad datas) {
		// Same flow again, deleting through deleteWhseLoad and reporting with load_hub.
		AsyncTaskCompat.executeParallel(new RequestCreateWhseLoading(datas) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object object) {
				super.onPostExecute(object);

				DialogManager.dismissProgress();

				if (object != null && object instanceof SingleTransactionResult) {
					SingleTransactionResult data = (SingleTransactionResult) object;
					if (data.processResult) {
						App.showToastDebug(ActLoadUnload.this, data.toString());

						TransactionManager.get().deleteWhseLoad(ActLoadUnload.this, datas);
						ActLoadUnload.this.reload();

						Toast.makeText(ActLoadUnload.this,
								getString(R.string.toast_load_unload_complete,
										getString(R.string.load_hub)),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(ActLoadUnload.this, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	private void requestCreateWhseUnload(VectorWhseUnload datas) {
		// Same flow again, deleting through deleteWhseUnload and reporting with unload_hub.
		AsyncTaskCompat.executeParallel(new RequestCreateWhseUnloading(datas) {
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object object) {
				super.onPostExecute(object);

				DialogManager.dismissProgress();

				if (object != null && object instanceof SingleTransactionResult) {
					SingleTransactionResult data = (SingleTransactionResult) object;
					if (data.processResult) {
						App.showToastDebug(ActLoadUnload.this, data.toString());

						TransactionManager.get().deleteWhseUnload(ActLoadUnload.this, datas);
						ActLoadUnload.this.reload();

						Toast.makeText(ActLoadUnload.this,
								getString(R.string.toast_load_unload_complete,
										getString(R.string.unload_hub)),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(ActLoadUnload.this, data.message, Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// OK closes the screen without sending; Register posts the stored records for the
			// current type.
			switch (v.getId()) {
				case R.id.btnOk:
					onConfirm();
					break;
				case R.id.btnRegister:
					onRegister();
					break;
			}
		}
	};

}

/*
 * Lets the user pick a store, loads the parcel issues waiting for delivery to it into a
 * multiple-choice list, and sends the checked ones as completed deliveries. Picking a store in the
 * search dialog saves it and starts a retrieve request, and the result refills the adapter through
 * setList. Completing goes through onComplete, then a dialog that asks for the receiving name,
 * then doCreateDelivery, which builds one complete record per checked issue and sends them all in
 * one request. On success the sent rows are removed and the signature screen opens with the number
 * the server returned. The store and the entered name are kept in fields that these steps share.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.delivery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.delivery.ActSignature;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterDeliveryTo;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.defined.RequestCode;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.defined.VO;
import com.talvanix.scm.euclid.mobileconnect.exception.DebugException;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryParcelIssueCompleteData;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryParcelIssueData;
import com.talvanix.scm.euclid.mobileconnect.model.PackingData;
import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryParcelIssueCompleteData;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryParcelIssueData;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestCreateDeliveryParcelComplete;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestRetrieveDeliveryParcelIssue;
import com.talvanix.scm.euclid.mobileconnect.view.ViewPinnedSectionList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FragDeliveryTo extends FragList
{
	/**
	 * Shows the chosen store's name and opens the store search when clicked; onComplete treats
	 * empty text as no store picked.
	 */
	private EditText				etStoreName;

	private AdapterDeliveryTo<AdapterData.Item> adapter;

	/**
	 * Null until a store is picked in the search dialog; doQuery does nothing while it is null,
	 * and its ids fill each complete record.
	 */
	private StoreMasterByUserData	store;
	/**
	 * Starts empty and is set from the name dialog just before doCreateDelivery copies it into
	 * every record.
	 */
	private String					storeUsername	= "";

	@Override
	protected View setTopView(LayoutInflater inflater, ViewGroup vgTop)
	{
		return inflater.inflate(R.layout.frag_delivery_to, vgTop);
	}

	@Override
	protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom)
	{
		return null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		setTitle(R.string.delivery_to);

		setEmptyText(getString(R.string.empty_delivery_to));

		etStoreName = (EditText) view.findViewById(R.id.etName);
		etStoreName.setOnClickListener(onClickListener);
		view.findViewById(R.id.btnComplete).setOnClickListener(
				onClickListener);

		// Creating the adapter here, with no data, sets up the multiple-choice list before any
		// query, so later calls only clear and refill it.
		setList(null);
	}

	private View.OnClickListener	onClickListener	= new View.OnClickListener()
													{
														@Override
														public void onClick(View v)
														{
															switch (v.getId())
															{
																case R.id.etName:
																	showDialogStoreSearch();
																	break;

																case R.id.btnComplete:
																	onComplete();
																	break;
														}
													}
												};

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.actionRefresh:
				// Reruns the query for the current store; with no store picked nothing happens.
				doQuery();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position,
			long id)
	{
		super.onListItemClick(l, v, position, id);

		if (adapter != null)
		{
			AdapterData.Item item = adapter.getItem(position);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			// The delivery-to detail expects a result that carries a "DATA" extra. A missing intent or
			// extra throws, and any value that is not PackingData is ignored.
			case RequestCode.DELIVERY_TO_DETAIL:
				if (Activity.RESULT_OK == resultCode)
				{
					if (data == null)
						throw new DebugException("Intent must be present");

					if (!data.hasExtra("DATA"))
						throw new DebugException("Data must be present");

					Serializable s = data
							.getSerializableExtra("DATA");
					if (s instanceof PackingData)
						updateList((PackingData) s);
				}
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	/**
	 * Callers go on to doQuery, which needs the store to be set first.
	 */
	private void setStore(StoreMasterByUserData data)
	{
		store = data;
		etStoreName.setText(data.storeName);
	}

	/**
	 * A null list means there is no query result: the list stays empty, except that debug builds
	 * in dummy mode get ten rows with generated waybill numbers. For a non-empty list, every row
	 * from position 1 on is checked. setListShown(true) at the end undoes the hiding done by
	 * doQuery.
	 */
	private void setList(VectorDeliveryParcelIssueData list)
	{
		if (adapter == null)
		{
			ViewPinnedSectionList lv = (ViewPinnedSectionList) getListView();
			lv.setItemsCanFocus(false);
			lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			
			adapter = new AdapterDeliveryTo<>(getActivity(),
					R.layout.item_delivery_to);
			setListAdapter(adapter);
		} else
		{
			adapter.clear();
		}
		
		if (list != null)
		{
			if (!list.isEmpty())
			{
				adapter.addItems(new ArrayList<Object>(list));

				ViewPinnedSectionList lv = (ViewPinnedSectionList) getListView();
				
				for(int i = 1; i < adapter.getCount(); i++)
					lv.setItemChecked(i, true);
			}
		}
		
		else{
			if (App.isDebug())
			{
				if (App.isDummy())
				{
					for (int i = 0; i < 10; i++)
					{
						DeliveryParcelIssueData data = new DeliveryParcelIssueData();
						data.waybillNumber = VO.Code.generatorWaybill();

						adapter.addItem(data);
					}
					
					ViewPinnedSectionList lv = (ViewPinnedSectionList) getListView();
					
					for(int i = 1; i < adapter.getCount(); i++)
						lv.setItemChecked(i, true);		
				}
			}
		}
		setListShown(true);
	}

	private void setStoreUsername(String username)
	{
		storeUsername = username;
	}

	/**
	 * The detail screen returns a PackingData that carries its list position; the row at that
	 * position takes it as its data, and the list is then redrawn.
	 */
	private void updateList(PackingData packingData)
	{
		if (adapter != null)
		{
			AdapterData.Item item = adapter.getItem(packingData.getPosition());
			if (item != null)
				item.data = packingData;

			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Checks run in this order: a store name must be shown, the list must have rows, and at least
	 * one row must be checked. Only then does the name dialog open, and each failed check shows
	 * its own toast.
	 */
	private void onComplete()
	{
		if (TextUtils.isEmpty(etStoreName.getText().toString()))
		{
			Toast.makeText(getActivity(), R.string.hint_store,
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (adapter == null || adapter.isEmpty())
		{
			Toast.makeText(getActivity(),
					R.string.toast_delivery_empty, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (getListView().getCheckedItemCount() > 0)
		{
			showDialogUserName();

		} else
			Toast.makeText(getActivity(),
					R.string.toast_delivery_selected, Toast.LENGTH_LONG)
					.show();
	}

	/**
	 * Runs after a successful send to drop the rows just sent. Items are gathered first and
	 * removed after the loop, because removing while walking positions would shift later rows into
	 * positions still to be read. Each handled position is unchecked so the old check does not
	 * stay on whatever row moves into it.
	 */
	private void doReset()
	{
		if (adapter != null)
		{
			ViewPinnedSectionList lv = (ViewPinnedSectionList) getListView();	
			
			if (lv.getCheckedItemCount() > 0)
			{
				List<AdapterData.Item> remove = new ArrayList<>();
				
				SparseBooleanArray sba = lv.getCheckedItemPositions();

				for (int i = 0; i < sba.size(); i++)
				{
					int position = sba.keyAt(i);
					// The checked-positions array can hold false entries for rows that were
					// unchecked, and positions at or past the current count, so both are filtered
					// out.
					if (sba.get(position) && position < adapter.getCount())
					{
						AdapterData.Item item = adapter.getItem(position);
						if (item != null)
						{
							remove.add(item);
						}
						
						lv.setItemChecked(position, false);
					}
				}							
				
				for (AdapterData.Item item : remove)
				{
					adapter.remove(item);					
				}				
			}	
		}
	}

	private void doQuery()
	{
		if (store != null)
		{
			// Hides the list until the request's onPostExecute shows it again, whether or not a
			// result came back.
			setListShown(false);
			requestRetrieveDeliveryParcelIssue(store);
		}
	}

	private void doDelete(AdapterData.Item item)
	{
		if (adapter != null)
		{
			if (!adapter.isEmpty())
			{
				adapter.remove(item);
			}
		}
	}

	/**
	 * Builds one complete record per checked row whose data is a DeliveryParcelIssueData; other
	 * rows are skipped. Store ids come from the store field, so this relies on onComplete having
	 * checked that a store is shown. Example: with rows 1 and 3 checked and both holding issues,
	 * two records are built that share date, time, store, name and user id, each with its own
	 * branch number and waybill.
	 */
	private void doCreateDelivery()
	{
		if (getListView().getCheckedItemCount() > 0)
		{
			// The progress dialog opened here is dismissed in the create request's onPostExecute.
			DialogManager.showProgress(getActivity());

			VectorDeliveryParcelIssueCompleteData datas = new VectorDeliveryParcelIssueCompleteData();

			UserAuthenticationdata user = AuthManager.get(getActivity())
					.getUser();

			// Date and time are read once, so every record in this batch carries the same values.
			String today = Formatter.todayForServer();
			String now = Formatter.nowForServer();
		
			SparseBooleanArray sba = getListView().getCheckedItemPositions();

			for (int i = 0; i < sba.size(); i++)
			{
				int position = sba.keyAt(i);
				if (sba.get(position) && position < adapter.getCount())
				{
					AdapterData.Item item = adapter.getItem(position);
					if (item != null && item.data != null)
					{
						if(item.data instanceof DeliveryParcelIssueData)
						{
							DeliveryParcelIssueData issueData = (DeliveryParcelIssueData) item.data;

							DeliveryParcelIssueCompleteData data = new DeliveryParcelIssueCompleteData();
							data.delivCompleteDate = today;
							data.delivCompleteDateTime = now;
							data.custId = store.custId;
							data.brandId = store.brandId;
							data.stoId = store.storeId;
							data.storeUserName = storeUsername;
							data.delivCompleteUserId = String.valueOf(user.userID);
							data.delivIssueBranchNum = issueData.issueBranchNum;
							data.waybillNumber = issueData.waybillNumber;
								
							datas.add(data);
						}					
					}
				}
			}

			// The vector is sent even when it is empty, which happens if no checked row holds an
			// issue.
			requestCreateDeliveryParcelComplete(datas);
		} else
			Toast.makeText(getActivity(), R.string.toast_delivery_selected,
					Toast.LENGTH_LONG).show();
	}

	/**
	 * The signature screen gets the delivery signature type, the current store and the delivery
	 * number from the server's reply as extras.
	 */
	private void goToSignature(String deliveryNumber)
	{
		startActivity(new Intent(getActivity(), ActSignature.class).putExtra(
				"SIGNATURE_TYPE",
				Type.SignatureType.DELIVERY).putExtra(
				"STORE", store).putExtra("DELIVERY_NUMBER",
				deliveryNumber));
	}

	private void showDialogStoreSearch()
	{
		// The list-pick and store-check callbacks do the same thing: keep the store and query its
		// parcels.
		DialogManager.showDialogStoreSearch(getActivity(),
				new DialogManager.OnItemClickListener()
				{
					@Override
					public void onItemClick(int position, StoreMasterByUserData data)
					{
						setStore(data);
						doQuery();					
					}
				}, new DialogManager.OnStoreCheckListener()
				{
					
					@Override
					public void onStoreCheck(StoreMasterByUserData data)
					{
						setStore(data);
						doQuery();						
					}
				});
	}

	private void showDialogUserName()
	{
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_store_username, null, false);

		final EditText etName = (EditText) v.findViewById(R.id.etName);

		new AlertDialog.Builder(getActivity()).setTitle(
				R.string.dialog_store_username).setView(v).setPositiveButton(
				R.string.ok, new DialogInterface.OnClickListener()
				{
					public void onClick(android.content.DialogInterface dialog,
							int which)
					{
						dialog.dismiss();

						// The name is saved before doCreateDelivery runs, since that method copies
						// storeUsername into every record.
						setStoreUsername(etName.getText().toString());
						doCreateDelivery();

					}
				}).create().show();
	}

	/**
	 * Runs the retrieve request in parallel. A result that is not a VectorDeliveryParcelIssueData
	 * keeps the current rows and only shows the list again.
	 */
	private void requestRetrieveDeliveryParcelIssue(StoreMasterByUserData store)
	{
		RequestRetrieveDeliveryParcelIssue request = new RequestRetrieveDeliveryParcelIssue(
				store.custId, store.brandId, store.storeId)
		{
			@Override
			protected void onError(Exception e)
			{
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result)
			{
				super.onPostExecute(result);
				if (result != null
						&& (result instanceof VectorDeliveryParcelIssueData))
				{
					VectorDeliveryParcelIssueData data = (VectorDeliveryParcelIssueData) result;
					setList(data);

				} else
				{
					setListShown(true);
		
				}
			}
		};

		AsyncTaskCompat.executeParallel(request);
	}

	private void requestCreateDeliveryParcelComplete(
			VectorDeliveryParcelIssueCompleteData datas)
	{
		RequestCreateDeliveryParcelComplete request = new RequestCreateDeliveryParcelComplete(
				datas)
		{
			@Override
			protected void onError(Exception e)
			{
				super.onError(e);
			}

			@Override
			protected void onPostExecute(Object result)
			{
				super.onPostExecute(result);

				// Any reply closes the progress dialog opened in doCreateDelivery, including a
				// null one or one of another type.
				DialogManager.dismissProgress();

				if (result != null
						&& (result instanceof SingleTransactionResult))
				{
					SingleTransactionResult data = (SingleTransactionResult) result;
					// On success the sent rows are removed before the signature screen opens. On
					// failure the server message is shown and the checked rows stay, so they can
					// be sent again.
					if (data.processResult)
					{
						App.showToastDebug(getActivity(), data.toString());
						doReset();
						goToSignature(data.returnValueField);

					} else
					{
						Toast.makeText(getActivity(), data.message,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		};

		AsyncTaskCompat.executeParallel(request);
	}
}

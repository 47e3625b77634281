/*
 * Lists the pickups for a chosen date, and optionally a chosen store, as rows grouped by packing
 * number, and lets the user open or delete them. The shared click listener opens the store and
 * date dialogs, and the query button runs doPickupQuery. That method either builds random dummy
 * pickups in debug-dummy mode or sends a RequestRetrievePickupDetails, and both paths end in
 * doSetPickupData. doSetPickupData rebuilds packingVector through doCreatePackingData and refills
 * the adapter from it. The fields calendar and store hold the current query criteria and are read
 * when the request is built.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.delivery;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.common.ActMain;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterPackingN;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.defined.VO;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.model.PackingData;
import com.talvanix.scm.euclid.mobileconnect.model.PickupInfo;
import com.talvanix.scm.euclid.mobileconnect.model.PickupPackingData;
import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.model.VectorPickupInfo;
import com.talvanix.scm.euclid.mobileconnect.net.request.pickup.RequestDeletePickup;
import com.talvanix.scm.euclid.mobileconnect.net.request.pickup.RequestRetrievePickupDetails;
import com.talvanix.scm.euclid.mobileconnect.view.DialogShowPickupPackingData;
import com.talvanix.scm.euclid.mobileconnect.view.ViewPinnedSectionList;

import java.util.Calendar;
import java.util.Vector;

public class FragPickupInquiry extends FragList {
    private static final String TAG = FragPickupInquiry.class.getSimpleName();
    private EditText etDate, etStoreName;
    /**
     * Holds the selected query date. setDate swaps in whatever Calendar it is given, and the date
     * picker is handed this same object, so picking a date mutates it in place.
     */
    private Calendar calendar = Calendar.getInstance();
    private AdapterPackingN<AdapterData.Item> mAdapter;
    private DialogShowPickupPackingData mDialogShowPackingData;
    private StoreMasterByUserData store;
    /**
     * Holds the packings of the latest query. It is cleared and rebuilt on every result and then
     * copied into the adapter.
     */
    private Vector<PickupPackingData> packingVector = new Vector<PickupPackingData>();

    @Override
    protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {
        return inflater.inflate(R.layout.frag_pickup_inquiry, vgTop);
    }

    @Override
    protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {
        return inflater.inflate(R.layout.view_inquiry_bottom, vgBottom);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.pickup_inquiry);
        setEmptyText(getString(R.string.empty_pickup_inquiry));
        etStoreName = (EditText) view.findViewById(R.id.etName);
        etStoreName.setOnClickListener(onClickListener);
        etDate = (EditText) view.findViewById(R.id.etDate);
        etDate.setOnClickListener(onClickListener);
        view.findViewById(R.id.btnQuery).setOnClickListener(onClickListener);
        
        // Fills etDate with today before any user action. Because of this, the non-empty check in
        // doPickupQuery passes even if the user never opens the picker.
        setDate(calendar);
        packingVector = new Vector<PickupPackingData>();
        setList(null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.pickup_registration, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionPickupRegistration:
                goToPickupRegistration();
                break;
            default:
                break;
        }
        // Returns true for every item id, including ones not handled above, so each menu selection
        // is treated as consumed here.
        return true;
    }

    private void setList(PackingData data) {
        ViewPinnedSectionList listView = (ViewPinnedSectionList) getListView();
        // The adapter is created and attached only on the first call. Later calls keep the same
        // adapter, so its rows survive until doSetPickupData clears them.
        if (mAdapter == null) {
            mAdapter = new AdapterPackingN<AdapterData.Item>(getActivity(), R.layout.item_packing_inquiry);
            setListAdapter(mAdapter);
        }
    }

    private void goToPickupRegistration() {
        ((ActMain) getActivity()).replace(new FragPickupEx());
    }

    private void showDialogStoreSearch() {
        // Both the item-click and the store-check callbacks go through setStore, so either way of
        // choosing a store updates the query criteria and the text field.
        DialogManager.showDialogStoreSearch(getActivity(), new DialogManager.OnItemClickListener() {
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

    private void showDialogDatePicker(final Calendar c) {
        DialogManager.showDialogDatePicker(getActivity(), c, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker passes a zero-based month, which Calendar.set expects as well. For
                // example, choosing March gives monthOfYear 2 and stores March.
                c.set(year, monthOfYear, dayOfMonth);
                setDate(c);
            }

        });
    }

    private void setStore(StoreMasterByUserData data) {
        store = data;
        // The brand and store ids are joined with no separator. For example, brandId "B1" and
        // storeId "S9" show as "Name(B1S9)".
        String storeInfo = "(" + data.brandId + data.storeId + ")";
        etStoreName.setText(data.storeName + storeInfo);
    }

    private void setDate(Calendar c) {
        calendar = c;
        String date = Formatter.toDisplay(calendar.getTimeInMillis());
        etDate.setText(date);
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (mAdapter != null) {
            final AdapterData.Item item = mAdapter.getItem(position);
            if (item != null) {
                // The cast assumes each adapter item wraps a PickupPackingData, which holds
                // because doSetPickupData adds only those.
                PickupPackingData data = (PickupPackingData) item.data;
                // Only packings flagged as containing items open the detail dialog; tapping any
                // other row does nothing beyond the base handling.
                if (data.getIitemContainingFlag()) {
                    gotoPackingDetailDialog(data);
                }
            }
        }
    }

    @Override
    public boolean onListItmeLongClick(AbsListView l, View v, int position, long id) {
        if (mAdapter != null) {
            final AdapterData.Item i = mAdapter.getItem(position);
            if (i != null) {
                // Any row can be offered for deletion. The base long-click result is still
                // returned after the dialog is shown.
                showDialogDelete(i);
            }
        }
        return super.onListItmeLongClick(l, v, position, id);
    }

    private void showDialogDelete(final AdapterData.Item i) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dialog_delete)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The progress dialog is shown before the request starts, and
                        // onPostExecute in doDelete dismisses it.
                        DialogManager.showProgress(getActivity());
                        doDelete(i);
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

    private void doDelete(final AdapterData.Item item) {
        final PickupPackingData data = (PickupPackingData) item.data;
        // The request is given every PickupInfo grouped under this packing, so one confirmation
        // deletes the whole group.
        RequestDeletePickup request = new RequestDeletePickup(data.getPickupInfos()) {
            @Override
            protected void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                DialogManager.dismissProgress();
                // The row is removed only when the server reports processResult true. Any other
                // result, or one of a different type, leaves the list as it was.
                if (result != null && result instanceof RequestResult) {
                    RequestResult data = (RequestResult) result;
                    if (data.processResult) {
                        mAdapter.remove(item);
                    }
                }
            }
        };
        // The request runs on the parallel executor, so it does not wait behind other requests
        // from this screen.
        AsyncTaskCompat.executeParallel(request);
    }

    private void gotoPackingDetailDialog(PickupPackingData data) {
        mDialogShowPackingData = new DialogShowPickupPackingData(getActivity(), new DialogShowPickupPackingData.OnClickListener() {
            @Override
            public void onConfirm(PickupPackingData refreshData) {
                if (mDialogShowPackingData != null) {
                    mDialogShowPackingData.dismiss();
                }
                // The refreshed packing is handed on, but updatePackingList only redraws the rows.
                updatePackingList(refreshData);
            }

            @Override
            public void onDelete(String waybillNumber) {

            }

            @Override
            public void onAdd(String waybillNumber) {

            }
        });
        mDialogShowPackingData.showPickupInfoData(data);
        mDialogShowPackingData.show();
    }

    private void updatePackingList(PickupPackingData packingData) {
        if (mAdapter != null) {
            // The dialog edits the packing that its row already holds, so the row is only redrawn.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void doPickupQuery() {
        // A query needs a non-empty date text, and the date is the only criterion checked here; a
        // missing store is allowed.
        if (!TextUtils.isEmpty((etDate.getText().toString()))) {
            DialogManager.showProgress(getActivity());
            if (App.isDebug() && App.isDummy()) {
                Vector<PickupInfo> datas = new Vector<PickupInfo>();
                // Math.random() * 20 lies in [0, 20), so the cast gives 0 to 19 dummy pickups, and
                // zero yields an empty list.
                int len = (int) (Math.random() * 20);
                String packNumber = null;

                for (int i = 0; i < len; i++) {
                    PickupInfo data = new PickupInfo();
                    // A new pouch number is made on each even index, so pickups come in pairs
                    // sharing one number. For example, len 5 gives indexes 0-1, 2-3 and 4, which
                    // group into three packings of sizes 2, 2 and 1.
                    if (i % 2 == 0)
                        packNumber = VO.Code.generatorPouch();

                    data.packType = Type.PackingType.P.name();
                    data.packNumber = packNumber;
                    data.waybillNumber = VO.Code.generatorWaybill();
                    datas.add(data);
                }
                DialogManager.dismissProgress();
                doSetPickupData(datas);
            } else {
                requestRetrievePickupDetails();
            }
        } else {  // 예약날짜를 선택후 조회 
            Toast.makeText(getActivity(), R.string.hint_pickup_date, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Rebuilds the list from scratch. Old packings and rows are dropped first, the pickups are
     * grouped, and the packings are added in the order their first pickup appeared.
     */
    private void doSetPickupData(Vector<PickupInfo> datas) {
        if (packingVector != null) {
            packingVector.clear();
        }
        if (mAdapter != null) {
            mAdapter.clear();
        }
        for (PickupInfo data : datas) {
            doCreatePackingData(data);
        }
        for (int i = 0; i < packingVector.size(); i++) {
            PickupPackingData pack = packingVector.get(i);
            mAdapter.addItem(pack);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Groups a pickup into an existing packing with the same packNumber, or else starts a new
     * packing. Packings with a null number are never matched, so each pickup with a null
     * packNumber gets a packing of its own.
     */
    private void doCreatePackingData(PickupInfo info) {
        boolean isEquals = false;
        for (int i = 0; i < packingVector.size(); i++) {
            if (packingVector.get(i).getPackingNumber() != null) {
                if (packingVector.get(i).getPackingNumber().equals(info.packNumber)) {
                    packingVector.get(i).addPickupInfo(info, false);
                    // Returning on the first match means the new-packing code below runs only when
                    // no existing number equals this pickup's.
                    return;
                } else {
                    isEquals = false;
                }
            }
        }

        if (!isEquals) {
            PickupPackingData pack = new PickupPackingData();
            // The flag, the sender store and the recipient store are taken from the first pickup
            // of each group. Later pickups in the group are only appended.
            pack.setItemContainingFlag(info.itemContainingFlag);
            pack.setPackingNumber(info.packNumber);

            StoreMasterByUserData sender = new StoreMasterByUserData();
            sender.custId = info.senderCustomerID;
            sender.brandId = info.senderBrandId;
            sender.brandName = info.senderBrandName;
            sender.storeId = info.senderStoreID;
            sender.storeName = info.senderStoreName;
            pack.setStore(sender);

            StoreMasterByUserData recipient = new StoreMasterByUserData();
            recipient.custId = info.recipientcustomerID;
            recipient.brandId = info.recipientBrandID;
            recipient.brandName = info.senderBrandName;
            recipient.storeId = info.recipientStoreID;
            recipient.storeName = info.recipentStoreName;
            pack.setRecipientStore(recipient);

            // Enum.valueOf throws IllegalArgumentException if packType names no PackingType
            // constant, and NullPointerException if it is null.
            pack.setPackingType(Type.PackingType.valueOf(info.packType));
            pack.addPickupInfo(info, false);

            packingVector.add(pack);
        }
    }

    private void requestRetrievePickupDetails() {
        // Without a chosen store, the ids are sent as empty strings, so the query is limited by
        // date alone as far as this code goes.
        String custID = "";
        String brandID = "";
        String storeID = "";
        if (store != null) {
            custID = store.custId;
            brandID = store.brandId;
            storeID = store.storeId;
        }
        // The date is sent as formatted by Formatter.toServer, from the same calendar that etDate
        // displays.
        RequestRetrievePickupDetails request = new RequestRetrievePickupDetails(custID, brandID, storeID, Formatter.toServer(calendar.getTimeInMillis()), "") {
            @Override
            protected void onError(Exception e) {
                super.onError(e);
                // Dismissing the progress here keeps it from staying on screen when the request
                // fails.
                DialogManager.dismissProgress();
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                DialogManager.dismissProgress();
                // A null result, or one that is not a VectorPickupInfo, leaves the current list
                // unchanged.
                if (result != null && result instanceof VectorPickupInfo) {
                    VectorPickupInfo datas = (VectorPickupInfo) result;
                    // An empty result empties the list, so no earlier query's pickups stay shown.
                    doSetPickupData(datas);
                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }

    /**
     * 화명 이벤트
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.etName:
                    showDialogStoreSearch();
                    break;
                case R.id.etDate:
                    showDialogDatePicker(calendar);
                    break;
                case R.id.btnQuery:
                    doPickupQuery();
                    break;
            }
        }
    };

}

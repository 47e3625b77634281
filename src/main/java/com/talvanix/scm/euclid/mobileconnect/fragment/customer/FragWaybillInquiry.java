/*
 * Looks up one day's delivery requests and shows them grouped by packing number, one row per
 * packing. doCreatePackingData splits the query result into WaybillPackingData entries kept in
 * packingDatas. Each entry is then added to the adapter through setList, which records the row
 * position on the entry. Tapping a row opens FragWaybillRegistration with that packing, a long
 * press asks whether to delete all of its requests, and the options menu opens a registration
 * screen with no data. A progress dialog covers each query from doQuery until its response
 * arrives.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.customer;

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
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.model.WaybillPackingData;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestDeleteDeliveryRequest;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestRetrieveDeliveryRequest;

import java.util.Calendar;
import java.util.Vector;

public class FragWaybillInquiry extends FragList {

    private static final String TAG = FragWaybillInquiry.class.getSimpleName();

    /**
     * The packings built from the last non-empty result. The list is rebuilt from scratch for each
     * such result.
     */
    private Vector<WaybillPackingData> packingDatas = new Vector<>();
    private EditText etDate;
    /**
     * Created on the first setList call and kept for the fragment's lifetime.
     */
    private AdapterPackingN<AdapterData.Item> adapter;

    /**
     * The chosen day, which the date picker changes in place.
     */
    private Calendar calendar = Calendar.getInstance();

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
            case R.id.etDate:
                showDialogDatePicker(calendar);
                break;

            case R.id.btnQuery:
                doQuery();
                break;
            }
        }
    };

    @Override
    protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {
        return inflater.inflate(R.layout.frag_waybill_inquiry, vgTop);
    }

    @Override
    protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu first so that only the registration action remains.
        menu.clear();
        inflater.inflate(R.menu.waybill_registration, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.actionWaybillRegistration:
            goToWaybillRegistration(getString(R.string.waybill_registration));
            break;

        default:
            break;
        }

        // Returns true for every item, including unknown ones, so none are passed on to the
        // superclass.
        return true;
    }

    /**
     * Replaces this screen with a registration screen that receives no arguments, unlike the
     * screen a row tap opens.
     */
    private void goToWaybillRegistration(String string) {
        ((ActMain) getActivity()).replace(new FragWaybillRegistration());
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        if (adapter != null) {
            AdapterData.Item item = adapter.getItem(position);
            if (item != null) {
                // Each row holds a WaybillPackingData, as built in doSetDeliveryRequestData.
                WaybillPackingData data = (WaybillPackingData) item.data;

                Bundle args = new Bundle();
                // The whole packing is passed under the DELIVERY_MODIFY key as a Serializable
                // argument.
                args.putSerializable("DELIVERY_MODIFY", data);

                FragWaybillRegistration fw = new FragWaybillRegistration();
                fw.setArguments(args);

                // The host callback swaps the registration fragment in place of this one.
                mActivityCallbacks.replace(fw);
            }
        }
    }

    @Override
    public boolean onListItmeLongClick(AbsListView l, View v, int position, long id) {
        if (adapter != null) {
            AdapterData.Item item = adapter.getItem(position);
            if (item != null) {
                showDialogDelete(item);
            }
        }

        // Returns true even when no row was found at the position.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(R.string.waybill_inquiry);
        setEmptyText(getString(R.string.empty_delivery_to));
        etDate = (EditText) view.findViewById(R.id.etDate);
        etDate.setOnClickListener(onClickListener);
        view.findViewById(R.id.btnQuery).setOnClickListener(onClickListener);
        setDate(calendar);
        // Attaches the empty adapter without sending a query; the list fills only after the user
        // presses the query button.
        setList(null); // 빈 목록 설정
    }

    private void setDate(Calendar c) {
        calendar = c;
        String date = Formatter.toDisplay(calendar.getTimeInMillis());
        etDate.setText(date);
    }

    private void showDialogDatePicker(final Calendar c) {
        DialogManager.showDialogDatePicker(getActivity(), c, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Changes the shared calendar in place, so the picker reopens on the last chosen
                // day.
                c.set(year, monthOfYear, dayOfMonth);
                setDate(c);
            }
        });
    }

    private void showDialogDelete(final AdapterData.Item item) {

        new AlertDialog.Builder(getActivity())
            .setMessage(R.string.dialog_delete)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    WaybillPackingData data = (WaybillPackingData) item.data;
                    // Every DeliveryRequestData of the packing is sent in one delete. The row
                    // object is passed along so it can be removed on success.
                    doDelete(data.getDeliveryRequestData(), item);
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

    private void doDelete(VectorDeliveryRequestData datas, final AdapterData.Item item) {

        RequestDeleteDeliveryRequest request = new RequestDeleteDeliveryRequest(datas) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (result != null) {
                    if (result instanceof RequestResult) {
                        RequestResult d = (RequestResult) result;
                        App.showToastDebug(getActivity(), d.toString());

                        // On success, only this row is removed locally and no new query is sent.
                        if (d.processResult) {
                            if (adapter != null) {
                                adapter.remove(item);
                            }
                        }
                        else {
                            // On failure the row stays and the server message is shown.
                            Toast.makeText(getActivity(), d.message, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }

    private void doQuery() {
        if (!TextUtils.isEmpty(etDate.getText().toString())) {
            // The progress dialog stays up until the response handler dismisses it.
            DialogManager.showProgress(getActivity());

            // The single day is used as both bounds of the search.
            String fromToDate = Formatter.convertDateDisplayToServer(etDate.getText().toString());
            requestRetrieveDeliveryRequest(fromToDate, Type.DeliveryDirection.Y.name());
        }
        else {
            Toast.makeText(getActivity(), R.string.hint_request_date, Toast.LENGTH_LONG).show();
        }
    }

    private void setList(WaybillPackingData data) {

        if (adapter == null) {
            adapter = new AdapterPackingN<>(getActivity(), R.layout.item_packing_n);
        }
        // setListAdapter runs on every call, even when the adapter already existed.
        setListAdapter(adapter);

        if (data != null) {
            // addItem returns the index of the new row, and that index is stored on the packing.
            int position = adapter.addItem(data);
            data.setPosition(position);
        }

        setListShown(true);
    }

    /**
     * DeliveryRequestData를 이용해서 내부에서 사용할 데이터를 모으는 작업한다.
     */
    protected void doSetDeliveryRequestData(VectorDeliveryRequestData datas) {

        // An empty result clears the rows and restores the empty text instead of building
        // packings.
        if (datas.size() == 0) {
            if (adapter != null)
                adapter.clear();

            setList(null); // 빈 목록 설정

            // 빈 화면을 위한 문구 처리
            setEmptyText(getString(R.string.empty_delivery_to));
        }
        else {
            // Both collections are cleared so a new result replaces the old packings instead of
            // adding to them.
            if (packingDatas != null)
                packingDatas.clear();

            if (adapter != null)
                adapter.clear();

            // First groups every request by packing, then adds the rows in the order each packing
            // was first seen. For example, requests with packing numbers A, B, A give two rows: A
            // with two requests and B with one.
            for (DeliveryRequestData data : datas) {
                doCreatePackingData(data);
            }

            for (int i = 0; i < packingDatas.size(); i++) {
                WaybillPackingData packing = packingDatas.get(i);

                setList(packing);
            }
        }
    }

    // DeliveryRequestData에서 packingNumber별로 분리된 item 생성
    private void doCreatePackingData(DeliveryRequestData data) {

        // A linear search over existing packings. Entries with a null packing number never match,
        // so each request with a null number gets a packing of its own.
        for (int i = 0; i < packingDatas.size(); i++) {
            if (packingDatas.get(i).getPackingNumber() != null) {
                if (packingDatas.get(i).getPackingNumber().equals(data.packingNumber)) {
                    packingDatas.get(i).addDeliveryRequestData(data);
                    return;
                }
            }
        }

        WaybillPackingData packing = new WaybillPackingData();
        packing.setPackingNumber(data.packingNumber);
        // A packingType that is null or not a PackingType name is taken from the length of the
        // packing number, as the registration screen does, so the rest of the result set shows.
        packing.setPackingType(data.packingType != null && Type.PackingType.getTypeName(data.packingType) != 0
                ? Type.PackingType.valueOf(data.packingType) : Type.PackingType.getType(data.packingNumber));
        packing.addDeliveryRequestData(data); // 동일 패킹번호를 가진 요청데이터를 모음.

        // A new packing is appended, which keeps the rows in order of first appearance.
        packingDatas.add(packing);
    }

    // 요청내용(WS) 채우기
    // 접수기간 정보를 생성하여 배송신청 조회 요청 실행함.
    private void requestRetrieveDeliveryRequest(String dateFrom, String direction) {
        // The query covers the signed-in user's customer, brand and store, uses the one day as
        // both bounds, and uses direction Y.
        UserAuthenticationdata user = AuthManager.get(getActivity()).getUser();

        RequestRetrieveDeliveryRequest request = new RequestRetrieveDeliveryRequest(
                direction,                 // IN방향
                dateFrom,                   // 검색시작일
                dateFrom,                   // 검색종료일
                user.customerID,            // 고객ID
                user.brandID,               // 브랜드ID
                user.storeID,               // 매장ID
                ""                          // 주문접수번호
                ) {

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);

                // ProgressBar 종료
                DialogManager.dismissProgress();

                // A null or non-vector result leaves the current rows as they are.
                if (result != null) {
                    if (result instanceof VectorDeliveryRequestData) {
                        VectorDeliveryRequestData data = (VectorDeliveryRequestData) result;
                        doSetDeliveryRequestData(data); // 조회된 결과셋을 처리함
                    }
                }
            }
        };

        // Runs on the parallel pool, so several queries can overlap, and each response rebuilds
        // the rows.
        AsyncTaskCompat.executeParallel(request);
    }
}

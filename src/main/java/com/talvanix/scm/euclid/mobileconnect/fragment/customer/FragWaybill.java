/*
 * Shows one day's delivery requests for the signed-in user's customer, brand and store, and lets
 * the user open, change, delete or create one. The date field, backed by the shared calendar,
 * feeds doQuery. doQuery sends a retrieve request, and its result refills the adapter through
 * setList; only the request held in retrieveRequest may touch the list. Detail, modify and create
 * all open ActWaybill with WAYBILL_DETAIL, and an OK result runs the query again. Modify first
 * asks the server whether the request can still be changed, and delete queries again once the
 * server answers.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.customer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.customer.ActWaybill;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterWaybill;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.defined.RequestCode;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestCheckDeliveryRequestUpdateAvailable;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestDeleteDeliveryRequest;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestRetrieveDeliveryRequest;

import java.util.ArrayList;
import java.util.Calendar;

// 배송신청
public class FragWaybill extends FragList {

    /**
     * Holds the displayed date. doQuery reads this text back rather than the calendar, so the date
     * the user sees is the date that is sent.
     */
    private EditText etDate;
    /**
     * Created by the first setList call and reused after that; it is null until then.
     */
    private AdapterWaybill<AdapterData.Item> adapter;
    /**
     * The latest retrieve request sent; responses from any other instance are ignored.
     */
    private RequestRetrieveDeliveryRequest retrieveRequest;

    /**
     * The selected day. The date picker changes this instance in place, and setDate reassigns it.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * One listener is shared by the date field and both buttons, and it dispatches on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
            case R.id.etDate:
                // Tapping the date field opens a picker instead of the keyboard. Picking a date
                // only updates the field and does not start a query.
                showDialogDatePicker(calendar);
                break;

            case R.id.btnQuery:
                doQuery();
                break;

            case R.id.btnCompose:
                doCompose();
                break;
            }
        }
    };

    @Override
    protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {
        return inflater.inflate(R.layout.frag_waybill, vgTop);
    }

    @Override
    protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {
        return null;
    }

    // Lifecycle methods
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(R.string.waybill);
        setEmptyText(getString(R.string.empty_waybill));
        etDate = (EditText) view.findViewById(R.id.etDate);
        etDate.setOnClickListener(onClickListener);
        view.findViewById(R.id.btnQuery).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnCompose).setOnClickListener(onClickListener);
        // Fills the field with today's date before the first query, because doQuery refuses to run
        // on an empty field.
        setDate(calendar);

        // A long press on a row opens the detail, modify and delete menu handled in
        // onContextItemSelected.
        registerForContextMenu(getListView());

        // In debug dummy mode, setList(null) fills in ten copies of a sample row instead of
        // calling the server.
        if (App.isDebug() && App.isDummy()) {
            // 더미 데이터
            setList(null);
        }
        else {
            doQuery();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
        case RequestCode.WAYBILL_DETAIL: // ActWaybill
            // Only an OK result from ActWaybill reloads the list; any other result code leaves it
            // as shown.
            if (Activity.RESULT_OK == resultCode) {
                doQuery();
            }
            break;

        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so handled items report that they were consumed; only unknown items
        // return the superclass result.
        boolean result = true;

        switch (item.getItemId()) {
        case R.id.actionRefresh:
            doQuery();
            break;

        default:
            result = super.onOptionsItemSelected(item);
            break;
        }

        return result;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(R.menu.frag_waybill, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info carries the adapter position of the row that was long-pressed.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        if (adapter != null) {
            AdapterData.Item i = adapter.getItem(info.position);
            if (i != null) {
                // Row data is cast to DeliveryRequestData, the type the retrieve result and the
                // dummy rows supply.
                DeliveryRequestData data = (DeliveryRequestData) i.data;

                switch (item.getItemId()) {
                case R.id.contextDetail:
                    doDetail(data);
                    break;

                case R.id.contextModify:
                    doModify(data);
                    break;

                case R.id.contextDelete:
                    doDelete(data);
                    break;

                default:
                    return super.onContextItemSelected(item);
                }

                return true;
            }
        }

        // Reached when there is no adapter yet or no item at that position.
        return super.onContextItemSelected(item);
    }

    // Listener methods
    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        AdapterData.Item item = adapter.getItem(position);
        doDetail((DeliveryRequestData) item.data); // 선택 항목 상세 보여주기
    }

    private void setDate(Calendar c) {
        calendar = c;
        // Formatter.toDisplay produces the display form that doQuery later converts back with
        // convertDateDisplayToServer.
        String date = Formatter.toDisplay(calendar.getTimeInMillis());
        etDate.setText(date);
    }

    private void setList(VectorDeliveryRequestData list) {

        // The first call builds and attaches the adapter. Later calls clear it, so new results
        // replace the previous rows instead of being appended.
        if (adapter == null) {
            adapter = new AdapterWaybill<>(getActivity(), R.layout.item_waybill);
            setListAdapter(adapter);
        } else {
            adapter.clear();
        }

        // A null list leaves the adapter empty unless debug dummy mode is on. An empty vector also
        // leaves the cleared adapter, so the empty text shows.
        if (list != null) {
            if (!list.isEmpty()) {
                adapter.addItems(new ArrayList<>(list));
            }
        } else if (App.isDebug() && App.isDummy()) {
            // 더미 데이터
            DeliveryRequestData data = new DeliveryRequestData();
            data.deliveryDate            = "2014/12/03";
            data.recvStoreName           = "본사";
            data.waybillNumber           = "01234567890abc";
            data.packingType             = Type.PackingType.P.name();
            data.packingNumber           = "321456-1";
            data.fragileFlag             = true;
            data.handleWithCareGoods     = true;
            data.deliveryNotices         = "배송시 최대한 주의하세요.";
            data.freighDescription       = "여성용 부츠";

            // The same sample object is added ten times, giving ten identical rows.
            adapter.addItem(data);
            adapter.addItem(data);
            adapter.addItem(data);
            adapter.addItem(data);
            adapter.addItem(data);
            adapter.addItem(data);
            adapter.addItem(data);
            adapter.addItem(data);
            adapter.addItem(data);
            adapter.addItem(data);
        }
        // Runs in every case, including the empty and dummy ones, and undoes the hidden state that
        // doQuery set.
        setListShown(true);
    }

    private void doQuery() {

        // An empty date field shows a hint toast and sends nothing.
        if (!TextUtils.isEmpty(etDate.getText().toString())) {
            // The list is hidden here until the last query sent answers.
            setListShown(false);

            // The chosen day is converted once and used as both the start and the end of the
            // search range.
            String fromToDate = Formatter.convertDateDisplayToServer(etDate.getText().toString());
            // Direction Y is used for every query from this screen.
            requestRetrieveDeliveryRequest(fromToDate, Type.DeliveryDirection.Y.name());
        }
        else {
            Toast.makeText(getActivity(), R.string.hint_request_date, Toast.LENGTH_LONG).show();
        }
    }

    private void doDetail(DeliveryRequestData data) {
        // 선택 항목 상세 보여주기
        goToDetail(data);
    }

    private void doModify(DeliveryRequestData data) {
        // 수정하기
        // 요청식별번호와 송장번호로 수정 가능 상태인지 확인해서 수정화면 진입함
        requestCheckDeliveryRequestUpdateAvailable(data);
    }

    /**
     * Wraps the single row in a vector because the delete request takes a batch.
     */
    private void doDelete(DeliveryRequestData data) {
        // 삭제하기
        VectorDeliveryRequestData datas = new VectorDeliveryRequestData();
        datas.add(data);

        requestDeleteDeliveryRequest(datas);
    }

    private void doCompose() {
        // Create mode passes no DATA extra. All three modes use the same request code, so
        // onActivityResult reloads after any of them.
        startActivityForResult(new Intent(getActivity(), ActWaybill.class).putExtra("SCENE", Type.Scene.CREATE), RequestCode.WAYBILL_DETAIL);
    }

    private void goToDetail(DeliveryRequestData data) {
        // 선택 항목 상세 보여주기
        startActivityForResult(new Intent(getActivity(), ActWaybill.class).putExtra("SCENE", Type.Scene.DETAIL).putExtra("DATA", data), RequestCode.WAYBILL_DETAIL);
    }

    private void goToModify(DeliveryRequestData data) {
        // Reached only after the server confirms that the request can be changed.
        startActivityForResult(new Intent(getActivity(), ActWaybill.class).putExtra("SCENE", Type.Scene.MODIFY).putExtra("DATA", data), RequestCode.WAYBILL_DETAIL);
    }

    private void showDialogDatePicker(final Calendar c) {
        DialogManager.showDialogDatePicker(getActivity(), c, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Changes the shared calendar in place, so reopening the picker starts on the last
                // chosen day.
                c.set(year, monthOfYear, dayOfMonth);
                setDate(c);
            }
        });
    }

    // 요청내용(WS) 채우기
    // 접수기간 정보를 생성하여 배송신청 조회 요청 실행함.
    private void requestRetrieveDeliveryRequest(String dateFrom, String direction) {
        // Customer, brand and store come from the signed-in user, so the query covers only that
        // user's store.
        UserAuthenticationdata user = AuthManager.get(getActivity()).getUser();

        // The start and end dates are both dateFrom and the order receipt number is empty, so the
        // result is every request for that single day.
        RequestRetrieveDeliveryRequest request = new RequestRetrieveDeliveryRequest(
                direction,                 // IN방향
                dateFrom,                   // 검색시작일
                dateFrom,                   // 검색종료일
                user.customerID,            // 고객ID
                user.brandID,               // 브랜드ID
                user.storeID,               // 매장ID
                ""                          // 주문접수번호
                ) {

            // Only delegates to the base request's error handling.
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Only the last query sent fills the list; an earlier one that ends later is dropped.
                if (this != retrieveRequest) {
                    return;
                }
                if (result != null) {
                    // A non-null result of any other type leaves the list contents untouched.
                    if (result instanceof VectorDeliveryRequestData) {
                        VectorDeliveryRequestData data = (VectorDeliveryRequestData) result;
                        setList(data);
                    }
                }
                // Any other result, as after a failed request, shows the list again as it was.
                setListShown(true);
            }
        };

        // This runs on the parallel pool, so repeated taps can have several queries in flight.
        retrieveRequest = request;
        // retrieveRequest is set before the request starts, so even an immediate response from
        // this request passes the staleness check.
        AsyncTaskCompat.executeParallel(request);
    }

    private void requestDeleteDeliveryRequest(VectorDeliveryRequestData datas) {
        RequestDeleteDeliveryRequest request = new RequestDeleteDeliveryRequest(datas) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // A null or other-typed result shows nothing and does not reload the list.
                if (result != null) {
                    if (result instanceof RequestResult) {
                        RequestResult d = (RequestResult) result;
                        // The server message goes to showToastDebug on every answer, whether the
                        // delete succeeded or not.
                        App.showToastDebug(getActivity(), d.message);
                        // A failed delete shows the server message in a long toast. The list is
                        // reloaded either way, so it follows the server's state.
                        if (!d.processResult) {
                            Toast.makeText(getActivity(), d.message, Toast.LENGTH_LONG).show();
                        }

                        doQuery();
                    }
                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }

    private void requestCheckDeliveryRequestUpdateAvailable(final DeliveryRequestData data) {
        // The server checks whether an update is possible using the request number and the waybill
        // number.
        RequestCheckDeliveryRequestUpdateAvailable request = new RequestCheckDeliveryRequestUpdateAvailable(data.requestNumber, data.waybillNumber) {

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
                        // The server message goes to showToastDebug before the outcome is checked.
                        App.showToastDebug(getActivity(), d.message);

                        // 수정디폴트화면으로 이동
                        if (d.processResult) {
                            goToModify(data);
                        }
                        else {
                            // When a change is refused, the server's message is shown and the
                            // modify screen is not opened.
                            Toast.makeText(getActivity(), d.message, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }
}

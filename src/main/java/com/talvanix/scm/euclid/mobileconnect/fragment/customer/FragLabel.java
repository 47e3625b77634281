/*
 * Lets a store user request waybill labels and see the label requests made today. The quantity
 * field starts from the store's default. The request button builds one WaybillRequest from the
 * logged-in user's data, today's date and a wish date, and sends it; a successful reply triggers a
 * reload. A long press on a row offers delete, which reloads when the server reports success.
 * doQuery fetches today's requests, and setList replaces the adapter's contents with the result.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.customer;

import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterLabel;
import com.talvanix.scm.euclid.mobileconnect.defined.Constant;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.StoreManager;
import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWaybillRequest;
import com.talvanix.scm.euclid.mobileconnect.model.WaybillRequest;
import com.talvanix.scm.euclid.mobileconnect.net.request.customer.RequestCreateWaybillRequest;
import com.talvanix.scm.euclid.mobileconnect.net.request.customer.RequestDeleteWaybillRequest;
import com.talvanix.scm.euclid.mobileconnect.net.request.customer.RequestRetrieveWaybillRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FragLabel extends FragList {
    /**
     * Created on the first setList call, then cleared and refilled on each later call.
     */
    private AdapterLabel<AdapterData.Item> adapter;

    private EditText etQuantity;

    @Override
    protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {
        return inflater.inflate(R.layout.frag_label, vgTop);
    }

    @Override
    protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {
        return inflater.inflate(R.layout.view_label_bottom, vgBottom);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(R.string.label);
        setEmptyText(getString(R.string.empty_label));

        UserAuthenticationdata user = AuthManager.get(getActivity()).getUser();
        // The default quantity is looked up per user from StoreManager and shown through
        // Formatter.toNumber.
        int quantity = StoreManager.get(getActivity()).getWaybillRequestDefaultQuantity(user);

        etQuantity = (EditText) view.findViewById(R.id.etQuantity);
        etQuantity.setText(Formatter.toNumber(quantity));

        view.findViewById(R.id.btnRequest).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnQuery).setOnClickListener(onClickListener);

        // Enables the long-press menu on list rows, which offers the delete action.
        registerForContextMenu(getListView());

        // Creates the adapter and shows the list before any data arrives.
        setList(null);

        // In debug-and-dummy mode no request is made. Otherwise today's requests are fetched right
        // away.
        if (App.isDebug() && App.isDummy()) {
            setList(null);
        } else {
            doQuery();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // The menu items are inflated before super is called.
        getActivity().getMenuInflater().inflate(R.menu.frag_label, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position indexes the adapter. Only contextDelete is handled; other items, or a
        // missing row, fall through to super.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        if (adapter != null) {
            AdapterData.Item i = adapter.getItem(info.position);
            if (i != null) {
                switch (item.getItemId()) {
                    case R.id.contextDelete:
                        doDelete(i);
                        return true;

                    default:
                        break;
                }
            }
        }

        return super.onContextItemSelected(item);
    }

    private void setList(VectorWaybillRequest list) {
        if (adapter == null) {
            adapter = new AdapterLabel<>(getActivity(), R.layout.item_label);
            setListAdapter(adapter);
        } else {
            adapter.clear();
        }

        // Same rules as in FragDelivery: null allows the debug rows, an empty list leaves the
        // adapter cleared, and a non-empty list is copied in.
        if (list != null) {
            if (!list.isEmpty()) {
                adapter.addItems(new ArrayList<>(list));
            }
        } else {
            // Two fixed WaybillRequest objects, each added five times, for ten rows.
            if (App.isDebug() && App.isDummy()) {
                WaybillRequest item;
                item = new WaybillRequest();
                item.reqDate = "2014/12/04";
                item.quantity = 2000;
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);

                item = new WaybillRequest();
                item.reqDate = "2014/12/02";
                item.quantity = 2000000;
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);
            }
        }

        setListShown(true);
    }

    /**
     * The text is parsed with Formatter.toInteger. Zero or a negative number shows a toast and
     * sends nothing; for example, "0" is rejected.
     */
    private void doReqeust(String quantity) {
        int quantityInt = Formatter.toInteger(quantity);
        if (quantityInt <= 0) {
            Toast.makeText(getActivity(), R.string.toast_waybill_label_request_not_available, Toast.LENGTH_SHORT).show();
            return;
        }

        UserAuthenticationdata user = AuthManager.get(getActivity()).getUser();
        // The request date is today. The wish date is today plus
        // Constant.WAYBILL_REQUEST_WISH_DATE days, and Calendar.add carries any overflow into the
        // next month or year. Both dates are in server format.
        Calendar c = Calendar.getInstance();
        String today = Formatter.toServer(c.getTimeInMillis());
        c.add(Calendar.DAY_OF_MONTH, Constant.WAYBILL_REQUEST_WISH_DATE);
        String wish = Formatter.toServer(c.getTimeInMillis());

        WaybillRequest data = new WaybillRequest();
        {
            data.custID = user.customerID;
            data.custName = user.custName;
            data.brandId = user.brandID;
            data.brandName = user.brandName;
            data.stoID = user.storeID;
            data.stoName = user.stoName;
            data.reqDate = today;
            data.reqUserID = String.valueOf(user.userID);
            data.reqUserName = user.userActualName;
            data.quantity = quantityInt;
            data.wishDate = wish;
        }

        // The create request takes a list, so the single request is wrapped in one.
        VectorWaybillRequest list = new VectorWaybillRequest();
        list.add(data);

        requestCreateWaybillReqeust(list);
    }

    private void doDelete(AdapterData.Item item) {
        requestDeleteWaybillRequest(item);
    }

    private void doQuery() {
        requestRetrieveWaybillRequest();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnRequest:
                    doReqeust(etQuantity.getText().toString());
                    break;

                case R.id.btnQuery:
                    doQuery();
                    break;
            }
        }
    };

    /**
     * On a SingleTransactionResult, the result is shown as a debug toast and the list is reloaded.
     * Any other result causes no reload.
     */
    private void requestCreateWaybillReqeust(VectorWaybillRequest waybillRequestList) {
        RequestCreateWaybillRequest request = new RequestCreateWaybillRequest(waybillRequestList) {

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);

                if (result != null && result instanceof SingleTransactionResult) {
                    SingleTransactionResult data = (SingleTransactionResult) result;
                    App.showToastDebug(getActivity(), data.toString());
                    doQuery();
                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }

    private void requestDeleteWaybillRequest(AdapterData.Item item) {
        // The row's reqNumber, reqUserID and reqUserName are sent, not the current user's
        // identity.
        WaybillRequest data = (WaybillRequest) item.data;

        RequestDeleteWaybillRequest request = new RequestDeleteWaybillRequest(data.reqNumber, data.reqUserID, data.reqUserName) {

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);

                if (result != null && result instanceof RequestResult) {
                    RequestResult data = (RequestResult) result;
                    App.showToastDebug(getActivity(), data.toString());
                    // Reloads only when the server reports processResult as true.
                    if (data.processResult) {
                        doQuery();
                    }
                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }

    private void requestRetrieveWaybillRequest() {
        UserAuthenticationdata user = AuthManager.get(getActivity()).getUser();

        // Today is passed as both date arguments, so the list covers today's requests. No progress
        // dialog is shown for this request.
        String today = Formatter.toServer(new Date().getTime());

        RequestRetrieveWaybillRequest request = new RequestRetrieveWaybillRequest(today, today, user.customerID, user.brandID, user.storeID) {

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);

                // A null or differently typed result leaves the current rows in place.
                if (result != null && result instanceof VectorWaybillRequest) {
                    VectorWaybillRequest data = (VectorWaybillRequest) result;
                    setList(data);
                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }
}

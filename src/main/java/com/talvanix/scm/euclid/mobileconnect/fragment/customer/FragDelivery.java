/*
 * Lets the user look up the delivery status of one waybill on a chosen date, as a sender or as a
 * recipient, and then drill into a result. onViewCreated wires the date field, the direction radio
 * group, the goods filter and the query button. The query button and the refresh menu both run
 * doQuery, which validates the input and starts an asynchronous request; its onPostExecute closes
 * the progress dialog and hands the rows to setList. Tapping a row opens ActDelivery for a result,
 * and an OK result that carries a waybill number replaces this fragment with FragTrack.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.customer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.customer.ActDelivery;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterDelivery;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.defined.RequestCode;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.exception.DebugException;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.fragment.common.FragTrack;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryStatusData;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryStatusData;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestRetrieveDeliveryStatus;
import com.talvanix.scm.euclid.mobileconnect.util.ByteLengthFilter;
import com.talvanix.scm.euclid.mobileconnect.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class FragDelivery extends FragList {

    private static final String TAG = FragDelivery.class.getSimpleName();

    /**
     * Label beside the date field; the radio listener sets it to the send-date or receipt-date
     * text.
     */
    private TextView tvDate;
    private EditText etDate;
    private RadioGroup rgDirection;
    private EditText etWaybill;
    private EditText etDeliveryGoods;

    /**
     * Created on the first setList call and reused after that; each later call clears it before
     * adding rows.
     */
    private AdapterDelivery<AdapterData.Item> adapter;

    /**
     * The currently chosen date. The date picker edits this same object in place and setDate
     * stores it back, so the calendar and the text in etDate stay in step.
     */
    private Calendar mCalendar = Calendar.getInstance();

    @Override
    protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {
        return inflater.inflate(R.layout.frag_delivery, vgTop);
    }

    @Override
    protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {
        return inflater.inflate(R.layout.view_inquiry_bottom, vgBottom);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(R.string.delivery);
        setEmptyText(getString(R.string.empty_delivery));

        tvDate = (TextView) view.findViewById(R.id.tvDate);
        etDate = (EditText) view.findViewById(R.id.etDate);

        rgDirection = (RadioGroup) view.findViewById(R.id.rgDirection);
        // Only rbSend and rbRecipient are handled; any other checked id leaves the label
        // unchanged.
        rgDirection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbSend:
                        tvDate.setText(R.string.send_date);
                        break;
                    case R.id.rbRecipient:
                        tvDate.setText(R.string.receipt_date);
                        break;
                }
            }
        });

        etDate.setOnClickListener(onClickListener);

        etWaybill = (EditText) view.findViewById(R.id.etWaybillNumber);

        // Only the goods field gets this filter, built with the limit 100 and the KSC5601 charset;
        // the waybill field has no length filter.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new ByteLengthFilter(100, "KSC5601");

        etDeliveryGoods = (EditText) view.findViewById(R.id.etDeliveryGoods);
        etDeliveryGoods.setFilters(FilterArray);

        view.findViewById(R.id.btnQuery).setOnClickListener(onClickListener);

        // Fills the date field with today, from the calendar created when the field was
        // initialised. setList(null) then creates the adapter and shows an empty list, which is
        // filled only in debug-and-dummy mode.
        setDate(mCalendar);
        setList(null);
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
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The adapter exists here because onViewCreated already called setList(null).
        AdapterData.Item item = adapter.getItem(position);

        goToDeliveryDetail(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only DELIVERY_DETAIL results are handled here. An OK result must carry WAYBILL_NUMBER,
        // or a DebugException is thrown; any other result code is ignored.
        if (RequestCode.DELIVERY_DETAIL == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data == null || !data.hasExtra("WAYBILL_NUMBER")) {
                    throw new DebugException("WaybillNumber must be present");
                }

                goToTrack(data.getStringExtra("WAYBILL_NUMBER"));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The stored calendar becomes the current date, and the field shows it in the display format.
     */
    private void setDate(Calendar c) {
        mCalendar = c;
        String date = Formatter.toDisplay(mCalendar.getTimeInMillis());
        etDate.setText(date);
    }

    /**
     * A null list differs from an empty one. An empty list just leaves the adapter cleared, while
     * null also allows the debug rows. A non-empty list is copied into an ArrayList before it is
     * added.
     */
    private void setList(VectorDeliveryStatusData list) {
        if (adapter == null) {
            adapter = new AdapterDelivery<>(getActivity(), R.layout.item_delivery);
            setListAdapter(adapter);
        } else {
            adapter.clear();
        }

        if (list != null) {
            if (!list.isEmpty()) {
                adapter.addItems(new ArrayList<>(list));
            }
        } else {
            // Only when both the debug and dummy flags are set, the same DeliveryStatusData object
            // is added ten times.
            if (App.isDebug() && App.isDummy()) {
                DeliveryStatusData item;
                item = new DeliveryStatusData();
                item.procStep = "배송완료";
                item.delivDate = "20141203";
                item.waybillNo = "01234567890abc";
                item.r_StoName = "대구동성로점";
                item.stoName = "영등포점";
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);
                adapter.addItem(item);
            }
        }

        // Runs in every branch, so the loading state ends even when no rows were added.
        setListShown(true);
    }

    /**
     * The checks run in order and stop at the first failure: an empty date shows a toast, and an
     * empty waybill number shows another toast. For the send direction, the waybill must also pass
     * the store check. Only then is the progress dialog shown and the request sent.
     */
    private void doQuery() {
        String date;
        String direction;

        if (TextUtils.isEmpty(etDate.getText().toString())) {
            Toast.makeText(getActivity(), R.string.hint_date, Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(etWaybill.getText().toString())) {
            Toast.makeText(getActivity(), R.string.hint_track, Toast.LENGTH_LONG).show();
            return;
        }

        UserAuthenticationdata user = AuthManager.get(getActivity()).getUser();

        if (rgDirection.getCheckedRadioButtonId() == R.id.rbSend) {
            // The waybill is checked against the logged-in user's brand and store. On failure, the
            // alert's button clears the waybill field and no request is sent.
            Boolean isValidity = Utils.checkValidityByStoreData(user.brandID, user.storeID, etWaybill.getText().toString());
            if (!isValidity) {
                DialogManager.showAlertDialog(getActivity(), R.string.dialog_not_waybill_number_in_store, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        etWaybill.getText().clear();
                    }
                });

                return;
            }
        }

        // This dialog is closed in the request's onPostExecute.
        DialogManager.showProgress(getActivity());

        date = Formatter.convertDateDisplayToServer(etDate.getText().toString());
        // If rbSend is checked, the direction sent is "Y". If rbRecipient is checked, or nothing
        // is checked, it is "N".
        direction = ((R.id.rbSend == rgDirection.getCheckedRadioButtonId()) ? Type.DeliveryDirection.Y : Type.DeliveryDirection.N).name();

        requestRetrieveDeliveryStatus(date, direction);
    }

    private void goToDeliveryDetail(AdapterData.Item item) {
        // The row's data is cast to DeliveryStatusData and passed as DATA. The request code routes
        // the answer back to onActivityResult above.
        startActivityForResult(new Intent(getActivity(), ActDelivery.class).putExtra("DATA", (DeliveryStatusData) item.data), RequestCode.DELIVERY_DETAIL);
    }

    private void goToTrack(String waybillNumber) {
        Bundle args = new Bundle();
        args.putString("WAYBILL_NUMBER", waybillNumber);

        FragTrack ft = new FragTrack();
        ft.setArguments(args);

        // FragTrack receives the waybill number in its arguments and replaces this fragment
        // through the activity callbacks.
        mActivityCallbacks.replace(ft);
    }

    private void showDialogDatePicker(final Calendar c) {
        DialogManager.showDialogDatePicker(getActivity(), c, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // c is mCalendar, so setting the picked year, month and day changes the stored
                // date before setDate refreshes the text.
                c.set(year, monthOfYear, dayOfMonth);
                setDate(c);
            }
        });
    }

    /**
     * One listener serves the date field and the query button, and it chooses the action by view
     * id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.etDate:
                    showDialogDatePicker(mCalendar);
                    break;

                case R.id.btnQuery:
                    doQuery();
                    break;
            }
        }
    };

    /**
     * The waybill number is read when the request is built. The same receiptDate is passed for
     * both date arguments.
     */
    private void requestRetrieveDeliveryStatus(final String receiptDate, final String direction) {
        UserAuthenticationdata user = AuthManager.get(getActivity()).getUser();

        final String waybillNum = etWaybill.getText().toString();

        RequestRetrieveDeliveryStatus request = new RequestRetrieveDeliveryStatus(direction, receiptDate, receiptDate, user.customerID, user.brandID, user.storeID, waybillNum) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);

                // The progress dialog closes whatever the result is. A null or differently typed
                // result leaves the previous rows on screen.
                DialogManager.dismissProgress();

                if (result != null && result instanceof VectorDeliveryStatusData) {
                    VectorDeliveryStatusData data = (VectorDeliveryStatusData) result;
                    setList(data);
                }
            }
        };

        // executeParallel runs the task on the AsyncTask thread pool, so repeated queries can
        // overlap.
        AsyncTaskCompat.executeParallel(request);
    }
}

/*
 * Runs a pickup registration screen. The user fixes a sender store and a date, then types or scans
 * packing numbers to build a list of packings that is sent as one pickup. A number passes from the
 * scanner or the text field through checkStoreValidity and setPackingInfo into doAdd, which asks
 * the server for existing delivery requests before setPackingList puts the packing in the adapter.
 * The fields store, recipientStore, calendar and vWaybillNumber are shared by these steps, and
 * vWaybillNumber has to match the list, including the detail dialog's edits, because doAdd uses it
 * to refuse repeats. On success, completing sends the collected PickupInfo records, opens the
 * signature screen and clears everything.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.delivery;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.common.ActMain;
import com.talvanix.scm.euclid.mobileconnect.activity.delivery.ActSignature;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterPickupPacking;
import com.talvanix.scm.euclid.mobileconnect.defined.Constant;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.manager.StoreManager;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.model.PickupInfo;
import com.talvanix.scm.euclid.mobileconnect.model.PickupPackingData;
import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.model.VectorPickupInfo;
import com.talvanix.scm.euclid.mobileconnect.net.request.pickup.RequestCreatePickup;
import com.talvanix.scm.euclid.mobileconnect.net.request.pickup.RequestRetrieveDeliveryRequestPickup;
import com.talvanix.scm.euclid.mobileconnect.net.request.pickup.RequestRetrieveDeliveryRequestPickupStat;
import com.talvanix.scm.euclid.mobileconnect.util.Utils;
import com.talvanix.scm.euclid.mobileconnect.view.DialogShowPickupPackingData;

import java.util.Calendar;
import java.util.Vector;

/**
 * Fills FragList's top and bottom slots with the pickup form and the expected-delivery line, and
 * receives barcodes through onScan.
 */
public class FragPickup extends FragList {
    // Log
    private static final String TAG = FragPickup.class.getSimpleName();

    // Date
    private Calendar calendar = Calendar.getInstance();

    // EditText
    private EditText etStoreName;
    private EditText etDate;
    /**
     * Holds the packing number being entered; setPackingInfo also writes into it, and doAdd reads
     * the number to register from this field rather than from the scan.
     */
    private EditText etFreightNum;
    private EditText etRecipientStoreName;

    // RadioGroup
    private RadioGroup rgFreightType;
    /**
     * Box delivery type, rbRt or rbDD; it is visible only when the freight type is box, and rbDD
     * also requires a recipient store.
     */
    private RadioGroup rgBoxDeliveryType;

    private TextView tvBoxDeliveryTitle;
    private TextView tvExpectedDeliveryInfo;
    private TextView tvRecipientStoreLabel;

    /**
     * Container of the recipient store row, shown only for box packings with rbDD selected.
     */
    private LinearLayout llRecipientStore;

    // 매장
    private StoreMasterByUserData store;

    // 수신처 매장
    private StoreMasterByUserData recipientStore;

    // List Adapter
    private AdapterPickupPacking<AdapterData.Item> mAdapter;

    // 등록된 운송장 번호 배열
    private Vector<String> vWaybillNumber;

    /**
     * Set while checkStore's "store not found" alert is open, so further keystrokes cannot stack
     * more alerts; only that alert's button clears it.
     */
    private Boolean isAlertDialogShow = false;

    /**
     * False while the packing detail dialog is open, so onScan ignores barcodes during that time;
     * the dialog's onConfirm turns it back on.
     */
    private Boolean isScanEnable = true;

    /**
     * Kept in a field so the dialog's own onConfirm callback can dismiss it.
     */
    private DialogShowPickupPackingData mDialogShowPackingData;

    @Override
    protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {
        // Inflates the pickup form into the top area supplied by FragList.
        return inflater.inflate(R.layout.frag_pickup, vgTop);
    }

    @Override
    protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {
        return inflater.inflate(R.layout.view_expected_delivery_info, vgBottom);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: etDate must be bound before setDate writes to it, and vWaybillNumber
        // must exist before any packing can be added; setPackingList(null) only creates and
        // attaches the adapter.
        super.onViewCreated(view, savedInstanceState);

        setTitle(R.string.pickup_registration);

        setEmptyText(getString(R.string.empty_pickup));

        etStoreName = (EditText)view.findViewById(R.id.etName);
        etStoreName.setOnClickListener(onClickListener);

        llRecipientStore = (LinearLayout)view.findViewById(R.id.llRecipientStore);

        tvRecipientStoreLabel = (TextView)view.findViewById(R.id.tvRecipientStoreLabel);

        etRecipientStoreName = (EditText) view.findViewById(R.id.etRecipientStore);
        etRecipientStoreName.setOnClickListener(onClickListener);

        etDate = (EditText)view.findViewById(R.id.etDate);
        etDate.setOnClickListener(onClickListener);

        rgFreightType = (RadioGroup)view.findViewById(R.id.rgFreightType);
        // Pouch and product hide both the box delivery choice and the recipient store; box shows
        // the choice and resets it to rbRt, and that group's own listener then hides the recipient
        // row.
        rgFreightType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbPouch:
                    case R.id.rbProduct:
                        setBoxDeliveryTypeVisibility(View.GONE);
                        setRecipientStoreVisibility(View.GONE);

                        break;
                    case R.id.rbBox:
                        setBoxDeliveryTypeVisibility(View.VISIBLE);

                        break;
                }
            }
        });
        // These click listeners run alongside the group's change listener and only decide whether
        // the typed number is cleared, through doCheckPickupCompleteStatus.
        view.findViewById(R.id.rbBox).setOnClickListener(onClickListener);
        view.findViewById(R.id.rbPouch).setOnClickListener(onClickListener);
        view.findViewById(R.id.rbProduct).setOnClickListener(onClickListener);

        etFreightNum = (EditText)view.findViewById(R.id.etFreightNum);
        etFreightNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this change, so one typed
                // character gives 1 and a deletion gives 0, and each keystroke re-checks the text;
                // a multi-character replacement, such as setPackingInfo's own setText of a longer
                // number, is skipped, which keeps that call from re-entering this listener.
                if(count == 0 || count == 1) {
                    checkStoreValidity(s.toString(), false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvBoxDeliveryTitle = (TextView)view.findViewById(R.id.tvBoxDelivery);

        rgBoxDeliveryType = (RadioGroup)view.findViewById(R.id.rgBoxDeliverType);
        // rbRt hides the recipient store row; rbDD shows it so a recipient can be chosen before
        // doAdd.
        rgBoxDeliveryType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbRt:
                        setRecipientStoreVisibility(View.GONE);

                        break;
                    case R.id.rbDD:
                        setRecipientStoreVisibility(View.VISIBLE);

                        break;
                }
            }
        });

        view.findViewById(R.id.btnAdd).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnComplete).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnReset).setOnClickListener(onClickListener);

        // Long presses are handled in onListItmeLongClick, which opens the delete dialog.
        registerForContextMenu(getListView());

        // 날짜 변경
        setDate(calendar);

        // WaybillNumber 배열 초기화
        vWaybillNumber = new Vector<>();

        // 리스트 초기화
        setPackingList(null);

        tvExpectedDeliveryInfo = (TextView)view.findViewById(R.id.tvDeliveryInfo);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes all items already in the menu, so only the pickup inquiry menu's items remain.
        menu.clear();

        inflater.inflate(R.menu.pickup_inquiry, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionPickupInquiry:
                goToPickupInquiry(getString(R.string.pickup_inquiry));

                break;
        }

        // Reports every item as handled, including ids other than the inquiry action.
        return true;
    }

    private void goToPickupInquiry(CharSequence title) {
        ((ActMain)getActivity()).replace(new FragPickupInquiry());
    }

    /**
     * One listener is shared by all of the form's clickable views and dispatches on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rbBox:
                case R.id.rbPouch:
                case R.id.rbProduct:
                    doCheckPickupCompleteStatus(v.getId());

                    break;
                case R.id.btnAdd:
                    doAdd();

                    break;
                case R.id.btnComplete:
                    doCreatePickup();

                    break;
                case R.id.btnReset:
                    doPickupInfoReset();
                    break;
                case R.id.etDate:
                    showDialogDatePicker(calendar);

                    break;
                case R.id.etName:
                    showDialogStoreSearch();

                    break;
            }
        }
    };

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Tapping a row opens the detail dialog for that packing; every adapter item's data is
        // cast to PickupPackingData.
        if(mAdapter != null) {
            AdapterData.Item item = mAdapter.getItem(position);

            if(item != null) {
                PickupPackingData data = (PickupPackingData) item.data;

                gotoPackingDetail(data);
            }
        }
    }

    @Override
    public boolean onListItmeLongClick(AbsListView l, View v, int position, long id) {
        // Long press asks for confirmation before doDelete; returning true consumes the press.
        if(mAdapter != null) {
            final AdapterData.Item i = mAdapter.getItem(position);

            if(i != null) {
                showDialogDelete(i);
            }
        }

        return true;
    }

    @Override
    public void onScan(String barcode) {
        super.onScan(barcode);

        // Barcodes are ignored while the detail dialog is open; otherwise a scan takes the same
        // path as typing but with isScan true, which lets setPackingInfo add the packing
        // automatically.
        if (isScanEnable) {
            setPackingNumber(barcode, true);
        }
    }

    // ================================================================================
    // Private - Setter
    // ================================================================================

    /**
     * 매장정보 변경
     * @param data StoreMaster 정보
     */
    private void setStore(StoreMasterByUserData data) {
        // Store selection also starts the expected-delivery lookup below.
        store = data;

        // The label becomes the store name followed by brand and store ids in parentheses; for
        // example, name "Main", brandId "AB" and storeId "0123" give "Main(AB0123)".
        StringBuilder sb = new StringBuilder();

        sb.append("(");
        sb.append(store.brandId);
        sb.append(store.storeId);
        sb.append(")");

        etStoreName.setText(data.storeName + sb.toString());

        // A packing carrying only store, user and the current date is built solely to supply the
        // stat request's parameters; it is never listed.
        PickupPackingData packingData = new PickupPackingData();
        packingData.setStore(store);
        packingData.setUser(AuthManager.get(getActivity()).getUser());
        packingData.setDate(Formatter.toDisplay(calendar.getTimeInMillis()));

        retrieveDeliveryRequestPickupStat(packingData);
    }

    /**
     * 수신매장 변경
     * @param data StoreMasterByUserData 정보
     */

    private void setRecipientStore(StoreMasterByUserData data) {
        // Only records the choice and shows its name; doAdd reads recipientStore when it builds a
        // box packing with rbDD.
        recipientStore = data;

        etRecipientStoreName.setText(data.storeName);
    }

    /**
     * 날짜 변경
     * @param c Calendar
     */
    private void setDate(Calendar c) {
        // The calendar field is the pickup date read by doAdd and setStore; the date picker hands
        // this same instance back after changing it.
        calendar = c;

        String date = Formatter.toDisplay(calendar.getTimeInMillis());

        etDate.setText(date);
    }

    /**
     * 운송장 번호 변경
     */
    private void setPackingNumber(String packingNumber, Boolean isScan) {
        // The raw barcode is first reduced by Utils.substringPackingNumber, and the result must
        // pass checkMatchingPatternOfNumber; otherwise only the incorrect-code alert appears.
        String pNumber = Utils.substringPackingNumber(packingNumber);

        if (Utils.checkMatchingPatternOfNumber(pNumber)) {
            checkStoreValidity(pNumber, isScan);
        } else {
            DialogManager.showAlertDialog(getActivity(),
                    R.string.dialog_incorrect_code);
        }
    }

    private void checkStoreValidity(String packingNumber, Boolean isScan) {
        // Empty text does nothing, which covers deleting the last character.
        if (packingNumber.length() != 0) {
            // 매장을 선택하지 않았을 경우
            if (store == null) {
                // checkStore may set store as a side effect, so store is tested again right
                // afterwards instead of taking an else branch; the number is applied only if a
                // store was found.
                checkStore(packingNumber);

                // 매장을 선택 했을 경우
                if (store != null) {
                    setPackingInfo(packingNumber, isScan);
                }
            } else if (packingNumber.length() >= Constant.DIGIT_COUNT_STORE) {
                // Reached once the number has at least DIGIT_COUNT_STORE characters; with a store
                // chosen, shorter input is left alone until more is typed.
                Boolean isValidity = Utils.checkValidityByStoreData(store, packingNumber);

                if (isValidity) {
                    setPackingInfo(packingNumber, isScan);
                } else {
                    // An invalid number gets an alert worded for the freight type selected now,
                    // and the number stays in the field.
                    if (rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch) {
                        DialogManager.showAlertDialog(
                                getActivity(),
                                R.string.dialog_not_pouch_number_in_store
                        );
                    } else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbBox) {
                        DialogManager.showAlertDialog(
                                getActivity(),
                                R.string.dialog_not_box_number_in_store
                        );
                    } else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbProduct) {
                        DialogManager.showAlertDialog(
                                getActivity(),
                                R.string.dialog_not_product_number_in_store
                        );
                    }
                }
            }
        }
    }

    private void setPackingInfo(String packingNumber, Boolean isScan) {
        // Writes the number back with the cursor at its end, then infers the freight type from its
        // length. A pouch-length number forces pouch. A typed box-length number forces box, but a
        // scanned one only overrides a pouch choice, so a box-length scan keeps product if product
        // was selected.
        etFreightNum.setText(packingNumber);
        etFreightNum.setSelection(etFreightNum.length());

        if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_POUCH) {
            rgFreightType.check(R.id.rbPouch);

        } else if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_BOX) {
            if (!isScan) {
                rgFreightType.check(R.id.rbBox);

            } else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch) {
                rgFreightType.check(R.id.rbBox);
            }
        }

        // Only scans register automatically. A pouch-length scan calls doAdd directly. A
        // box-length scan adds at once as product or as box with rbRt, while box with rbDD first
        // opens the recipient search, whose pick calls doAdd. Numbers of other lengths are written
        // to the field but not added.
        if (isScan) {
            if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_POUCH) {
                doAdd();

            } else if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_BOX) {
                // Example: with pouch selected, a box-length scan is switched to box above; the
                // group listener then resets the delivery type to rbRt, so this branch adds it
                // immediately.
                if (rgFreightType.getCheckedRadioButtonId() == R.id.rbBox) {
                    if (rgBoxDeliveryType.getCheckedRadioButtonId() == R.id.rbRt) {
                        doAdd();
                    } else {
                        showDialogStoreByNameSearch(Type.StoreType.RECIPIENT);
                    }

                } else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbProduct) {
                    doAdd();
                }
            }
        }
    }

    /**
     * Packing List 설정
     */
    private void setPackingList(PickupPackingData packingData) {
        // Creates the adapter lazily; onViewCreated calls this with null just to do that.
        if(mAdapter == null) {
            mAdapter = new AdapterPickupPacking<>(getActivity(), R.layout.item_pickup_packing);
            setListAdapter(mAdapter);
        }

        // 운송장 입력초기화
        if (packingData != null) {
            // PackingData 중복 확인
            for (int i = 1; i < mAdapter.getCount(); i++){
                PickupPackingData item = (PickupPackingData) mAdapter.getItem(i).data;

                // A packing whose number is already listed is not added again. If the listed one
                // has pickup infos and a different packing type, the user is asked whether to
                // replace it; otherwise the new data is dropped without resetting the freight and
                // delivery types.
                if ((item.getPackingNumber().equals(packingData.getPackingNumber()))) {
                    if (item.getPickupInfos().size() > 0){
                        if (item.getPackingType() != packingData.getPackingType()) {
                            showDialogPackingReset(mAdapter.getItem(i), packingData);
                        }
                    }

                    return;
                }
            }

            // 운송장 번호 저장: only a listed number is recorded, so a dropped duplicate leaves no
            // second copy behind.
            vWaybillNumber.add(packingData.getPackingNumber());

            mAdapter.addItem(packingData);
            // Returns the form to an empty number, pouch and rbRt for the next packing.
            resetPackingInfo();
        }
    }

    /**
     * Packing List 변경
     * @param packingData Packing Data
     */
    private void updatePackingList(PickupPackingData packingData) {
        // Only the number field is cleared; freight and delivery types keep their current values.
        if(etFreightNum != null) {
            etFreightNum.getText().clear();
        }

        if(mAdapter != null) {
            // The dialog edits the packing that its row already holds, so the row is only redrawn.
            mAdapter.notifyDataSetChanged();
        }
    }

    // ================================================================================
    // Private - Reset Packing Info
    // ================================================================================
    private void doPickupInfoReset() {
        // Asks for confirmation first, then wipes the whole pickup through pickupInitialization.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dialog_pickup_reset)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pickupInitialization();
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

    private void doAdapterReset() {
        // Adapter 초기화
        if(mAdapter != null) {
            // Empties the list without touching vWaybillNumber; callers clear that vector
            // themselves.
            mAdapter.clear();
        }
    }

    /**
     * Clears the typed number and the recipient choice, both the field text and recipientStore,
     * and keeps the sender store. Runs after each server lookup and when the recipient search is
     * left without a choice.
     */
    private void resetSenderStore() {
        if(etFreightNum != null) {
            etFreightNum.getText().clear();
        }

        if (etRecipientStoreName != null) {
            etRecipientStoreName.getText().clear();
        }

        recipientStore = null;
    }

    private void resetPackingInfo() {
        // Checking pouch fires the freight listener when the selection changes, and that listener
        // hides the box and recipient rows.
        if (etFreightNum != null) {
            etFreightNum.getText().clear();
        }

        if (rgFreightType != null) {
            rgFreightType.check(R.id.rbPouch);
        }

        if (rgBoxDeliveryType != null) {
            rgBoxDeliveryType.check(R.id.rbRt);
        }
    }

    /**
     * Full reset after a completed pickup or the reset dialog: list, waybill numbers, sender and
     * recipient store, and the expected-delivery text are cleared; the date is kept.
     */
    private void pickupInitialization() {
        // 운송장 정보 초기화
        resetPackingInfo();

        // adapter 초기화
        doAdapterReset();

        // 운송장 배열 초기화
        vWaybillNumber.clear();

        // 매장 정보
        if (etStoreName != null) {
            etStoreName.getText().clear();
        }

        // 수신처 매장 정보
        if (recipientStore != null) {
            recipientStore = null;
        }

        // Clearing store makes the next typed or scanned number go through checkStore again.
        if (store != null) {
            store = null;
        }

        if (tvExpectedDeliveryInfo != null) {
            tvExpectedDeliveryInfo.setText("");
        }
    }

    /**
     * 매장 정보를 확인 조건
     * 1. 매장 정보가 없을때
     * 2. 확인하는 alert 창이 뜬 상태가 아닐때 (여러번 alert창이 뜨는 것 방지)
     * @param packingNumber 운송장 번호
     */
    private void checkStore(String packingNumber) {
        // No lookup happens until the number has DIGIT_COUNT_STORE characters; StoreManager then
        // resolves a store from the number, and a hit is applied through setStore, which also
        // starts the stat request.
        if (packingNumber.length() >= Constant.DIGIT_COUNT_STORE) {
            StoreMasterByUserData data = StoreManager.get(getActivity()).getStore(packingNumber.toString());

            if(data != null) {
                setStore(data);
            } else {
                // Without this guard, each further keystroke that finds no store would open
                // another alert.
                if (isAlertDialogShow) {
                    return;
                }

                isAlertDialogShow = true;

                // Alert
                DialogManager.showAlertDialog(getActivity(),
                        R.string.dialog_not_store_in_sub,
                        // Alert click
                        new DialogInterface.OnClickListener() {
                            // Pressing the alert button re-arms the alert and clears the number,
                            // so entry starts over.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Alert show flag off
                                isAlertDialogShow = false;

                                // edit text clear
                                etFreightNum.getText().clear();
                            }
                        });
            }

            // Logs the resolved store name in debug builds only.
            if(App.isDebug()) {
                if(data != null) {
                    Log.d(TAG, "checkStore: data.storeName " + data.storeName);
                }
            }
        }
    }

    /**
     * 박스일때 디스플레이
     * @param visibility box 일때 노출
     */
    private void setBoxDeliveryTypeVisibility(int visibility) {
        // Checking rbRt before showing the group means every switch to box starts from rbRt, and
        // that check also hides the recipient row.
        if (visibility == View.VISIBLE) {
            rgBoxDeliveryType.check(R.id.rbRt);
        }

        tvBoxDeliveryTitle.setVisibility(visibility);
        rgBoxDeliveryType.setVisibility(visibility);
    }

    private void setRecipientStoreVisibility(int visibility) {
        // Label, field and container always change visibility together.
        tvRecipientStoreLabel.setVisibility(visibility);
        etRecipientStoreName.setVisibility(visibility);
        llRecipientStore.setVisibility(visibility);
    }

    /**
     * 운송장 번호 중복되었는지 확인
     * @param number 스캔된 운송장 번호
     */
    private Boolean isWaybillNumberDuplication(String number) {
        // Linear search of vWaybillNumber using String.equals; an empty vector gives false.
        Boolean isDuplicate = false;

        for (String waybill : vWaybillNumber) {
            if (waybill.equals(number)) {
                isDuplicate = true;

                break;
            }
        }

        return isDuplicate;
    }

    // ================================================================================
    // Private - doAdd
    // ================================================================================
    /**
     * 추가 버튼 클릭시
     */
    private void doAdd() {
        // 매장정보가 있을때
        if (!(TextUtils.isEmpty(etStoreName.getText().toString()))) {
            // The store check above reads the store name field, which setStore fills. The number
            // comes from the field rather than from a scan argument, so the add button and
            // automatic scans share this path.
            String pNumber = etFreightNum.getText().toString();

            if (!TextUtils.isEmpty(pNumber)) {
                if (Utils.checkMatchingPatternOfNumber(pNumber)) {
                    // 리스트 중복데이터 아닐때
                    if (!isWaybillNumberDuplication(pNumber)) {
                        // Built only after the number passes the pattern check and is not already
                        // in vWaybillNumber.
                        PickupPackingData packingData = new PickupPackingData();

                        packingData.setStore(store);
                        packingData.setUser(AuthManager.get(getActivity()).getUser());
                        packingData.setDate(Formatter.toDisplay(calendar.getTimeInMillis()));
                        packingData.setPackingNumber(etFreightNum.getText().toString());

                        // Freight type maps to packing type: pouch gives P and product gives M,
                        // both with RT; box gives B with DD or RT taken from the box delivery
                        // group.
                        if (rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch) {
                            packingData.setPackingType(Type.PackingType.P);
                            packingData.setDeliveyType(Type.DeliveyType.RT);
                        } else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbBox) {
                            packingData.setPackingType(Type.PackingType.B);

                            if (rgBoxDeliveryType.getCheckedRadioButtonId() == R.id.rbDD) {
                                packingData.setDeliveyType(Type.DeliveyType.DD);
                            } else if (rgBoxDeliveryType.getCheckedRadioButtonId() == R.id.rbRt) {
                                packingData.setDeliveyType(Type.DeliveyType.RT);
                            }

                        } else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbProduct) {
                            packingData.setPackingType(Type.PackingType.M);
                            packingData.setDeliveyType(Type.DeliveyType.RT);
                        }

                        // 배송유형 박스인데 DD 일때 수신처 매장 선택 여부 강제
                        if (packingData.getPackingType() == Type.PackingType.B
                                && packingData.getDeliveyType() == Type.DeliveyType.DD) {
                            // Box with DD needs a recipient. Without one, the user is prompted and
                            // the search opens; picking a store there calls doAdd again, which
                            // reaches this branch with recipientStore set.
                            if (recipientStore != null) {
                                packingData.setRecipientStore(recipientStore);

                                requestRetrieveDeliveryRequestPickup(packingData);
                            } else {
                                Toast.makeText(getActivity(), R.string.hint_recipient_store
                                        , Toast.LENGTH_LONG).show();

                                showDialogStoreByNameSearch(Type.StoreType.RECIPIENT);
                            }
                        } else {
                            // Every other combination goes straight to the server lookup; the list
                            // changes only when that answer arrives.
                            requestRetrieveDeliveryRequestPickup(packingData);
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.toast_code_duplicate
                                , Toast.LENGTH_LONG).show();
                    }
                } else {
                    DialogManager.showAlertDialog(getActivity(),
                            R.string.dialog_incorrect_code);
                }
            } else {
                Toast.makeText(getActivity(), R.string.hint_freight
                        , Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.toast_select_store
                    , Toast.LENGTH_LONG).show();
        }
    }

    private void doDelete(AdapterData.Item item) {
        // The item is removed from the adapter only when the list has items, but its numbers are
        // released from vWaybillNumber either way.
        if (mAdapter != null && !mAdapter.isEmpty()) {
            mAdapter.remove(item);
        }

        PickupPackingData data = (PickupPackingData) item.data;

        // 제거된 운송장 번호 WaybillNumber 삭제
        vWaybillNumber.remove(data.getPackingNumber());

        // Waybill numbers of the packing's pickup infos, which the detail dialog may have added,
        // are released too; Vector.remove drops only the first equal entry per call.
        for (int i = 0; i < data.getPickupInfos().size(); i++) {
            vWaybillNumber.remove(data.getPickupInfos().get(i).waybillNumber);
        }
    }

    // ================================================================================
    // Private - doComplete
    // ================================================================================
    /**
     * Complete pickup
     */
    private void doCreatePickup() {
        // Nothing is sent when the list is empty. Each packing contributes either its checked
        // pickup infos or, when none is checked, exactly one info: the first existing one or a new
        // one created with an empty waybill number.
        if (mAdapter != null && !mAdapter.isEmpty()) {
            VectorPickupInfo datas = new VectorPickupInfo();

            for (int i = 0; i < mAdapter.getCount(); i++) {
                AdapterData.Item item = mAdapter.getItem(i);

                if (item != null) {
                    PickupPackingData data = (PickupPackingData) item.data;
                    
                    if (data != null) {
                        // 체크된 Pickup Info가 없을때
                        if (data.getCheckCount() == 0) {
                            // Example: a packing with three infos and none checked sends only the
                            // first, stamped with the packing's delivery type and
                            // itemContainingFlag false; with two of three checked, exactly those
                            // two are sent unchanged.
                            PickupInfo info;

                            // Pickup Info가 있을때
                            if (data.getCount() != 0) {
                                info = data.getPickupInfos().get(0);
                            } else {
                                // addPickupInfo creates the record on the packing itself, so a
                                // packing with no infos still yields one entry.
                                info = data.addPickupInfo("");
                            }

                            // The delivery type is sent as the enum constant's name, such as "RT"
                            // or "DD".
                            info.deliveyType = data.getDeliveyType().name();
                            info.itemContainingFlag = false;

                            datas.add(info);

                        } else {
                            // 체크된 Pickup Info만 전송
                            for (final PickupInfo info : data.getPickupInfos()) {
                                if (info.actualCheckFlag) {
                                    datas.add(info);
                                }
                            }
                        }
                    }
                }
            }

            requestCreatePickup(datas);
        }
    }

    private void doCheckPickupCompleteStatus(int id) {
        // Runs on a tap of a freight button. The number is cleared when the tapped button is pouch
        // or when pouch is the group's selection; tapping box or product while the group is on
        // something else keeps the number.
        if (rgFreightType.getCheckedRadioButtonId() != R.id.rbPouch) {
            if (id == R.id.rbPouch) {
                etFreightNum.getText().clear();
            }
        } else {
            etFreightNum.getText().clear();
        }

    }

    // ================================================================================
    // Private - Action
    // ================================================================================
    private void gotoPackingDetail(PickupPackingData data) {
        // The dialog receives the packing and the shared vWaybillNumber; its onAdd and onDelete
        // keep that vector in step with waybills edited inside it, and scanning stays off until
        // onConfirm.
        mDialogShowPackingData = new DialogShowPickupPackingData(getActivity(), new DialogShowPickupPackingData.OnClickListener() {
            @Override
            public void onConfirm(PickupPackingData refreshData) {
                if (mDialogShowPackingData != null) {
                    mDialogShowPackingData.dismiss();
                }

                updatePackingList(refreshData);

                isScanEnable = true;
            }

            @Override
            public void onAdd(String waybillNumber) {
                vWaybillNumber.add(waybillNumber);
            }

            @Override
            public void onDelete(String waybillNumber) {
                vWaybillNumber.remove(waybillNumber);
            }
        });

        mDialogShowPackingData.setPickupPackingData(data, vWaybillNumber);
        mDialogShowPackingData.show();

        isScanEnable = false;
    }

    private void goToSignature(String pickupNumber) {
        // The intent carries the sender store and the server's pickup number. requestCreatePickup
        // calls this before pickupInitialization sets store to null, so that order must be kept.
        startActivity(new Intent(getActivity(), ActSignature.class)
                .putExtra("SIGNATURE_TYPE", Type.SignatureType.PICKUP)
                .putExtra("STORE", store)
                .putExtra("PICKUP_NUMBER", pickupNumber));
    }

    // ================================================================================
    // Private - Show Dialog
    // ================================================================================
    /**
     * 리스트 길게 클릭시 삭제하기 위한 다이얼로그
     * @param i clicked Item
     */
    private void showDialogDelete(final AdapterData.Item i) {
        // Only OK deletes the item and releases its numbers; cancel leaves both list and vector
        // untouched.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dialog_delete)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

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

    /**
     * 리스트 중복 스캔시 Reset을 위한 다이얼로그
     * @param i clicked Item
     * @param data pickup packing data
     */
    private void showDialogPackingReset(final AdapterData.Item i, final PickupPackingData data) {
        // Used when a listed number with pickup infos comes back with another packing type: OK
        // deletes the listed packing, then setPackingList runs again with the new data so it can
        // be appended.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dialog_pickup_reset)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        doDelete(i);

                        setPackingList(data);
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
     * 매장 검색 다이얼로그
     */
    private void showDialogStoreSearch() {
        // The list pick and the store check callback both go through setStore, so either path also
        // refreshes the expected-delivery line.
        DialogManager.showDialogStoreSearch(
                getActivity(),
                new DialogManager.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, StoreMasterByUserData data) {
                        setStore(data);
                    }
                },
                new DialogManager.OnStoreCheckListener() {
                    @Override
                    public void onStoreCheck(StoreMasterByUserData data) {
                        setStore(data);
                    }
                }
        );
    }

    private void showDialogStoreByNameSearch(Type.StoreType storeType) {
        // Searches recipients online, passing the sender store. Picking one stores it and retries
        // doAdd; backing out with no recipient chosen clears the pending number.
        DialogManager.showDialogStoreSearchByWeb(getActivity(), storeType, store, new DialogManager.WebSearchOnItemClickListener() {
            @Override
            public void onItemClick(int position, StoreMasterByUserData data) {
                setRecipientStore(data);

                doAdd();
            }

            @Override
            public void onBackClick() {
                if (recipientStore == null) {
                    resetSenderStore();
                }
            }
        });
    }

    /**
     * 날짜 선택 다이얼로그
     * @param c 캘린더
     */
    private void showDialogDatePicker(final Calendar c) {
        // Writes the picked day into the same Calendar, keeping its time of day, and setDate then
        // shows it; monthOfYear is zero-based, matching Calendar.MONTH.
        DialogManager.showDialogDatePicker(getActivity(), c, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                c.set(year, monthOfYear, dayOfMonth);

                setDate(c);
            }
        });
    }

    // ================================================================================
    // Network
    // ================================================================================
    private void requestRetrieveDeliveryRequestPickup(final PickupPackingData packingData) {
        // The progress dialog shown here is dismissed in onPostExecute. The request sends the
        // display date converted to server format, the store's customer, brand and store ids, and
        // the packing type name and number.
        DialogManager.showProgress(getActivity());

        RequestRetrieveDeliveryRequestPickup request = new RequestRetrieveDeliveryRequestPickup(
                Formatter.convertDateDisplayToServer(packingData.getDate()),
                packingData.getStore().custId,
                packingData.getStore().brandId,
                packingData.getStore().storeId,
                packingData.getPackingType().name(),
                packingData.getPackingNumber()) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);

                DialogManager.dismissProgress();

                // Any result other than VectorDeliveryRequestData only dismisses the progress and
                // leaves the list and the form as they are.
                if(o != null && o instanceof VectorDeliveryRequestData) {
                    VectorDeliveryRequestData data = (VectorDeliveryRequestData)o;

                    if (!data.isEmpty()) {
                        // When requests exist, they become the packing's pickup infos, and the
                        // first one's packingType replaces the type chosen in the form;
                        // Enum.valueOf throws if that string is not a PackingType name.
                        packingData.setPickupInfos(data);

                        DeliveryRequestData delivery = data.get(0);

                        packingData.setPackingType(Type.PackingType.valueOf(delivery.packingType));

                        if(App.isDebug()) {
                            // 수거신청이 존재합니다.
                            Toast.makeText(getActivity(), R.string.toast_pickup_exist, Toast.LENGTH_LONG).show();
                        }

                        // The flag records whether the server already held requests for this
                        // number; debug builds also show the outcome in a toast.
                        packingData.setIsRequestData(true);

                        setPackingList(packingData);

                    } else {
                        if(App.isDebug()) {
                            // 수거신청이 존재하지 않습니다.
                            Toast.makeText(getActivity(), R.string.toast_pickup_not_exist, Toast.LENGTH_LONG).show();
                        }

                        packingData.setIsRequestData(false);

                        setPackingList(packingData);
                    }

                    // Runs after the list update in both outcomes, clearing the number and the
                    // recipient choice; the sender store stays for the next packing.
                    resetSenderStore();
                }
            }
        };

        // executeParallel runs the task on AsyncTask's thread-pool executor, so it does not wait
        // behind other queued tasks.
        AsyncTaskCompat.executeParallel(request);
    }

    private void requestCreatePickup(VectorPickupInfo datas) {
        DialogManager.showProgress(getActivity());

        RequestCreatePickup request = new RequestCreatePickup(datas) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);

                DialogManager.dismissProgress();

                if(o != null && o instanceof SingleTransactionResult) {
                    SingleTransactionResult data = (SingleTransactionResult)o;

                    // On success, the signature screen opens with returnValueField as the pickup
                    // number, and only then is the form reset; a failure shows the server message
                    // and keeps the list for another try.
                    if(data.processResult) {
                        App.showToastDebug(getActivity(), data.toString());

                        goToSignature(data.returnValueField);

                        pickupInitialization();
                    } else {
                        Toast.makeText(getActivity(), data.message, Toast.LENGTH_LONG).show();
                    }

                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }

    private void retrieveDeliveryRequestPickupStat(PickupPackingData packingData) {
        // Asks for the expected-delivery text of the sender store on the chosen date.
        RequestRetrieveDeliveryRequestPickupStat request = new RequestRetrieveDeliveryRequestPickupStat(
                Formatter.convertDateDisplayToServer(packingData.getDate()),
                packingData.getStore().custId,
                packingData.getStore().brandId,
                packingData.getStore().storeId) {
            @Override
            protected void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);

                DialogManager.dismissProgress();

                if (o != null && o instanceof SingleTransactionResult) {
                    SingleTransactionResult data = (SingleTransactionResult)o;

                    // The line becomes visible on the first answer and keeps its text until
                    // pickupInitialization empties it.
                    tvExpectedDeliveryInfo.setVisibility(View.VISIBLE);
                    tvExpectedDeliveryInfo.setText(data.returnValueField);
                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }
}

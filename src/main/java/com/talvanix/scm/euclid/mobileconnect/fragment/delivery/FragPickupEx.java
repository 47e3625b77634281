/*
 * Runs the pickup registration screen: the user sets a sender store, a date and a freight type,
 * then scans or types packing numbers that are checked, collected in a list and finally sent to
 * the server as one pickup. A typed or scanned number of pouch or box length is looked up in
 * StoreManager to fill in the sender store, and its length also picks the freight type. doAdd
 * builds a PickupPackingData from the form. Pouch and product numbers are checked locally against
 * vWaybillNumber, while box numbers first go to the server to find a recipient store or to confirm
 * the box. vWaybillNumber records the numbers already listed and has to stay in step with the
 * adapter rows. Completing gathers pickup infos from the rows into one create request, and a
 * successful reply clears the screen except for the date.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.delivery;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.Editable;
import android.text.InputFilter;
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
import com.talvanix.scm.euclid.mobileconnect.model.VectorStoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.net.request.master.RequestExistBoxNum;
import com.talvanix.scm.euclid.mobileconnect.net.request.master.RequestRecipientInfoByBoxNum;
import com.talvanix.scm.euclid.mobileconnect.net.request.pickup.RequestCreatePickup;
import com.talvanix.scm.euclid.mobileconnect.net.request.pickup.RequestRetrieveDeliveryRequestPickup;
import com.talvanix.scm.euclid.mobileconnect.net.request.pickup.RequestRetrieveDeliveryRequestPickupStat;
import com.talvanix.scm.euclid.mobileconnect.util.UtilSound;
import com.talvanix.scm.euclid.mobileconnect.util.Utils;
import com.talvanix.scm.euclid.mobileconnect.view.DialogShowPickupPackingData;

import java.util.Calendar;
import java.util.Vector;

/**
 * A FragList whose top view holds the entry form and whose bottom view holds the expected delivery
 * text; the list in between shows one row per accepted packing.
 */
public class FragPickupEx extends FragList {
    private static final String TAG = FragPickup.class.getSimpleName();

    /**
     * Sender store for new packings, set only through setStore, which also fills etStoreName;
     * pickupInitialization sets it back to null.
     */
    private StoreMasterByUserData store;
    /**
     * Recipient store, used only for box packings with direct delivery; resetSenderStore sets it
     * to null after each add attempt, so every such box needs its own lookup.
     */
    private StoreMasterByUserData recipientStore;

    private TextView tvRecipientStoreLabel;
    private EditText etStoreName;
    private EditText etDate;
    private EditText etFreightNum;
    private EditText etRecipientStoreName;

    private TextView tvBoxDeliveryTitle;
    private TextView tvExpectedDeliveryInfo;


    private RadioGroup rgBoxDeliveryType;
    private RadioGroup rgFreightType;

    private LinearLayout llRecipientStore;
    private AdapterPickupPacking<AdapterData.Item> mAdapter;

    /**
     * Starts at the current time; the date picker changes this same instance in place, and each
     * new packing stores it as a formatted string when it is built.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Keeps the "not a store" alert from being stacked while the user goes on typing; it is
     * cleared only when that alert's button is pressed.
     */
    private Boolean isAlertDialogShow = false;
    /**
     * Numbers already taken in this session, checked by a linear scan before a packing is listed;
     * Vector.remove(Object) drops only the first equal entry.
     */
    private Vector<String> vWaybillNumber;
    /**
     * onScan ignores barcodes while this is false.
     */
    private Boolean isScanEnable = true;

    private DialogShowPickupPackingData mDialogShowPackingData;

    @Override
    protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {
        return inflater.inflate(R.layout.frag_pickupex, vgTop);
    }

    @Override
    protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {
        return inflater.inflate(R.layout.view_expected_delivery_info, vgBottom);
    }

    /**
     * Wires every form control before setDate and setPackingList(null) run; vWaybillNumber is
     * created here, so the adding paths must not run before the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.pickup_registration);
        setEmptyText(getString(R.string.empty_pickup));
        etStoreName = (EditText) view.findViewById(R.id.etName);
        etStoreName.setOnClickListener(this.onClickListener);
        this.llRecipientStore = (LinearLayout) view.findViewById(R.id.llRecipientStore);
        this.tvRecipientStoreLabel = (TextView) view.findViewById(R.id.tvRecipientStoreLabel);
        this.etRecipientStoreName = (EditText) view.findViewById(R.id.etRecipientStore);
        this.etRecipientStoreName.setOnClickListener(this.onClickListener);
        this.etDate = (EditText) view.findViewById(R.id.etDate);
        this.etDate.setOnClickListener(this.onClickListener);
        this.rgFreightType = (RadioGroup) view.findViewById(R.id.rgFreightType);
        // Pouch and product hide both the box delivery rows and the recipient rows; box only shows
        // the box delivery group, and setBoxDeliveryTypeVisibility resets that group to return,
        // which hides the recipient rows through the listener below.
        this.rgFreightType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                switch (id) {
                    case R.id.rbPouch:
                    case R.id.rbProduct:
                        FragPickupEx.this.setBoxDeliveryTypeVisibility(View.GONE);
                        FragPickupEx.this.setRecipientStoreVisibility(View.GONE);
                        return;
                    case R.id.rbBox:
                        FragPickupEx.this.setBoxDeliveryTypeVisibility(View.VISIBLE);
                        return;
                    default:
                        return;
                }
            }
        });
        // These click listeners fire only on a user tap, while the checked-change listener above
        // also fires when the code calls check().
        view.findViewById(R.id.rbBox).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.rbPouch).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.rbProduct).setOnClickListener(this.onClickListener);
        this.etFreightNum = (EditText) view.findViewById(R.id.etFreightNum);
        // AllCaps upper-cases letters as they are typed, so typed numbers compare the same way as
        // entries already in vWaybillNumber.
        this.etFreightNum.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        this.etFreightNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted, so the check runs after typing one
                // character or after a pure deletion. The setText in setPackingInfo reports the
                // whole new length as count and so reruns this only when that length is 0 or 1.
                // Clearing the field arrives here with an empty string, which checkStoreValidity
                // rejects at once.
                if (count == 0 || count == 1) {
                    FragPickupEx.this.checkStoreValidity(s.toString(), false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.tvBoxDeliveryTitle = (TextView) view.findViewById(R.id.tvBoxDelivery);
        this.rgBoxDeliveryType = (RadioGroup) view.findViewById(R.id.rgBoxDeliverType);
        // Return hides the recipient store rows; direct delivery shows them so a recipient can be
        // chosen.
        this.rgBoxDeliveryType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rbRt:
                        FragPickupEx.this.setRecipientStoreVisibility(View.GONE);
                        return;
                    case R.id.rbDD:
                        FragPickupEx.this.setRecipientStoreVisibility(View.VISIBLE);
                        return;
                    default:
                        return;
                }
            }
        });
        view.findViewById(R.id.btnAdd).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.btnComplete).setOnClickListener(this.onClickListener);
        view.findViewById(R.id.btnReset).setOnClickListener(this.onClickListener);
        registerForContextMenu(getListView());
        // Shows the current date in etDate, since calendar was created with the current time.
        setDate(this.calendar);
        this.vWaybillNumber = new Vector<>();

        setPackingList(null);
        tvExpectedDeliveryInfo = (TextView) view.findViewById(R.id.tvDeliveryInfo);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first removes any items already in the menu before the inquiry item is
        // inflated.
        menu.clear();
        menuInflater.inflate(R.menu.pickup_inquiry, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionPickupInquiry:
                goToPickupInquiry(getString(R.string.pickup_inquiry));
                break;
        }
        // Returns true for every item, so no selection is passed on to the host.
        return true;
    }

    private void goToPickupInquiry(CharSequence title) {
        ((ActMain) getActivity()).replace(new FragPickupInquiry());
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (this.mAdapter != null) {
            AdapterData.Item item = this.mAdapter.getItem(position);
        }
    }

    @Override
    public boolean onListItmeLongClick(AbsListView l, View v, int position, long id) {
        if (this.mAdapter != null) {
            AdapterData.Item i = this.mAdapter.getItem(position);
            if (i != null) {
                showDialogDelete(i);
            }
        }
        return true;
    }

    @Override
    public void onScan(String barcode) {
        super.onScan(barcode);
        if (this.isScanEnable) {
            setPackingNumber(barcode, true);
        }
    }

    /**
     * data must be non-null since it is dereferenced; a brand "A" and store "B" appear in the
     * field as "A-B".
     */
    private void setStore(StoreMasterByUserData data) {
        this.store = data;
        this.etStoreName.setText(data.brandName + "-" + data.storeName);

        PickupPackingData packingData = new PickupPackingData();
        packingData.setStore(store);
        packingData.setUser(AuthManager.get(getActivity()).getUser());
        packingData.setDate(Formatter.toDisplay(calendar.getTimeInMillis()));
    }

    /**
     * A null result leaves the field unchanged and the stored recipient null.
     */
    private void setRecipientStore(StoreMasterByUserData data) {
        this.recipientStore = data;
        if (data != null) {
            this.etRecipientStoreName.setText(data.storeName);
        }
    }

    private void setDate(Calendar c) {
        this.calendar = c;
        String date = Formatter.toDisplay(this.calendar.getTimeInMillis());
        this.etDate.setText(date);
    }

    /**
     * The barcode is trimmed by Utils.substringPackingNumber before the pattern check; a mismatch
     * shows the incorrect-code alert and adds nothing.
     */
    private void setPackingNumber(String packingNumber, Boolean isScan) {
        String pNumber = Utils.substringPackingNumber(packingNumber);
        if (Utils.checkMatchingPatternOfNumber(pNumber)) {
            checkStoreValidity(pNumber, isScan);
        } else {
            DialogManager.showAlertDialog(getActivity(), R.string.dialog_incorrect_code);
        }
    }

    /**
     * Only numbers whose length equals the pouch or box digit count go on. After checkStore,
     * this.store is tested; a failed lookup does not clear an earlier store, so the packing info
     * is still filled in when a store was set before.
     */
    private void checkStoreValidity(String packingNumber, Boolean isScan) {
        if (packingNumber.length() != 0 && (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_POUCH || packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_BOX)) {
            checkStore(packingNumber);
            if (this.store != null) {
                setPackingInfo(packingNumber, isScan);
            }
        }
    }

    /**
     * Writes the number into the field with the cursor at its end, then picks the freight type
     * from the length. A typed box-length number always selects box; a scanned one switches to box
     * only from pouch, so a scan with product checked stays product. When scanned, a pouch-length
     * number is added at once, and a box-length number is added when box or product is checked.
     */
    private void setPackingInfo(String packingNumber, Boolean isScan) {
        this.etFreightNum.setText(packingNumber);
        this.etFreightNum.setSelection(this.etFreightNum.length());
        if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_POUCH) {
            // Checking pouch fires the freight listener, which hides the box delivery and
            // recipient rows.
            this.rgFreightType.check(R.id.rbPouch);
        } else if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_BOX) {
            if (!isScan) {
                // Switching to box fires the freight listener, which shows the box delivery group
                // reset to return.
                this.rgFreightType.check(R.id.rbBox);
            } else if (this.rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch) {
                this.rgFreightType.check(R.id.rbBox);
            }
        }
        if (isScan) {
            if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_POUCH) {
                doAdd();
            } else if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_BOX) {
                if (this.rgFreightType.getCheckedRadioButtonId() == R.id.rbBox) {
                    if (this.rgBoxDeliveryType.getCheckedRadioButtonId() == R.id.rbRt) {
                        doAdd();
                    } else {
                        doAdd();
                    }
                } else if (this.rgFreightType.getCheckedRadioButtonId() == R.id.rbProduct) {
                    doAdd();
                }
            }
        }
    }

    /**
     * Called with null from onViewCreated only to create and attach the adapter. A number already
     * listed is not added again. If that listed entry already holds pickup infos under a different
     * packing type, the user is asked to replace it. Only a listed number is recorded in
     * vWaybillNumber.
     */
    private void setPackingList(PickupPackingData packingData) {
        if (this.mAdapter == null) {
            this.mAdapter = new AdapterPickupPacking<>(getActivity(), R.layout.item_pickup_packing);
            setListAdapter(this.mAdapter);
        }
        if (packingData != null) {
            // A number already listed is never added twice, even when the two entries differ in
            // packing type.
            for (int i = 1; i < this.mAdapter.getCount(); i++) {
                PickupPackingData item = (PickupPackingData) this.mAdapter.getItem(i).data;
                if (item.getPackingNumber().equals(packingData.getPackingNumber())) {
                    if (item.getPickupInfos().size() > 0 && item.getPackingType() != packingData.getPackingType()) {
                        showDialogPackingReset(this.mAdapter.getItem(i), packingData);
                        return;
                    }
                    return;
                }
            }
            // Afterwards the freight field and radio groups go back to pouch and return.
            this.vWaybillNumber.add(packingData.getPackingNumber());
            this.mAdapter.addItem(packingData);
            resetPackingInfo();
        }
    }

    private void updatePackingList(PickupPackingData packingData) {
        if (this.etFreightNum != null) {
            // The field is cleared first so the next scan or entry starts empty.
            this.etFreightNum.getText().clear();
        }
        if (this.mAdapter != null) {
            // The dialog edits the packing that its row already holds, so the row is only redrawn.
            this.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for confirmation and, on OK, clears the whole screen through pickupInitialization;
     * cancel changes nothing.
     */
    private void doPickupInfoReset() {
        new AlertDialog.Builder(getActivity()).setMessage(R.string.dialog_pickup_reset).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FragPickupEx.this.pickupInitialization();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void doAdapterReset() {
        if (this.mAdapter != null) {
            this.mAdapter.clear();
        }
    }

    private void resetSenderStore() {
        // Despite the method name, the sender store stays set; only the freight number and the
        // recipient store are cleared, so successive packings keep the same sender.
        if (this.etFreightNum != null) {
            this.etFreightNum.getText().clear();
        }
        if (this.etRecipientStoreName != null) {
            this.etRecipientStoreName.getText().clear();
        }
        this.recipientStore = null;
    }

    private void resetPackingInfo() {
        // Checks are guarded by null so this can run before the views exist. Checking pouch and
        // return also fires both listeners, which hides the box delivery and recipient rows.
        if (this.etFreightNum != null) {
            this.etFreightNum.getText().clear();
        }
        if (this.rgFreightType != null) {
            this.rgFreightType.check(R.id.rbPouch);
        }
        if (this.rgBoxDeliveryType != null) {
            this.rgBoxDeliveryType.check(R.id.rbRt);
        }
    }

    /**
     * Resets the form, the list and vWaybillNumber together so they stay consistent; the chosen
     * date is kept. Used by the reset button and after a successful create.
     */
    private void pickupInitialization() {
        resetPackingInfo();
        doAdapterReset();
        this.vWaybillNumber.clear();
        if (this.etStoreName != null) {
            this.etStoreName.getText().clear();
        }
        if (this.recipientStore != null) {
            this.recipientStore = null;
        }
        if (this.store != null) {
            this.store = null;
        }
        if (tvExpectedDeliveryInfo != null) {
            tvExpectedDeliveryInfo.setText("");
        }
    }

    private void checkStore(String packingNumber) {
        // Numbers shorter than Constant.DIGIT_COUNT_STORE are not looked up; longer ones are
        // passed whole to StoreManager.getStore.
        if (packingNumber.length() >= Constant.DIGIT_COUNT_STORE) {
            StoreMasterByUserData data = StoreManager.get(getActivity()).getStore(packingNumber.toString());
            if (data != null) {
                setStore(data);
            } else if (!this.isAlertDialogShow) {
                // The flag is set before the alert is shown so that further text changes skip it;
                // the alert's handler clears both the flag and the freight field.
                this.isAlertDialogShow = true;
                UtilSound.getInstance().PlayDing();
                DialogManager.showAlertDialog(getActivity(), R.string.dialog_not_store_in_sub, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FragPickupEx.this.isAlertDialogShow = false;
                        FragPickupEx.this.etFreightNum.getText().clear();
                    }
                });
            }
            if (App.isDebug() && data != null) {
                Log.d(TAG, "checkStore: data.storeName " + data.storeName);
            }
        }
    }

    /**
     * Showing the group also resets it to return, and through its listener that hides the
     * recipient store row.
     */
    private void setBoxDeliveryTypeVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            this.rgBoxDeliveryType.check(R.id.rbRt);
        }
        this.tvBoxDeliveryTitle.setVisibility(visibility);
        this.rgBoxDeliveryType.setVisibility(visibility);
    }

    private void setRecipientStoreVisibility(int visibility) {
        // Label, field and container are switched together so no part of the recipient row stays
        // visible alone.
        this.tvRecipientStoreLabel.setVisibility(visibility);
        this.etRecipientStoreName.setVisibility(visibility);
        this.llRecipientStore.setVisibility(visibility);
    }

    private Boolean isWaybillNumberDuplication(String number) {
        // Uses equals, so the match is exact and case-sensitive.
        for (String waybill : this.vWaybillNumber) {
            if (waybill.equals(number)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Validates the form, builds a PickupPackingData and sends it down one of three paths; each
     * failure clears the freight number and recipient and plays the ding sound.
     */
    private void doAdd() {

        // The check is on the text shown in etStoreName, which setStore fills and
        // pickupInitialization clears, not on the store field itself.
        if (!TextUtils.isEmpty(etStoreName.getText().toString())) {
            String pNumber = this.etFreightNum.getText().toString();
            if (!TextUtils.isEmpty(pNumber)) {
                if (Utils.checkMatchingPatternOfNumber(pNumber)) {

                    PickupPackingData packingData = new PickupPackingData();
                    packingData.setStore(this.store);
                    packingData.setUser(AuthManager.get(getActivity()).getUser());
                    packingData.setDate(Formatter.toDisplay(this.calendar.getTimeInMillis()));
                    packingData.setPackingNumber(this.etFreightNum.getText().toString());

                    // Maps the form to types: pouch gives P with RT, box gives B with DD or RT
                    // from the box delivery group, and product gives M with RT.
                    if (this.rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch) {
                        packingData.setPackingType(Type.PackingType.P);
                        packingData.setDeliveyType(Type.DeliveyType.RT);
                    } else if (this.rgFreightType.getCheckedRadioButtonId() == R.id.rbBox) {
                        packingData.setPackingType(Type.PackingType.B);
                        if (this.rgBoxDeliveryType.getCheckedRadioButtonId() == R.id.rbDD) {
                            packingData.setDeliveyType(Type.DeliveyType.DD);
                        } else if (this.rgBoxDeliveryType.getCheckedRadioButtonId() == R.id.rbRt) {
                            packingData.setDeliveyType(Type.DeliveyType.RT);
                        }
                    } else if (this.rgFreightType.getCheckedRadioButtonId() == R.id.rbProduct) {
                        packingData.setPackingType(Type.PackingType.M);
                        packingData.setDeliveyType(Type.DeliveyType.RT);
                    }
                    // Box numbers skip the local duplicate check here; the server callbacks
                    // perform it once the reply arrives, so the list changes only after that
                    // reply.
                    if (packingData.getPackingType() == Type.PackingType.B) {
                        if (packingData.getDeliveyType() == Type.DeliveyType.DD) {
                            requestRecipientInfoByBoxNum(packingData, pNumber);
                        } else {
                            requestExistBoxNum(packingData, pNumber);
                        }
                    } else if (isWaybillNumberDuplication(pNumber)) {
                        UtilSound.getInstance().PlayDing();
                        Toast.makeText(getActivity(), R.string.toast_code_duplicate, Toast.LENGTH_LONG).show();

                        resetSenderStore();
                    } else {
                        // A new pouch or product number is listed at once through setPackingList,
                        // which also records it in vWaybillNumber.
                        UtilSound.getInstance().PlayNotify();
                        setPackingList(packingData);
                        resetSenderStore();
                    }
                } else {
                    resetSenderStore();
                    UtilSound.getInstance().PlayDing();
                    DialogManager.showAlertDialog(getActivity(), R.string.dialog_incorrect_code);
                }
            } else {
                resetSenderStore();
                UtilSound.getInstance().PlayDing();
                Toast.makeText(getActivity(), R.string.hint_freight, Toast.LENGTH_LONG).show();
            }
        } else {
            resetSenderStore();
            UtilSound.getInstance().PlayDing();
            Toast.makeText(getActivity(), R.string.toast_select_store, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The row is removed only from a non-empty adapter, but the packing number and each waybill
     * number of its pickup infos are always dropped from vWaybillNumber, so they can be scanned
     * again.
     */
    private void doDelete(AdapterData.Item item) {
        if (!(this.mAdapter == null || this.mAdapter.isEmpty())) {
            this.mAdapter.remove(item);
        }
        PickupPackingData data = (PickupPackingData) item.data;
        this.vWaybillNumber.remove(data.getPackingNumber());
        for (int i = 0; i < data.getPickupInfos().size(); i++) {
            this.vWaybillNumber.remove(data.getPickupInfos().get(i).waybillNumber);
        }
    }

    /**
     * Builds one request from all rows and sends nothing when the list is empty or missing.
     */
    private void doCreatePickup() {
        if (mAdapter != null && !mAdapter.isEmpty()) {
            VectorPickupInfo datas = new VectorPickupInfo();
            AdapterData.Item item;
            PickupPackingData data;
            for (int i = 0; i < mAdapter.getCount(); i++) {
                item = mAdapter.getItem(i);
                if (item != null) {
                    data = (PickupPackingData) item.data;
                    if (data != null) {
                        // With no pickup info checked, exactly one info is sent per packing: the
                        // first existing one when the count is nonzero, otherwise one created by
                        // addPickupInfo(""), which stays attached to the packing afterwards.
                        if (data.getCheckCount() == 0) {
                            PickupInfo info;
                            if (data.getCount() != 0) {
                                info = data.getPickupInfos().get(0);
                            } else {
                                info = data.addPickupInfo("");
                            }

                            info.deliveyType = data.getDeliveyType().name();
                            info.itemContainingFlag = false;
                            datas.add(info);
                        } else {
                            // With some infos checked, only those whose actualCheckFlag is set are
                            // sent, and their delivery type is left as it is.
                            for (PickupInfo pickupInfo : data.getPickupInfos()) {
                                if (pickupInfo.actualCheckFlag) {
                                    datas.add(pickupInfo);
                                }
                            }
                        }
                    }
                }
            }
            requestCreatePickup(datas);
        }
    }

    /**
     * Runs on a tap of a freight radio button. The number is cleared when pouch is the checked
     * button, or when the tapped id is pouch while another is checked; otherwise the typed number
     * is kept.
     */
    private void doCheckPickupCompleteStatus(int id) {
        if (this.rgFreightType.getCheckedRadioButtonId() != R.id.rbPouch) {
            if (id == R.id.rbPouch) {
                this.etFreightNum.getText().clear();
            }
        } else {
            this.etFreightNum.getText().clear();
        }
    }

    private void gotoPackingDetail(PickupPackingData data) {
         mDialogShowPackingData = new DialogShowPickupPackingData(getActivity(), new DialogShowPickupPackingData.OnClickListener() {
            @Override
            public void onConfirm(PickupPackingData refreshData) {
                if (FragPickupEx.this.mDialogShowPackingData != null) {
                    FragPickupEx.this.mDialogShowPackingData.dismiss();
                }
                FragPickupEx.this.updatePackingList(refreshData);
                FragPickupEx.this.isScanEnable = true;
            }

            @Override
            public void onAdd(String waybillNumber) {
                FragPickupEx.this.vWaybillNumber.add(waybillNumber);
            }

            @Override
            public void onDelete(String waybillNumber) {
                FragPickupEx.this.vWaybillNumber.remove(waybillNumber);
            }
        });
        this.mDialogShowPackingData.setPickupPackingData(data, this.vWaybillNumber);
        this.mDialogShowPackingData.show();
        this.isScanEnable = false;
    }

    private void goToSignature(String pickupNumber) {
        startActivity(new Intent(getActivity(), ActSignature.class).putExtra("SIGNATURE_TYPE", Type.SignatureType.PICKUP).putExtra("STORE", this.store).putExtra("PICKUP_NUMBER", pickupNumber));
    }

    /**
     * Deletion happens only on OK; cancel just closes the dialog.
     */
    private void showDialogDelete(final AdapterData.Item i) {
        new AlertDialog.Builder(getActivity()).setMessage(R.string.dialog_delete).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FragPickupEx.this.doDelete(i);
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Used when a listed number already has pickup infos under another packing type. OK removes
     * the old row and its numbers, then calls setPackingList again, which now finds no match and
     * lists data; cancel keeps the old row and drops data.
     */
    private void showDialogPackingReset(final AdapterData.Item i, final PickupPackingData data) {
        new AlertDialog.Builder(getActivity()).setMessage(R.string.dialog_pickup_reset).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FragPickupEx.this.doDelete(i);
                FragPickupEx.this.setPackingList(data);
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Both the list choice and the store check set the sender store the same way.
     */
    private void showDialogStoreSearch() {

        DialogManager.showDialogStoreSearch(getActivity(), new DialogManager.OnItemClickListener() {
            @Override
            public void onItemClick(int position, StoreMasterByUserData data) {
                FragPickupEx.this.setStore(data);
            }
        }, new DialogManager.OnStoreCheckListener() {
            @Override
            public void onStoreCheck(StoreMasterByUserData data) {
                FragPickupEx.this.setStore(data);
            }
        });
    }

    private void showDialogStoreByNameSearch(Type.StoreType storeType) {
        // Searches the server for a store of the given type, passing the current sender store
        // along.
        DialogManager.showDialogStoreSearchByWeb(getActivity(), storeType, store, new DialogManager.WebSearchOnItemClickListener() {
            @Override
            public void onItemClick(int position, StoreMasterByUserData data) {
                // doAdd runs again with the field and the direct delivery choice still in place,
                // since the not-found path does not clear them. The recipient set here survives
                // because requestRecipientInfoByBoxNum replaces it only with a non-empty server
                // result.
                setRecipientStore(data);
                doAdd();
            }

            @Override
            public void onBackClick() {
                // Backing out without a choice clears the pending number; after a choice, the
                // retried add has already handled it.
                if (recipientStore == null) {
                    resetSenderStore();
                }
            }
        });
    }

    private void showDialogDatePicker(final Calendar c) {
        DialogManager.showDialogDatePicker(getActivity(), c, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Changes the passed calendar in place, which is this.calendar, so later packings
                // take the new date; packings already listed keep their stored date string.
                c.set(year, monthOfYear, dayOfMonth);
                FragPickupEx.this.setDate(c);
            }
        });
    }

    /**
     * Asks the server for the recipient of a direct-delivery box, with a progress dialog shown
     * until the reply. A reply of any other type only closes the progress, leaving the freight
     * number in place.
     */
    private void requestRecipientInfoByBoxNum(final PickupPackingData packingData, final String boxNum) {
        DialogManager.showProgress(getActivity());
        RequestRecipientInfoByBoxNum request = new RequestRecipientInfoByBoxNum(boxNum) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                DialogManager.dismissProgress();
                if (result != null && (result instanceof VectorStoreMasterByUserData)) {
                    VectorStoreMasterByUserData data = (VectorStoreMasterByUserData) result;
                    if (!data.isEmpty()) {
                        // The first store returned becomes the recipient; an empty result keeps
                        // whatever recipientStore already holds, such as one picked in the web
                        // search.
                        setRecipientStore(data.get(0));
                    }
                    if (recipientStore != null) {
                        if (isWaybillNumberDuplication(boxNum)) {
                            UtilSound.getInstance().PlayDing();
                            Toast.makeText(FragPickupEx.this.getActivity(), R.string.toast_code_duplicate, Toast.LENGTH_LONG).show();

                            resetSenderStore();
                        } else {
                            packingData.setRecipientStore(recipientStore);
                            UtilSound.getInstance().PlayNotify();
                            setPackingList(packingData);
                            resetSenderStore();
                        }
                    } else {
                        // No recipient known: a number already taken gets the not-registered toast
                        // and is cleared, and a new one opens the recipient web search, which
                        // retries the add after a store is picked.
                        UtilSound.getInstance().PlayBuzzer();
                        if (isWaybillNumberDuplication(boxNum)) {
                            Toast.makeText(FragPickupEx.this.getActivity(), R.string.toast_code_not_reg_box, Toast.LENGTH_LONG).show();
                            resetSenderStore();
                        } else {
                            Toast.makeText(FragPickupEx.this.getActivity(), R.string.hint_recipient_store, Toast.LENGTH_LONG).show();
                            showDialogStoreByNameSearch(Type.StoreType.RECIPIENT);
                        }
                    }
                }
            }
        };
        AsyncTaskCompat.executeParallel(request);
    }

    /**
     * Asks the server whether a return box is known. Both answers end in resetSenderStore, but
     * only when the reply is a SingleTransactionResult.
     */
    private void requestExistBoxNum(final PickupPackingData packingData, final String boxNum) {
        DialogManager.showProgress(getActivity());
        RequestExistBoxNum request = new RequestExistBoxNum(boxNum) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                DialogManager.dismissProgress();
                if (result != null && (result instanceof SingleTransactionResult)) {
                    SingleTransactionResult data = (SingleTransactionResult) result;
                    // A returnValueField other than "0" lists the box unless its number is already
                    // taken.
                    if (!data.returnValueField.toString().equals("0")) {
                        if (isWaybillNumberDuplication(boxNum)) {
                            UtilSound.getInstance().PlayDing();
                            Toast.makeText(FragPickupEx.this.getActivity(), R.string.toast_code_duplicate, Toast.LENGTH_LONG).show();

                        } else {
                            setPackingList(packingData);
                            UtilSound.getInstance().PlayNotify();
                        }
                    } else {
                        // A returnValueField of "0" plays the buzzer and shows the not-registered
                        // toast, yet a box whose number is new is still listed.
                        UtilSound.getInstance().PlayBuzzer();
                        if (isWaybillNumberDuplication(boxNum)) {
                            Toast.makeText(FragPickupEx.this.getActivity(), R.string.toast_code_not_reg_box, Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(FragPickupEx.this.getActivity(), R.string.toast_code_not_reg_box, Toast.LENGTH_LONG).show();

                            setPackingList(packingData);
                        }
                    }

                    resetSenderStore();
                }
            }
        };
        AsyncTaskCompat.executeParallel(request);
    }

    private void requestRetrieveDeliveryRequestPickup(final PickupPackingData packingData) {
        DialogManager.showProgress(getActivity());
        RequestRetrieveDeliveryRequestPickup request = new RequestRetrieveDeliveryRequestPickup(Formatter.convertDateDisplayToServer(packingData.getDate()), packingData.getStore().custId, packingData.getStore().brandId, packingData.getStore().storeId, packingData.getPackingType().name(), packingData.getPackingNumber()) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                DialogManager.dismissProgress();
                if (result != null && (result instanceof VectorDeliveryRequestData)) {
                    VectorDeliveryRequestData data = (VectorDeliveryRequestData) result;
                    if (data.isEmpty()) {
                        if (App.isDebug()) {
                            Toast.makeText(FragPickupEx.this.getActivity(), R.string.toast_pickup_not_exist, Toast.LENGTH_LONG).show();
                        }
                        packingData.setIsRequestData(false);
                        setPackingList(packingData);
                    } else {
                        packingData.setPickupInfos(data);
                        DeliveryRequestData delivery = data.get(0);
                        packingData.setPackingType(Type.PackingType.valueOf(delivery.packingType));
                        if (App.isDebug()) {
                            Toast.makeText(FragPickupEx.this.getActivity(), R.string.toast_pickup_exist, Toast.LENGTH_LONG).show();

                        }
                        packingData.setIsRequestData(true);
                        setPackingList(packingData);
                    }
                    resetSenderStore();
                }
            }
        };
        AsyncTaskCompat.executeParallel(request);
    }

    /**
     * On processResult the screen is cleared for the next pickup; otherwise the server message is
     * shown and the list is kept so the user can retry. Any other reply only closes the progress.
     */
    private void requestCreatePickup(VectorPickupInfo datas) {
        DialogManager.showProgress(getActivity());
        RequestCreatePickup request = new RequestCreatePickup(datas) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                DialogManager.dismissProgress();
                if (result != null && (result instanceof SingleTransactionResult)) {
                    SingleTransactionResult data = (SingleTransactionResult) result;
                    if (data.processResult) {
                        App.showToastDebug(FragPickupEx.this.getActivity(), data.toString());
                        pickupInitialization();
                    } else {
                        Toast.makeText(FragPickupEx.this.getActivity(), data.message, Toast.LENGTH_LONG ).show();
                    }
                }
            }
        };
        AsyncTaskCompat.executeParallel(request);
    }

    private void retrieveDeliveryRequestPickupStat(final PickupPackingData packingData) {
        RequestRetrieveDeliveryRequestPickupStat request = new RequestRetrieveDeliveryRequestPickupStat(Formatter.convertDateDisplayToServer(packingData.getDate()), packingData.getStore().custId, packingData.getStore().brandId, packingData.getStore().storeId) {
            @Override
            protected void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                DialogManager.dismissProgress();
                if (result != null && (result instanceof SingleTransactionResult)) {
                    SingleTransactionResult data = (SingleTransactionResult) result;
                    tvExpectedDeliveryInfo.setVisibility(View.VISIBLE);
                    tvExpectedDeliveryInfo.setText(data.returnValueField);
                }
            }
        };
        AsyncTaskCompat.executeParallel(request);
    }


    /**
     * Initialized when the fragment is constructed, so it already exists when onViewCreated
     * registers it. Clicks on the recipient store field reach the default case and do nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.etDate:
                    showDialogDatePicker(FragPickupEx.this.calendar);
                    return;
                case R.id.etName:
                    showDialogStoreSearch();
                    return;
                case R.id.rbPouch:
                case R.id.rbBox:
                case R.id.rbProduct:
                    doCheckPickupCompleteStatus(v.getId());
                    return;
                case R.id.btnComplete:
                    doCreatePickup();
                    return;
                case R.id.btnAdd:
                    doAdd();
                    return;
                case R.id.btnReset:
                    doPickupInfoReset();
                    return;
                default:
                    return;
            }
        }
    };
}

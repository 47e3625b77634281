/*
 * Runs one registration screen for four load/unload modes, picked by the mode passed through
 * newInstance: delivery load, delivery unload, warehouse load and warehouse unload. A code arrives
 * from the barcode scanner or the keyboard, and its length picks the freight type. Registering
 * validates the code. For a Box with DD delivery it may first fetch the sender and recipient from
 * the box lookup or from a store search dialog. It then checks the local transaction store for
 * duplicates and inserts a row. A content observer reloads the pending list and its count whenever
 * rows under the mode's URI change, and Register uploads all pending rows to the server and
 * deletes them locally once the server accepts them.
 */
package com.talvanix.scm.euclid.mobileconnect.fragment.delivery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.AsyncTaskCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.common.ActMain;
import com.talvanix.scm.euclid.mobileconnect.activity.delivery.ActSignature;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterLoadUnloadPacking;
import com.talvanix.scm.euclid.mobileconnect.defined.Constant;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.manager.TransactionManager;
import com.talvanix.scm.euclid.mobileconnect.model.BoxInfo;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryLoad;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryUnload;
import com.talvanix.scm.euclid.mobileconnect.model.LoadUnloadData;
import com.talvanix.scm.euclid.mobileconnect.model.LoadUnloadPackingData;
import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorBoxInfo;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryLoad;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryUnload;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseLoad;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseUnload;
import com.talvanix.scm.euclid.mobileconnect.model.WhseLoad;
import com.talvanix.scm.euclid.mobileconnect.model.WhseUnload;
import com.talvanix.scm.euclid.mobileconnect.net.request.delivery.RequestRetrieveBoxInfo;
import com.talvanix.scm.euclid.mobileconnect.net.request.master.RequestExistBoxNum;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestCreateDeliveryLoading;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestCreateDeliveryUnloading;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestCreateWhseLoading;
import com.talvanix.scm.euclid.mobileconnect.net.request.transport.RequestCreateWhseUnloading;
import com.talvanix.scm.euclid.mobileconnect.provider.TransactionProvider;
import com.talvanix.scm.euclid.mobileconnect.util.UtilSound;
import com.talvanix.scm.euclid.mobileconnect.util.Utils;
import com.talvanix.scm.euclid.mobileconnect.view.DialogShowLoadUnloadPackingData;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Vector;

/**
 * Fragment state is split between the chosen mode, the two stores picked for a DD box, the create
 * type of the current code and a scan gate. The list shows rows still waiting for upload, read
 * back from the local transaction store.
 */
public class FragLoadUnloadRegistration extends FragList {

    private static final String TAG = FragLoadUnloadRegistration.class.getSimpleName();

    /**
     * Created lazily by setList on the first non-null vector, so it stays null until the first
     * list load.
     */
    private AdapterLoadUnloadPacking<AdapterData.Item> adapter;
    /**
     * Set only in onViewCreated from the arguments; nearly every method switches on it, including
     * onResume, so the fragment must be built with a mode.
     */
    private Type.LoadUnloadType type;
    /**
     * The last vector read by setData for the current mode; its size fills the not-transmitted
     * button and doRegister uploads only when it is non-empty.
     */
    private Vector<? extends Object> datas;

    private EditText etCode, etSenderStore, etRecipientStore;
    private TextView tvSenderStore, tvRecipientStore, tvBoxDeliveryTitle;
    private LinearLayout llSenderStoreName, llRecipientName;
    private RadioGroup rgLoadType, rgFreightType, rgBoxDeliveryType;
    private Button btnNotTransaction, btnRegister, btnAdd;
    /**
     * Mirrors datas.size() after each setNotTransactionCount call.
     */
    private int notTransactionCount = 0;
    private UserAuthenticationdata user;


    /**
     * Null means not chosen yet. Both are filled from the box lookup or the store search dialog,
     * cleared together by resetStores, and replaced by empty objects in createLoadUnloadData when
     * still null.
     */
    private StoreMasterByUserData recipientStore, senderStore;
    /**
     * Assigned again by setLoadUnloadDate at the end of onViewCreated.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * HD after a scan and MN after the keyboard's Done action or as the fallback in
     * addLoadUnloadData. Nothing resets it after a save, so a code typed after a scan without
     * pressing Done is still stored as HD.
     */
    private Type.CreateType mCreateType;
    /**
     * Holds the first entry of the last box lookup result.
     */
    private BoxInfo mBoxInfo;
    private DialogShowLoadUnloadPackingData mDialogShowPackingData;
    /**
     * False while the packing detail dialog is showing, which makes onScan ignore barcodes until
     * that dialog is confirmed.
     */
    private Boolean isScanEnable = true;

    /**
     * Stores the mode under the "LOAD_UNLOAD_TYPE" key that onViewCreated and gotoInquiry read
     * back.
     */
    public static final FragLoadUnloadRegistration newInstance(Type.LoadUnloadType type) {
        Bundle args = new Bundle();
        args.putSerializable("LOAD_UNLOAD_TYPE", type);
        FragLoadUnloadRegistration f = new FragLoadUnloadRegistration();
        f.setArguments(args);
        return f;
    }

    /**
     * The Handler is built when the fragment is constructed, normally on the main thread, so
     * onChange runs there and can touch views. It is registered in onResume with descendants
     * included, so any change under the mode's URI reloads the list and the count.
     */
    private ContentObserver observer = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            setNotTransactionCount();
        }

    };

    /**
     * Shared by the Register and Add buttons and the three freight radio buttons; any other view
     * id falls through to the default branch and does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnRegister:
                    onRegister();
                    break;

                case R.id.btnAdd:
                    registerLoadUnloadData();
                    break;
                // A RadioButton checks itself before its click listener runs, so by the time
                // doCheckPickupCompleteStatus reads the group it already reports the tapped
                // button.
                case R.id.rbPouch:
                case R.id.rbBox:
                case R.id.rbProduct:
                    doCheckPickupCompleteStatus(v.getId());
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (adapter != null) {
        }
    }

    /**
     * Opens a delete confirmation for the pressed row. Returning true consumes the long press, so
     * a normal item click does not follow it.
     */
    @Override
    public boolean onListItmeLongClick(AbsListView l, View v, int position, long id) {
        if (adapter != null) {
            AdapterData.Item item = adapter.getItem(position);
            if (item != null) {

                showDialogDelete(item);
            }
        }
        return true;
    }

    /**
     * Inflating with a parent attaches the layout to vgTop and returns vgTop itself, not the
     * inflated child.
     */
    @Override
    protected View setTopView(LayoutInflater inflater, ViewGroup vgTop) {

        return inflater.inflate(R.layout.frag_load_unload, vgTop);
    }

    @Override
    protected View setBottomView(LayoutInflater inflater, ViewGroup vgBottom) {

        return inflater.inflate(R.layout.view_load_unload_bottom, vgBottom);
    }

    /**
     * Without a mode in the arguments the method returns before any view is wired, leaving type
     * null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arg = getArguments();
        if (arg == null || !arg.containsKey("LOAD_UNLOAD_TYPE"))
            return;
        Serializable s = arg.getSerializable("LOAD_UNLOAD_TYPE");
        if (!(s instanceof Type.LoadUnloadType))
            return;

        type = (Type.LoadUnloadType) s;
        // The user is read once here; the branch or warehouse name shown and every saved row use
        // this snapshot.
        user = AuthManager.get(getActivity()).getUser();

        setTitle(type.getResId());

        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        EditText etName = (EditText) view.findViewById(R.id.etName);
        rgFreightType = (RadioGroup) view.findViewById(R.id.rgFreightType);
        // Box shows the RT/DD choice; the other freight types hide it.
        rgFreightType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setBoxDeliveryTypeVisibility(checkedId == R.id.rbBox ? View.VISIBLE : View.GONE);
            }
        });
        view.findViewById(R.id.rbBox).setOnClickListener(onClickListener);
        view.findViewById(R.id.rbPouch).setOnClickListener(onClickListener);
        view.findViewById(R.id.rbProduct).setOnClickListener(onClickListener);
        tvBoxDeliveryTitle = (TextView) view.findViewById(R.id.tvBoxDelivery);
        rgBoxDeliveryType = (RadioGroup) view.findViewById(R.id.rgBoxDeliverType);
        // RT hides the sender and recipient fields and clears both stores, while DD shows them so
        // a box lookup or search can fill them.
        rgBoxDeliveryType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbRt:
                        setRecipientSendStoreVisibility(View.GONE);
                        break;

                    case R.id.rbDD:
                        setRecipientSendStoreVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }

            }
        });

        tvSenderStore = (TextView) view.findViewById(R.id.tvSenderStore);
        llSenderStoreName = (LinearLayout) view.findViewById(R.id.llSenderStoreName);
        etSenderStore = (EditText) view.findViewById(R.id.etSenderStore);
        etSenderStore.setOnClickListener(onClickListener);
        tvRecipientStore = (TextView) view.findViewById(R.id.tvRecipientStore);
        llRecipientName = (LinearLayout) view.findViewById(R.id.llRecipientName);
        etRecipientStore = (EditText) view.findViewById(R.id.etRecipientStore);
        etRecipientStore.setOnClickListener(onClickListener);
        TextView tvLoadType = (TextView) view.findViewById(R.id.tvLoadType);
        rgLoadType = (RadioGroup) view.findViewById(R.id.rgLoadType);
        RadioButton rbAm = (RadioButton) view.findViewById(R.id.rbAm);
        RadioButton rbPm = (RadioButton) view.findViewById(R.id.rbPm);

        etCode = (EditText) view.findViewById(R.id.etCode);
        // TextView applies input filters to setText as well as to typing, so scanned codes are
        // upper-cased too.
        etCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        tvBoxDeliveryTitle = (TextView) view.findViewById(R.id.tvBoxDelivery);
        rgBoxDeliveryType = (RadioGroup) view.findViewById(R.id.rgBoxDeliverType);
        btnNotTransaction = (Button) view.findViewById(R.id.btnNotTransaction);
        btnRegister = (Button) view.findViewById(R.id.btnRegister);
        btnAdd = (Button) view.findViewById(R.id.btnAdd);

        // Delivery modes label and fill the name with the delivery branch; warehouse modes use the
        // warehouse name.
        tvName.setText(type == Type.LoadUnloadType.DeliveryLoad
                || type == Type.LoadUnloadType.DeliveryUnload ? R.string.branch_name
                : R.string.whse_name);
        etName.setText(type == Type.LoadUnloadType.DeliveryLoad
                || type == Type.LoadUnloadType.DeliveryUnload ? user.deliveryBranchName
                : user.whseName);
        // Only delivery modes show the load type group. Its default follows the clock: at 14:00
        // Calendar.AM_PM is PM, so the PM button is checked. addDelivLoadUnloadData maps the
        // checked button to the stored load or unload type.
        if (type == Type.LoadUnloadType.DeliveryLoad
                || type == Type.LoadUnloadType.DeliveryUnload) {
            tvLoadType.setVisibility(View.VISIBLE);
            rgLoadType.setVisibility(View.VISIBLE);

            Calendar calendar = Calendar.getInstance();
            rbAm.setText(type == Type.LoadUnloadType.DeliveryLoad ? R.string.load_am
                    : R.string.unload_am);
            rbPm.setText(type == Type.LoadUnloadType.DeliveryLoad ? R.string.load_pm
                    : R.string.unload_pm);
            rgLoadType.check(calendar.get(Calendar.AM_PM) == Calendar.AM ? R.id.rbAm
                    : R.id.rbPm);
        } else if (type == Type.LoadUnloadType.WhseLoad) {
            rgFreightType.check(R.id.rbProduct);
        }

        etCode.setOnEditorActionListener(onEditorActionListener);
        // Only single-character edits reach the freight setters, with isScan false, so typing
        // never registers a code by itself. Pasting or setText replaces many characters at once
        // (count above 1) and is skipped; setPackingNumber makes that call itself. Typing the
        // tenth character of a code gives count 1 and length 10, which checks Box (Product in
        // warehouse load).
        etCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // 한 글자 단위 변경에만 반응
                if (count == 0 || count == 1) {
                    if (type == Type.LoadUnloadType.WhseLoad)
                        setPackingTypeByPackingNum4WhseLoad(s.toString(), false);
                    else
                        setPackingTypeByPackingNum(s.toString(), false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnNotTransaction.setOnClickListener(onClickListener);
        btnRegister.setOnClickListener(onClickListener);
        btnAdd.setOnClickListener(onClickListener);

        // setList ignores null, so the list is first filled by setNotTransactionCount, which reads
        // the local store for the current mode.
        setList(null);
        setNotTransactionCount();
        setLoadUnloadDate(calendar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observation is paired with the unregister in onPause, so the observer only fires while
        // the screen is in the foreground.
        getActivity().getContentResolver().registerContentObserver(
                type.getUri(), true, observer);
    }

    @Override
    public void onPause() {
        getActivity().getContentResolver().unregisterContentObserver(observer);
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the activity or an earlier mode, leaving only this
        // mode's inquiry entry.
        menu.clear();
        if (type == Type.LoadUnloadType.DeliveryLoad)
            inflater.inflate(R.menu.load_sub_inquiry, menu);
        else if (type == Type.LoadUnloadType.WhseLoad)
            inflater.inflate(R.menu.load_hub_inquiry, menu);
        else if (type == Type.LoadUnloadType.DeliveryUnload)
            inflater.inflate(R.menu.unload_sub_inquiry, menu);
        else if (type == Type.LoadUnloadType.WhseUnload)
            inflater.inflate(R.menu.unload_hub_inquiry, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each of the four inquiry ids opens the same inquiry screen; the mode passed to it
        // decides what it shows.
        switch (item.getItemId()) {
            case R.id.actionLoadSubInquiry:
            case R.id.actionLoadHubInquiry:
            case R.id.actionUnloadSubInquiry:
            case R.id.actionUnloadHubInquiry:
                gotoInquiry();
                break;

            default:
                break;
        }
        // Returns true for every item, including ids not handled here.
        return true;
    }

    /*
     * 운송유형 변경 시 운송장 번호 삭제
     */
    private void doCheckPickupCompleteStatus(int id) {

        // Tapping Pouch clears the code field whatever was selected before. Tapping Box or Product
        // keeps it, so a code typed earlier survives a switch between those two.
        switch (rgFreightType.getCheckedRadioButtonId()) {
            case R.id.rbPouch:
                etCode.getText().clear();
                break;

            default:
                if (id == R.id.rbPouch)
                    etCode.getText().clear();
                break;
        }
    }


    /**
     * Picks the sender first, then asks for the recipient if it is still missing. Choosing the
     * last missing store retries registerLoadUnloadData, which skips the box lookup once both
     * stores are set. Backing out with either store missing clears the code and both stores.
     */
    private void showDialogStoreSearch(final Type.StoreType type) {
        DialogManager.showDialogStoreSearchByWeb(getActivity(), type, new StoreMasterByUserData(), new DialogManager.WebSearchOnItemClickListener() {

            @Override
            public void onItemClick(int position, StoreMasterByUserData data) {
                // Picking a recipient is always the last step of the chain started by a sender
                // search, so it goes straight to another registration attempt.
                if (type == Type.StoreType.RECIPIENT) {
                    recipientStore = data;
                    etRecipientStore.setText(recipientStore.storeName);
                    registerLoadUnloadData();
                } else if (type == Type.StoreType.SENDER) {
                    senderStore = data;
                    etSenderStore.setText(senderStore.storeName);
                    if (recipientStore == null) {
                        showDialogStoreSearch(Type.StoreType.RECIPIENT);
                    } else {
                        registerLoadUnloadData();
                    }
                }

            }

            @Override
            public void onBackClick() {
                if (recipientStore == null || senderStore == null) {
                    resetStores();
                }
            }
        });
    }

    /**
     * Null checks let this run before the views are bound. Clearing the code field here means the
     * code must be entered or scanned again after a reset.
     */
    private void resetStores() {
        if (etCode != null)
            etCode.getText().clear();
        if (etSenderStore != null)
            etSenderStore.getText().clear();
        if (etRecipientStore != null)
            etRecipientStore.getText().clear();

        recipientStore = senderStore = null;
    }

    /**
     * Checking Pouch fires the freight listener, which hides the box delivery group, so the next
     * code starts without stores. Warehouse load then moves on to Product, its own default.
     */
    private void resetRegistration() {
        resetStores();
        rgFreightType.check(R.id.rbPouch);
        if (type == Type.LoadUnloadType.WhseLoad)
            rgFreightType.check(R.id.rbProduct);
    }

    /**
     * Opens the packing detail dialog for one row and turns scanning off until the dialog is
     * confirmed. Confirming writes the edited waybill number back to the store before scanning
     * resumes; the delete callback does nothing.
     */
    private void gotoUnloadLoadDetail(LoadUnloadPackingData data) {

        mDialogShowPackingData = new DialogShowLoadUnloadPackingData(
                getActivity(), type,
                new DialogShowLoadUnloadPackingData.OnClickListener() {

                    @Override
                    public void onConfirm(LoadUnloadPackingData refreshData) {
                        if (null != mDialogShowPackingData)
                            mDialogShowPackingData.dismiss();
                        updatePackingList(refreshData);
                        isScanEnable = true;

                    }

                    @Override
                    public void onDelete(Object deletedObject) {
                    }
                });

        mDialogShowPackingData.setDeliveryLoadPackingData(data);
        mDialogShowPackingData.show();
        isScanEnable = false;

    }

    /**
     * 변경된 운송장 번호를 DB에 반영함.
     */
    protected void updatePackingList(LoadUnloadPackingData refreshData) {
        // Only the first row of the packing group is read, and its waybill number is written back
        // for that packing number under the mode's table URI. Warehouse rows keep their packing
        // number in the pakingNumber field.
        ContentValues values = new ContentValues();
        Uri uri = null;
        String packingNumber = "";

        if (type == Type.LoadUnloadType.DeliveryLoad) {
            DeliveryLoad loadData = refreshData.getDeliveryLoadDatas().get(0);
            values.put("waybillNumber", loadData.waybillNumber);
            uri = TransactionProvider.CONTENT_DELIVERY_LOAD_URI;
            packingNumber = loadData.packingNumber;
        } else if (type == Type.LoadUnloadType.DeliveryUnload) {
            DeliveryUnload loadData = refreshData.getDeliveryUnloadDatas().get(0);
            values.put("waybillNumber", loadData.waybillNumber);
            uri = TransactionProvider.CONTENT_DELIVERY_UNLOAD_URI;
            packingNumber = loadData.packingNumber;
        } else if (type == Type.LoadUnloadType.WhseLoad) {
            WhseLoad loadData = refreshData.getWhesLoadDatas().get(0);
            values.put("waybillNumber", loadData.waybillNumber);
            uri = TransactionProvider.CONTENT_WHSE_LOAD_URI;
            packingNumber = loadData.pakingNumber;
        } else if (type == Type.LoadUnloadType.WhseUnload) {
            WhseUnload loadData = refreshData.getWhesUnloadDatas().get(0);
            values.put("waybillNumber", loadData.waybillNumber);
            uri = TransactionProvider.CONTENT_WHSE_UNLOAD_URI;
            packingNumber = loadData.pakingNumber;
        }
        // uri stays null and packingNumber empty if the mode matches none of the four branches.
        TransactionManager.get().updateDelivery(getActivity(),
                uri,
                values,
                packingNumber);
    }

    /**
     * The inquiry fragment gets the same mode key and replaces this one through ActMain, so the
     * hosting activity must be an ActMain.
     */
    private void gotoInquiry() {
        Bundle args = new Bundle();
        args.putSerializable("LOAD_UNLOAD_TYPE", type);

        FragLoadUnloadInquiry frag = new FragLoadUnloadInquiry();
        frag.setArguments(args);

        ((ActMain) getActivity()).replace(frag);
    }

    @Override
    public void onScan(String barcode) {
        super.onScan(barcode);
        // The create type is set to HD before the scan gate is checked, so even an ignored scan
        // marks the next manual registration as HD.
        mCreateType = Type.CreateType.HD;
        if (isScanEnable)
            setPackingNumber(barcode, true);
    }

    private void setPackingNumber(String packingNumber, Boolean isScan) {

        // 스캔된 바코드에서 패킹 번호 부분을 잘라냄
        String pNumber = Utils.substringPackingNumber(packingNumber);

        // 자른 번호의 패턴 체크
        if (Utils.checkMatchingPatternOfNumber(pNumber)) {
            // Moving the cursor to the end keeps further typing appended after the scanned code.
            etCode.setText(pNumber);
            etCode.setSelection(etCode.length());
            // setText replaces the whole field, so the text watcher sees a count above 1 and
            // skips; the freight type and a possible registration are set here instead.
            if (type == Type.LoadUnloadType.WhseLoad)
                setPackingTypeByPackingNum4WhseLoad(pNumber, isScan);
            else
                setPackingTypeByPackingNum(pNumber, isScan);
        }
        else {
            // A cut code that fails the pattern leaves the field unchanged and only shows the
            // error dialog.
            DialogManager.showAlertDialog(getActivity(),
                    R.string.dialog_incorrect_code);
        }
    }

    /**
     * An empty code changes nothing, which covers the watcher firing when the field is cleared.
     */
    private void setPackingTypeByPackingNum4WhseLoad(String packingNumber, Boolean isScan) {

        if (packingNumber.length() == 0)
            return;

        // The pouch length is tested first. Lengths 13, 10, 11 and 9 are treated as product codes.
        // When typed they always check Product; when scanned they only move away from Pouch, so a
        // Box the user picked by hand stays checked. Any other length leaves the freight type
        // untouched.
        if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_POUCH) {
            rgFreightType.check(R.id.rbPouch);

        } else if (packingNumber.length() == 13 || packingNumber.length() == 10 || packingNumber.length() == 11 || packingNumber.length() == 9) {
            if (!isScan)
                rgFreightType.check(R.id.rbProduct);
            else
                if (rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch)
                    rgFreightType.check(R.id.rbProduct);
        }

        // A scan registers at once only at the pouch length or one of the four product lengths.
        // Any other scanned length stays in the field until Add is pressed.
        if (isScan) {
            if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_POUCH) {
                registerLoadUnloadData();
            } else if (packingNumber.length() == 13 || packingNumber.length() == 9 || packingNumber.length() == 11 || packingNumber.length() == 10) {
                registerLoadUnloadData();
            }
        }
    }

    private void setPackingTypeByPackingNum(String packingNumber, Boolean isScan) {
        if (packingNumber.length() == 0)
            return;

        // Same rules as the warehouse-load variant, with Box in place of Product. A scanned
        // 13-character code switches Pouch to Box, but leaves Product alone if it was checked.
        if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_POUCH) {
            rgFreightType.check(R.id.rbPouch);

        } else if (packingNumber.length() == 13 || packingNumber.length() == 10 || packingNumber.length() == 11 || packingNumber.length() == 9) {
            if (!isScan)
                rgFreightType.check(R.id.rbBox);
            else
                if (rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch)
                    rgFreightType.check(R.id.rbBox);
        }

        // As in the warehouse-load variant, scanned codes of other lengths wait in the field until
        // Add is pressed.
        if (isScan) {
            if (packingNumber.length() == Constant.SCANCODE_DIGIT_COUNT_POUCH) {
                registerLoadUnloadData();
            } else if (packingNumber.length() == 13 || packingNumber.length() == 9 || packingNumber.length() == 11 || packingNumber.length() == 10) {
                registerLoadUnloadData();
            }
        }
    }

    // 박스 배송유형 표시 여부 설정
    private void setBoxDeliveryTypeVisibility(int visibility) {
        // Checking RT before showing the group fires its listener, which hides and clears the
        // stores, so each switch to Box starts with RT and no stores.
        if (visibility == View.VISIBLE)
            rgBoxDeliveryType.check(R.id.rbRt);
        tvBoxDeliveryTitle.setVisibility(visibility);
        rgBoxDeliveryType.setVisibility(visibility);
    }

    // 납품자, 수취인 표시 여부 설정 및 숨길 때 초기화
    private void setRecipientSendStoreVisibility(int visibility) {
        tvSenderStore.setVisibility(visibility);
        llSenderStoreName.setVisibility(visibility);
        tvRecipientStore.setVisibility(visibility);
        llRecipientName.setVisibility(visibility);

        // Clearing on hide makes createLoadUnloadData send empty store objects for every non-DD
        // code.
        if (visibility == View.GONE) {
            etRecipientStore.getText().clear();
            etSenderStore.getText().clear();
            if (senderStore != null)
                senderStore = null;
            if (recipientStore != null)
                recipientStore = null;
        }
    }

    /**
     * Maps the checked freight button to packing type P, B or M, and returns null when none is
     * checked.
     */
    private Type.PackingType checkPackingType() {
        Type.PackingType type = null;
        if (rgFreightType.getCheckedRadioButtonId() == R.id.rbPouch)
            type = Type.PackingType.P;
        else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbBox)
            type = Type.PackingType.B;
        else if (rgFreightType.getCheckedRadioButtonId() == R.id.rbProduct)
            type = Type.PackingType.M;
        return type;
    }

    /**
     * Any freight other than Box counts as RT. For Box the answer follows the box delivery group
     * and is null if neither RT nor DD is checked.
     */
    private Type.DeliveyType checkDeliveyType() {
        Type.DeliveyType type = null;

        if (rgFreightType.getCheckedRadioButtonId() == R.id.rbBox) {
            if (rgBoxDeliveryType.getCheckedRadioButtonId() == R.id.rbRt)
                type = Type.DeliveyType.RT;
            else if (rgBoxDeliveryType.getCheckedRadioButtonId() == R.id.rbDD)
                type = Type.DeliveyType.DD;

        } else
            type = Type.DeliveyType.RT;

        return type;
    }

    /* Delete start */
    private void showDialogDelete(final AdapterData.Item i) {
        // Nothing is deleted unless OK is pressed; Cancel only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dialog_delete)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                doDelete(i);
                            }

                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }

                        }).create().show();
    }

    private void doDelete(AdapterData.Item item) {
        // Each list item holds a LoadUnloadPackingData, and the rows it wraps are deleted from the
        // mode's table in the local store.
        switch (type) {
            case DeliveryLoad:
                TransactionManager.get().deleteDeliveryLoad(getActivity(),
                        ((LoadUnloadPackingData) item.data)
                                .getDeliveryLoadDatas());
                break;

            case DeliveryUnload:
                TransactionManager.get().deleteDeliveryUnload(getActivity(),
                        ((LoadUnloadPackingData) item.data)
                                .getDeliveryUnloadDatas());
                break;

            case WhseLoad:
                TransactionManager.get().deleteWhseLoad(getActivity(),
                        ((LoadUnloadPackingData) item.data).getWhesLoadDatas());
                break;

            case WhseUnload:
                TransactionManager.get().deleteWhseUnload(getActivity(),
                        ((LoadUnloadPackingData) item.data)
                                .getWhesUnloadDatas());
                break;

            default:
                break;
        }
        // The row is also dropped from the adapter at once; the empty check avoids removing from
        // an adapter that holds nothing.
        if (adapter != null && !adapter.isEmpty()) {
            adapter.remove(item);
        }
    }

    /* Delete end */

    private void addWhseData(String code, Type.CreateType createType) {
        boolean isDuplicateYn;
        LoadUnloadData loaddata = createLoadUnloadData();
        // The duplicate check runs against the mode's table, so the same code may still be
        // registered in a different mode.
        isDuplicateYn = TransactionManager.get().isDuplication(getActivity(),
                type.getUri(), code);
        if (!isDuplicateYn) {
            switch (type) {
                case WhseLoad:
                    TransactionManager.get().addWhseLoad(getActivity(), user,
                            createType, loaddata);
                    break;

                case WhseUnload:
                    TransactionManager.get().addWhseUnload(getActivity(), user,
                            createType, loaddata);
                    break;

                default:
                    break;
            }

        } else {
            Toast.makeText(getActivity(), R.string.toast_code_duplicate,
                    Toast.LENGTH_LONG).show();
        }
        // The form resets whether or not the code was saved, so a duplicate code has to be entered
        // again to try once more.
        resetRegistration();
    }

    // DB 저장만 하는 메소드
    private void addDelivLoadUnloadData(LoadUnloadData loaddata, Type.CreateType createType) {
        // For load, the AM button stores load type DELIV and PM stores WHSE. For unload, AM stores
        // WHSE and PM stores PU.
        switch (type) {
            case DeliveryLoad:
                TransactionManager.get().addDeliveryLoad(
                        getActivity(),
                        rgLoadType.getCheckedRadioButtonId() == R.id.rbAm ? Type.LoadType.DELIV
                                : Type.LoadType.WHSE, user, createType, loaddata);
                break;

            case DeliveryUnload:
                TransactionManager.get().addDeliveryUnload(
                        getActivity(),
                        rgLoadType.getCheckedRadioButtonId() == R.id.rbAm ? Type.UnloadType.WHSE
                                : Type.UnloadType.PU, user, createType,
                        loaddata);
                break;

            default:
                break;
        }
    }

    private void addDelivData(String code, Type.CreateType createType) {
        boolean isDuplicateYn;
        LoadUnloadData loaddata = createLoadUnloadData();
        // Box codes are first checked against the server, and saving, sounds and the reset happen
        // in that reply. Other freight types are handled right here.
        if (loaddata.getPackingType() == "B") {
            requestExistBoxNum(code, loaddata, createType); // 비동기 통신에서 DB저장
        } else {
            isDuplicateYn = TransactionManager.get().isDuplication(
                    getActivity(), type.getUri(), code);
            // A duplicate plays the ding and is not stored; a new code plays the notify sound and
            // is saved. Either way the form resets.
            if (isDuplicateYn) {
                UtilSound.getInstance().PlayDing();
                Toast.makeText(getActivity(), R.string.toast_code_duplicate,
                        Toast.LENGTH_LONG).show();
            } else {
                UtilSound.getInstance().PlayNotify();
                addDelivLoadUnloadData(loaddata, createType);
            }

            resetRegistration();
        }
    }

    private void addData(String code, Type.CreateType createType) {
        if (type == Type.LoadUnloadType.DeliveryUnload
                || type == Type.LoadUnloadType.DeliveryLoad) {
            addDelivData(code, createType);
        } else {
            addWhseData(code, createType);
        }
    }

    private void requestExistBoxNum(final String boxNum, final LoadUnloadData loaddata, final Type.CreateType createType) {
        // The progress dialog is dismissed only in onPostExecute.
        DialogManager.showProgress(getActivity());
        RequestExistBoxNum request = new RequestExistBoxNum(boxNum) {

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                // onPostExecute runs on the main thread, so views and toasts can be used here.
                super.onPostExecute(result);
                DialogManager.dismissProgress();
                boolean isDuplicateYn;
                if (result != null && result instanceof SingleTransactionResult) {
                    SingleTransactionResult data = (SingleTransactionResult) result;

                    isDuplicateYn = TransactionManager.get().isDuplication(getActivity(), type.getUri(), boxNum);

                    // A return value other than "0" means the box is known: a duplicate plays the
                    // ding, a new code plays notify and is saved. For "0" the buzzer and the
                    // not-registered toast play either way, and the code is still saved unless it
                    // is already stored.
                    if (!data.returnValueField.toString().equals("0")) {
                        if (isDuplicateYn) {
                            UtilSound.getInstance().PlayDing();
                            Toast.makeText(getActivity(), R.string.toast_code_duplicate, Toast.LENGTH_LONG).show();
                        } else {
                            UtilSound.getInstance().PlayNotify();
                            addDelivLoadUnloadData(loaddata, createType);
                        }
                    } else {
                        if (isDuplicateYn) {
                            UtilSound.getInstance().PlayBuzzer();
                            Toast.makeText(getActivity(), R.string.toast_code_not_reg_box, Toast.LENGTH_LONG).show();
                        } else {
                            UtilSound.getInstance().PlayBuzzer();
                            Toast.makeText(getActivity(), R.string.toast_code_not_reg_box, Toast.LENGTH_LONG).show();
                            addDelivLoadUnloadData(loaddata, createType);
                        }
                    }

                    // The form resets only when the reply is a SingleTransactionResult; any other
                    // reply leaves the code and stores in place.
                    resetRegistration();
                }
            }
        };

        // executeParallel runs the request on the thread pool executor, so it does not queue
        // behind other AsyncTasks.
        AsyncTaskCompat.executeParallel(request);
    }

    /**
     * Builds the row from the field, the freight and delivery radios and today's date as formatted
     * for the server. The stores are never null: an unchosen store becomes an empty
     * StoreMasterByUserData.
     */
    private LoadUnloadData createLoadUnloadData() {
        LoadUnloadData loaddata = new LoadUnloadData();

        loaddata.setCode(etCode.getText().toString());
        loaddata.setPackingType(checkPackingType().name());
        loaddata.setDelivType(checkDeliveyType().name());
        loaddata.setDate(Formatter.todayForServer());
        if (senderStore == null)
            loaddata.setSenderStore(new StoreMasterByUserData());
        else if (senderStore != null)
            loaddata.setSenderStore(senderStore);

        if (recipientStore == null)
            loaddata.setRecipientStore(new StoreMasterByUserData());
        else if (recipientStore != null)
            loaddata.setRecipientStore(recipientStore);

        return loaddata;
    }

    private void setLoadUnloadDate(Calendar c) {
        calendar = c;
    }

    /**
     * Wraps each stored row in its own LoadUnloadPackingData, so the list has one item per row.
     * valueOf requires the stored type strings to match enum constant names exactly. A vector of
     * the wrong subtype for the mode yields an empty list.
     */
    private void setLoadUnloadList(Vector<? extends Object> datas) {
        Vector<LoadUnloadPackingData> packingVector = new Vector<LoadUnloadPackingData>();

        switch (type) {
            case DeliveryLoad:
                if (datas instanceof VectorDeliveryLoad) {
                    VectorDeliveryLoad list = ((VectorDeliveryLoad) datas);

                    for (DeliveryLoad data : list) {
                        LoadUnloadPackingData packingData = new LoadUnloadPackingData();

                        packingData.setDeliveyType(Type.DeliveyType.valueOf(data.delivType));
                        packingData.setPackingType(Type.PackingType.valueOf(data.packingType));
                        packingData.setPackingNumber(data.packingNumber);
                        packingData.addDeliveryLoadDatas(data);
                        packingVector.add(packingData);
                    }
                }
                break;

            case DeliveryUnload:
                if (datas instanceof VectorDeliveryUnload) {
                    VectorDeliveryUnload list = ((VectorDeliveryUnload) datas);

                    for (DeliveryUnload data : list) {
                        LoadUnloadPackingData packingData = new LoadUnloadPackingData();

                        packingData.setDeliveyType(Type.DeliveyType.valueOf(data.delivType));
                        packingData.setPackingType(Type.PackingType.valueOf(data.packingType));
                        packingData.setPackingNumber(data.packingNumber);
                        packingData.addDeliveryUnloadDatas(data);
                        packingVector.add(packingData);
                    }
                }
                break;

            case WhseLoad:
                if (datas instanceof VectorWhseLoad) {
                    VectorWhseLoad list = ((VectorWhseLoad) datas);

                    for (WhseLoad data : list) {
                        LoadUnloadPackingData packingData = new LoadUnloadPackingData();

                        packingData.setDeliveyType(Type.DeliveyType.valueOf(data.delivType));
                        packingData.setPackingType(Type.PackingType.valueOf(data.packingType));
                        packingData.setPackingNumber(data.pakingNumber);
                        packingData.addWhseLoadDatas(data);
                        packingVector.add(packingData);
                    }
                }
                break;

            case WhseUnload:
                if (datas instanceof VectorWhseUnload) {
                    VectorWhseUnload list = ((VectorWhseUnload) datas);

                    for (WhseUnload data : list) {
                        LoadUnloadPackingData packingData = new LoadUnloadPackingData();

                        packingData.setDeliveyType(Type.DeliveyType.valueOf(data.delivType));
                        packingData.setPackingType(Type.PackingType.valueOf(data.packingType));
                        packingData.setPackingNumber(data.pakingNumber);
                        packingData.addWhseUnloadDatas(data);
                        packingVector.add(packingData);
                    }
                }
                break;
        }
        setList(packingVector);
    }

    /**
     * Null is ignored and the current list is kept. The adapter is built once and cleared on later
     * calls, then filled from the last element to the first, so the last row read shows at the
     * top.
     */
    private void setList(Vector<LoadUnloadPackingData> packingVector) {
        if (packingVector != null) {
            Log.d(TAG, "setList_packingVector.size():\t" + packingVector.size());

            if (adapter == null) {
                adapter = new AdapterLoadUnloadPacking<AdapterData.Item>(
                        getActivity(), R.layout.item_load_unload_packing);
                setListAdapter(adapter);
            } else
                adapter.clear();

            // The test UI branch also resizes the list view and moves focus back to the code
            // field.
            if (App.isTestUI()) {
                for (int i = packingVector.size() - 1; i >= 0; i--) {
                    adapter.addItem(packingVector.get(i));
                }

                setListShown(true);
                setListViewHeight();
                focusOnView(etCode);
            } else {
                for (int i = packingVector.size() - 1; i >= 0; i--) {
                    adapter.addItem(packingVector.get(i));
                }

                setListShown(true);
            }
        }
    }

    /**
     * Reads every pending row for the mode from the local store and rebuilds the list from it;
     * datas is replaced on each call.
     */
    private void setData() {
        switch (type) {
            case DeliveryLoad:
                datas = TransactionManager.get().getDeliveryLoad(getActivity());
                break;

            case DeliveryUnload:
                datas = TransactionManager.get().getDeliveryUnload(
                        getActivity());
                break;

            case WhseLoad:
                datas = TransactionManager.get().getWhseLoad(getActivity());
                break;

            case WhseUnload:
                datas = TransactionManager.get().getWhseUnload(getActivity());
                break;
        }

        setLoadUnloadList(datas);
    }

    /**
     * Called from onViewCreated, from the content observer and after each successful upload.
     */
    private void setNotTransactionCount() {
        // A screen that has left its activity has no list or button to fill.
        if (!isAdded())
            return;
        setData();
        // The assignment inside the call updates notTransactionCount and formats the same number
        // into the button label.
        btnNotTransaction.setText(getString(R.string.not_transaction_n,
                notTransactionCount = datas.size()));
    }

    /**
     * Reached from the Add button, from scans of an accepted length, from the store search dialog
     * and from the box lookup. Only a Box code with DD delivery and no stores yet triggers the box
     * lookup; once either store is set, the code is saved with whatever stores are set.
     */
    private void registerLoadUnloadData() {
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            final UtilSound sound = UtilSound.getInstance();
            sound.PlayDing();

            Toast.makeText(getActivity(), R.string.hint_freight, Toast.LENGTH_LONG).show();
        } else {
            // 운송장 번호가 있는 경우에...
            String pNumber = etCode.getText().toString();

            if (Utils.checkMatchingPatternOfNumber(pNumber)) {
                // 운송장 종류가 BOX 이고 배송유형이 DDS분류번호가 체크된 상태일 때...
                if (checkPackingType() == Type.PackingType.B && checkDeliveyType() == Type.DeliveyType.DD) {
                    // 납품자와 수취인이 각각 null 이고 패킹 타입이 Box 이며 배송타입이 DDS인 경우
                    if (senderStore == null && recipientStore == null) {
                        // The progress dialog is dismissed in the box lookup's onPostExecute.
                        DialogManager.showProgress(getActivity());
                        // 송장의 납품자, 수취인 정보가 없을 경우 박스정보 조회
                        requestRetrieveBoxInfo(etCode.getText().toString());
                    } else
                        addLoadUnloadData();
                } else {
                    addLoadUnloadData();
                }
            } else {
                final UtilSound sound = UtilSound.getInstance();
                sound.PlayDing();

                DialogManager.showAlertDialog(getActivity(), R.string.dialog_incorrect_code);
            }
        }
    }

    /**
     * A code with no create type yet counts as manual entry.
     */
    private void addLoadUnloadData() {
        if (mCreateType == null) {
            mCreateType = Type.CreateType.MN;
        }

        addData(etCode.getText().toString(), mCreateType);
    }

    /*
     * OnEditorActionListener
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean isHandled = false;
            // Done only marks the code as manually entered and consumes the action; it does not
            // register the code, which still needs Add.
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                mCreateType = Type.CreateType.MN;
                isHandled = true;
            }
            return isHandled;
        }
    };

    private void onRegister() {
        doRegister();
    }

    // onRegister() 메소드에서 DB의 송장정보를 각 운송유형별 모듈호출하여 각 API에 전송후 DB 의 해당속성 삭제
    private void doRegister() {
        // An empty pending list sends nothing and shows no progress. Otherwise each mode reads its
        // own upload vector from the local store, and the reply dismisses the progress dialog.
        if (!datas.isEmpty()) {
            DialogManager.showProgress(getActivity());

            switch (type) {
                case DeliveryLoad:
                    requestCreateDeliveryLoad(TransactionManager.get()
                            .getDeliveryLoadLists(getActivity()));
                    break;

                case DeliveryUnload:
                    requestCreateDeliveryUnload(TransactionManager.get()
                            .getDeliveryUnloadLists(getActivity()));
                    break;

                case WhseLoad:
                    requestCreateWhseLoad(TransactionManager.get().getWhseLoadLists(getActivity()));
                    break;

                case WhseUnload:
                    requestCreateWhseUnload(TransactionManager.get()
                            .getWhseUnloadList(getActivity()));
                    break;
            }
        }
    }

    private void showRetrieveBoxInfo(VectorBoxInfo info) {
        // An empty result does nothing here, though the lookup reply already handles that case
        // before calling.
        if (info.size() > 0) {
            mBoxInfo = info.get(0);

            if (mBoxInfo != null) {
                // Each store is filled only when the lookup returned its customer id, so a box may
                // supply just one side.
                if (mBoxInfo.senderCustomerID != null) {
                    senderStore = new StoreMasterByUserData();
                    senderStore.brandId = mBoxInfo.senderBrandID;
                    senderStore.storeId = mBoxInfo.senderStoreID;
                    senderStore.custId = mBoxInfo.senderCustomerID;
                    senderStore.storeName = mBoxInfo.senderStoreName;
                    etSenderStore.setText(mBoxInfo.senderStoreName);
                }

                if (mBoxInfo.recipientCustomerID != null) {
                    recipientStore = new StoreMasterByUserData();
                    recipientStore.brandId = mBoxInfo.recipientBrandID;
                    recipientStore.storeId = mBoxInfo.recipientStoreID;
                    recipientStore.custId = mBoxInfo.recipientCustomerID;
                    recipientStore.storeName = mBoxInfo.recipientStoreName;
                    etRecipientStore.setText(mBoxInfo.recipientStoreName);
                }
            }

            // The remaining gap picks the next step. Neither store opens the sender search, whose
            // choice then asks for the recipient. Only the sender found opens the recipient
            // search. Only the recipient found opens the sender search, which then registers
            // because the recipient is set. Both found registers at once, and with the stores set
            // no second lookup runs.
            if (recipientStore == null && senderStore == null)
                showDialogStoreSearch(Type.StoreType.SENDER);
            else if (recipientStore == null && senderStore != null)
                showDialogStoreSearch(Type.StoreType.RECIPIENT);
            else if (recipientStore != null && senderStore == null)
                showDialogStoreSearch(Type.StoreType.SENDER);
            else if (recipientStore != null && senderStore != null)
                registerLoadUnloadData();
        }
    }

    private void requestCreateDeliveryLoad(final VectorDeliveryLoad datas) {
        // The reply may come after this screen has left its activity, so it uses the one that sent it.
        final Activity activity = getActivity();
        RequestCreateDeliveryLoading request = new RequestCreateDeliveryLoading(datas) {

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                DialogManager.dismissProgress();

                // A reply that is not a SingleTransactionResult only dismisses the progress
                // dialog. On success the uploaded rows are deleted locally and the count reloads;
                // on failure the server's message is shown and the rows stay for another attempt.
                if (result != null && result instanceof SingleTransactionResult) {
                    SingleTransactionResult data = (SingleTransactionResult) result;
                    if (data.processResult) {
                        TransactionManager.get().deleteDeliveryLoad(
                                activity, datas);
                        // setNotTransactionCount returns early if the screen has already left its
                        // activity, so the label update is skipped while the local delete still
                        // runs.
                        setNotTransactionCount();

                        Toast.makeText(activity,
                                activity.getString(R.string.toast_load_unload_complete,
                                        activity.getString(R.string.load_sub)),
                                Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(activity, data.message,
                                Toast.LENGTH_LONG).show();
                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }

    private void requestCreateDeliveryUnload(final VectorDeliveryUnload datas) {
        // The reply may come after this screen has left its activity, so it uses the one that sent it.
        final Activity activity = getActivity();
        RequestCreateDeliveryUnloading request = new RequestCreateDeliveryUnloading(
                datas) {

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                DialogManager.dismissProgress();

                // Same handling as delivery load: rows are deleted and the count reloads only when
                // processResult is true, otherwise the server message is shown.
                if (result != null && result instanceof SingleTransactionResult) {
                    SingleTransactionResult data = (SingleTransactionResult) result;
                    if (data.processResult) {
                        TransactionManager.get().deleteDeliveryUnload(
                                activity, datas);
                        setNotTransactionCount();

                        Toast.makeText(activity,
                                activity.getString(R.string.toast_load_unload_complete,
                                        activity.getString(R.string.unload_sub)),
                                Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(activity, data.message,
                                Toast.LENGTH_LONG).show();
                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }

    private void requestCreateWhseLoad(final VectorWhseLoad datas) {
        // The reply may come after this screen has left its activity, so it uses the one that sent it.
        final Activity activity = getActivity();
        RequestCreateWhseLoading request = new RequestCreateWhseLoading(datas) {

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                DialogManager.dismissProgress();

                if (result != null && result instanceof SingleTransactionResult) {
                    SingleTransactionResult data = (SingleTransactionResult) result;

                    // On success the signature screen is started with the server's return value as
                    // the pickup number, and then the uploaded rows are deleted and the count
                    // reloads.
                    if (data.processResult) {
                        // Activity로 전달
                        goToSignature(activity, data.returnValueField);

                        TransactionManager.get().deleteWhseLoad(activity,
                                datas);
                        setNotTransactionCount();

                        Toast.makeText(activity,
                                activity.getString(R.string.toast_load_unload_complete,
                                        activity.getString(R.string.load_hub)),
                                Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(activity, data.message,
                                Toast.LENGTH_LONG).show();
                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }

    /**
     * The signature screen gets the warehouse-load signature type, an empty store and the pickup
     * number; it is started from the activity captured when the request was sent.
     */
    private void goToSignature(Activity activity, final String pickupNumber) {
        activity.startActivity(new Intent(activity, ActSignature.class)
                .putExtra("SIGNATURE_TYPE", Type.SignatureType.WHSE_LOAD)
                .putExtra("STORE", new StoreMasterByUserData())
                .putExtra("PICKUP_NUMBER", pickupNumber));
    }

    private void requestCreateWhseUnload(final VectorWhseUnload datas) {
        // The reply may come after this screen has left its activity, so it uses the one that sent it.
        final Activity activity = getActivity();
        RequestCreateWhseUnloading request = new RequestCreateWhseUnloading(datas) {

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                DialogManager.dismissProgress();

                if (result != null && result instanceof SingleTransactionResult) {
                    SingleTransactionResult data = (SingleTransactionResult) result;
                    // Same handling as the other uploads: deleted and recounted on success, server
                    // message on failure.
                    if (data.processResult) {
                        TransactionManager.get().deleteWhseUnload(activity,
                                datas);
                        setNotTransactionCount();
                        Toast.makeText(
                                activity,
                                activity.getString(R.string.toast_load_unload_complete,
                                        activity.getString(R.string.unload_hub)),
                                Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(activity, data.message,
                                Toast.LENGTH_LONG).show();
                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }

    // BOX 이고 DDS분류번호가 체크된 경우 박스정보로 납품자와 수취인 정보 얻음.
    private void requestRetrieveBoxInfo(String boxNumber) {
        // The caller shows the progress dialog; this reply dismisses it. An empty result or a
        // reply of another type shows the no-box-info toast and falls back to the sender search,
        // so registration can still finish with stores picked by hand.
        RequestRetrieveBoxInfo request = new RequestRetrieveBoxInfo(boxNumber) {

            @Override
            protected void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                DialogManager.dismissProgress();
                super.onPostExecute(result);

                if (result != null && result instanceof VectorBoxInfo) {
                    VectorBoxInfo info = (VectorBoxInfo) result;
                    if (info.size() > 0) {
                        showRetrieveBoxInfo(info);
                    } else {
                        Toast.makeText(getActivity(),
                                R.string.toast_no_boxinfo, Toast.LENGTH_LONG)
                                .show();
                        showDialogStoreSearch(Type.StoreType.SENDER);
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.toast_no_boxinfo,
                            Toast.LENGTH_LONG).show();
                    showDialogStoreSearch(Type.StoreType.SENDER);
                }
            }
        };

        AsyncTaskCompat.executeParallel(request);
    }

}

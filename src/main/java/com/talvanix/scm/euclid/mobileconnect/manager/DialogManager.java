/*
 * Builds and shows the app's dialogs: a single shared progress spinner, a date picker, two store
 * search dialogs, and alerts with yes or yes and no buttons. The local store search filters the
 * stores held by StoreManager and closes as soon as the typed text names one store exactly. The
 * web search instead sends a RequestGetStoreInfoByStoNm for each change of non-empty text and
 * fills an adapter from the result. That adapter and the latest query text live in static fields
 * so the request callback can reach them and drop answers to older text, which means only the most
 * recent web search dialog's state is held.
 */
package com.talvanix.scm.euclid.mobileconnect.manager;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.os.AsyncTaskCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterStore;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.model.VectorStoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.net.request.master.RequestGetStoreInfoByStoNm;
import com.talvanix.scm.euclid.mobileconnect.view.ViewPinnedSectionList;

import java.util.ArrayList;
import java.util.Calendar;

public class DialogManager {

    private static final String TAG = DialogManager.class.getSimpleName();

    /**
     * The only progress dialog tracked; showProgress dismisses the previous one before replacing
     * it, so at most one spinner is open through this class.
     */
    private static Dialog sProgressDialog;

    /**
     * Adapter of the most recently opened web search dialog; every showDialogStoreSearchByWeb call
     * replaces it, so responses always fill the newest list.
     */
    private static AdapterStore<AdapterData.Item> storeAdapter;
    /**
     * Text currently in the web search field, set before each request and compared with each
     * response's query.
     */
    private static String storeSearchName;

    /**
     * The dialog cannot be cancelled, so the back key and outside taps leave it open; only
     * dismissProgress closes it.
     */
    public static void showProgress(Context context) {
        dismissProgress();
        Log.d(DialogManager.class.getSimpleName(), "showProgress");
        sProgressDialog = new Dialog(context, R.style.Progress);
        sProgressDialog.setCancelable(false);
        sProgressDialog.addContentView(LayoutInflater.from(context).inflate(R.layout.view_progress, null, false),
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        sProgressDialog.show();
    }

    /**
     * Does nothing when no dialog was shown or it is already closed; the reference is kept either
     * way.
     */
    public static void dismissProgress() {
        Log.d(DialogManager.class.getSimpleName(), "dismissProgress");
        if (sProgressDialog != null && sProgressDialog.isShowing()) {
            sProgressDialog.dismiss();
        }
    }

    /**
     * The picker opens on c's date, with Calendar's zero-based month. The wrapper forwards the
     * chosen date only when listener is non-null, so with null the choice is ignored.
     */
    public static void showDialogDatePicker(Context context, final Calendar c,
                                            final DatePickerDialog.OnDateSetListener listener) {
        new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        if (listener != null) {
                            listener.onDateSet(datePicker, year, monthOfYear, dayOfMonth);
                        }
                    }
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    /**
     * Lists the stores StoreManager holds for this user; tapping a row reports it through
     * listener, while typing an exact store name reports it through storeCheckListener.
     */
    public static void showDialogStoreSearch(Context context,
                                             final OnItemClickListener listener,
                                             final OnStoreCheckListener storeCheckListener) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_store_search, null, false);
        final Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_search_store_title)
                .setView(contentView)
                .create();

        final AdapterStore<AdapterData.Item> adapter = new AdapterStore<>(context, R.layout.item_storeex);
        // Filled once from StoreManager's list when the dialog opens; later changes to that list
        // do not reach the dialog.
        adapter.addItems(new ArrayList<Object>(StoreManager.get(context).get()));

        ViewPinnedSectionList pinnedList = (ViewPinnedSectionList) contentView.findViewById(android.R.id.list);
        pinnedList.setTextFilterEnabled(true);
        pinnedList.setShadowVisible(false);
        pinnedList.setAdapter(adapter);
        pinnedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before the callback runs, so the callback can open another
                // dialog.
                dialog.dismiss();
                if (listener != null) {
                    AdapterData.Item item = adapter.getItem(position);
                    listener.onItemClick(position, (StoreMasterByUserData) item.data);
                }
            }
        });
        pinnedList.setEmptyView(contentView.findViewById(android.R.id.empty));

        EditText etStoreName = (EditText) contentView.findViewById(R.id.etName);
        etStoreName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change first looks for an exact store match. A match closes the dialog
                // and reports it only when storeCheckListener is set; with no storeCheckListener a
                // match does nothing at all, not even filtering.
                StoreMasterByUserData store = StoreManager.get(context).getStore(s.toString());
                if (store != null) {
                    if (storeCheckListener != null) {
                        dialog.dismiss();
                        storeCheckListener.onStoreCheck(store);
                    }
                } else {
                    // Android's Filter runs asynchronously, so the list updates shortly after the
                    // keystroke.
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        dialog.show();
    }

    /**
     * Looks up stores on the server by name for the customer and brand of storeMasterByUserData;
     * the list starts empty and fills from each response.
     */
    public static void showDialogStoreSearchByWeb(final Context context,
                                                  Type.StoreType type,
                                                  final StoreMasterByUserData storeMasterByUserData,
                                                  final WebSearchOnItemClickListener listener) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_store_search, null, false);

        // Stays 0 for any store type other than RECIPIENT and SENDER.
        int title = 0;
        if (type == Type.StoreType.RECIPIENT) {
            title = R.string.dialog_search_recipient_store_title;
        } else if (type == Type.StoreType.SENDER) {
            title = R.string.dialog_search_sender_store_title;
        }

        final Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(contentView)
                .create();

        // The back key closes the dialog and reports through onBackClick; returning true stops the
        // default back handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                    listener.onBackClick();
                    return true;
                }
                return false;
            }
        });

        // A new empty adapter replaces the static one, so results from an earlier dialog's
        // requests land here.
        storeAdapter = new AdapterStore<>(context, R.layout.item_store);

        ViewPinnedSectionList pinnedList = (ViewPinnedSectionList) contentView.findViewById(android.R.id.list);
        pinnedList.setTextFilterEnabled(true);
        pinnedList.setShadowVisible(false);
        pinnedList.setAdapter(storeAdapter);
        pinnedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (listener != null) {
                    AdapterData.Item item = storeAdapter.getItem(position);
                    listener.onItemClick(position, (StoreMasterByUserData) item.data);
                }
            }
        });
        pinnedList.setEmptyView(contentView.findViewById(android.R.id.empty));

        EditText etStoreName = (EditText) contentView.findViewById(R.id.etName);
        etStoreName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Recorded before sending so that the response check compares against the latest
                // text.
                storeSearchName = s.toString();
                // One request per change of non-empty text: typing "abc" sends queries for "a",
                // "ab" and "abc", and only the "abc" answer is shown if that is still the field's
                // text. Emptying the field clears the list and sends nothing.
                if (s.length() >= 1) {
                    requestGetStoreInfoByStoNm(AuthManager.getSecurityAuthKey(), storeMasterByUserData, s.toString());
                } else {
                    if (storeAdapter != null) {
                        storeAdapter.clear();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        dialog.show();
    }

    /**
     * Sends the key with the given store's custId and brandId plus the typed name. The parallel
     * executor lets requests finish in any order, which is why onPostExecute checks the query
     * against storeSearchName.
     */
    private static void requestGetStoreInfoByStoNm(String securityAuthKey,
                                                   StoreMasterByUserData storeMasterByUserData,
                                                   String stoName) {
        RequestGetStoreInfoByStoNm request = new RequestGetStoreInfoByStoNm(
                securityAuthKey,
                storeMasterByUserData.custId,
                storeMasterByUserData.brandId,
                stoName) {
            @Override
            protected void onError(Exception e) {
                // Errors are only logged; the list keeps whatever it showed before.
                super.onError(e);
                Log.d(TAG, e.toString());
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Only the answer to the text now in the field fills the list; answers to earlier
                // text that come later are dropped.
                if (o != null && o instanceof VectorStoreMasterByUserData && stoName.equals(storeSearchName)) {
                    VectorStoreMasterByUserData datas = (VectorStoreMasterByUserData) o;
                    // Clearing before adding replaces the previous results instead of appending to
                    // them.
                    storeAdapter.clear();
                    storeAdapter.addItems(new ArrayList<>(datas));
                    storeAdapter.notifyDataSetChanged();
                }
            }
        };
        AsyncTaskCompat.executeParallel(request);
    }

    /**
     * Returns the dialog without showing it, so the caller decides when to call show.
     */
    public static Dialog showAlertDialog(Context context, int message, DialogInterface.OnClickListener onClickListenerForYes, DialogInterface.OnClickListener onClickListenerForNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.yes, onClickListenerForYes)
                .setNegativeButton(R.string.no, onClickListenerForNo);
        return builder.create();
    }

    /**
     * The yes button only closes the dialog.
     */
    public static void showAlertDialog(final Context context, int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shown at once; use createAlertDialog when the caller needs the dialog object.
     */
    public static void showAlertDialog(Context context, int message, DialogInterface.OnClickListener onClickListenerForYes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.yes, onClickListenerForYes);
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same dialog as the three-argument showAlertDialog, returned unshown.
     */
    public static Dialog createAlertDialog(Context context, int message, DialogInterface.OnClickListener onClickListenerForYes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.yes, onClickListenerForYes);
        return builder.create();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, StoreMasterByUserData store);
    }

    public interface OnStoreCheckListener {
        void onStoreCheck(StoreMasterByUserData store);
    }

    /**
     * onBackClick fires on the back key; onItemClick fires when a result row is tapped.
     */
    public interface WebSearchOnItemClickListener {
        void onBackClick();
        void onItemClick(int position, StoreMasterByUserData store);
    }

    public interface OnConfirmPackingListener {
        void onConfirmPackingInfo();
    }
}

/*
 * Stores and reads four kinds of scan record (delivery load, delivery unload, warehouse load and
 * warehouse unload) through the content resolver, each kind at its own TransactionProvider URI.
 * Add methods build ContentValues from the user and the scanned data and insert one row. Get
 * methods read every row in ascending _id order into a model vector. Delete methods collect each
 * model's code and pass them to delete, which removes rows by the code column. The list readers
 * turn a row whose waybillNumber holds comma-separated values into one model per waybill, so their
 * results can hold several entries with the same code.
 */
package com.talvanix.scm.euclid.mobileconnect.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryLoad;
import com.talvanix.scm.euclid.mobileconnect.model.DeliveryUnload;
import com.talvanix.scm.euclid.mobileconnect.model.LoadUnloadData;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryLoad;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryUnload;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseLoad;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseUnload;
import com.talvanix.scm.euclid.mobileconnect.model.WhseLoad;
import com.talvanix.scm.euclid.mobileconnect.model.WhseUnload;
import com.talvanix.scm.euclid.mobileconnect.provider.TransactionProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds no per-instance state. Every method works only through the Context it is given, so the one
 * shared instance can serve all callers.
 */
public class TransactionManager {

    /**
     * Cached reference to the holder's instance, filled by the first call to get(). Two threads
     * racing here both store the same SingletonHolder.holder object, so the result does not depend
     * on who wins.
     */
    private static TransactionManager sTransactionManager;
    private static final String TAG = TransactionManager.class.getSimpleName();

    /**
     * The instance itself is built when SingletonHolder is first loaded, which the JVM does once
     * under class-initialization locking. The null check only saves reaching into the holder on
     * later calls.
     */
    public static TransactionManager get() {
        if (sTransactionManager == null) {
            sTransactionManager = SingletonHolder.holder;
        }
        return sTransactionManager;
    }

    /**
     * Short form for a bare scanned code: only type, workerName, deliveryBranchNumber, code and
     * createType go into the insert, and every other column is left out. The type, user and
     * createType must be non-null, since name() and the field reads would throw otherwise.
     */
    public void addDeliveryLoad(Context context, Type.LoadType type, UserAuthenticationdata user, String code, Type.CreateType createType) {
        ContentValues values = new ContentValues();
        values.put("type", type.name());
        values.put("workerName", user.userActualName);
        values.put("deliveryBranchNumber", user.deliveryBranchNumber);
        values.put("code", code);
        values.put("createType", createType.name());
        context.getContentResolver().insert(TransactionProvider.CONTENT_DELIVERY_LOAD_URI, values);
    }

    /**
     * Returns exactly one entry per stored row, keeping waybillNumber as stored even when it holds
     * several comma-separated values. A null cursor or zero rows gives an empty vector.
     */
    public VectorDeliveryLoad getDeliveryLoad(Context context) {
        Cursor c = context.getContentResolver().query(TransactionProvider.CONTENT_DELIVERY_LOAD_URI, null, null, null, "_id ASC");

        VectorDeliveryLoad datas = new VectorDeliveryLoad();
        if (c != null && c.moveToFirst()) {
            do {
                DeliveryLoad dl = createDeliveryLoad(c);
                // createDeliveryLoad never reads waybillNumber, so each caller sets it; this
                // reader keeps the raw column text.
                dl.waybillNumber = c.getString(c.getColumnIndexOrThrow("waybillNumber"));
                datas.add(dl);
            } while (c.moveToNext());
        }
        if (c != null) c.close();
        return datas;
    }

    /** Returns one entry per waybill number; a row holding several comma-separated waybills is expanded. */
    public VectorDeliveryLoad getDeliveryLoadLists(Context context) {
        Cursor c = context.getContentResolver().query(TransactionProvider.CONTENT_DELIVERY_LOAD_URI, null, null, null, "_id ASC");

        VectorDeliveryLoad datas = new VectorDeliveryLoad();
        if (c != null && c.moveToFirst()) {
            do {
                String waybillNumber = c.getString(c.getColumnIndexOrThrow("waybillNumber"));
                if(waybillNumber != null) {
                    // Example: "W1,W2" gives ["W1","W2"] and "W1,,W2" gives three entries, one of
                    // them empty. A trailing comma as in "W1,W2," drops the trailing empty piece,
                    // an empty column yields one empty entry, and spaces are not trimmed, so "W1,
                    // W2" gives " W2".
                    List<String> list = new ArrayList<>(Arrays.asList(waybillNumber.split(",")));
                    for (String waybill : list) {
                        // A fresh object is built from the same cursor row for each waybill, so
                        // the copies share field values but are separate objects.
                        DeliveryLoad dl = createDeliveryLoad(c);
                        dl.waybillNumber = waybill;
                        datas.add(dl);
                    }
                } else {
                    // Only reached when the column is null, so waybillNumber ends up null here.
                    DeliveryLoad dl = createDeliveryLoad(c);
                    dl.waybillNumber = c.getString(c.getColumnIndexOrThrow("waybillNumber"));
                    datas.add(dl);
                }
            } while (c.moveToNext());
        }
        if (c != null) c.close();
        return datas;
    }
    /**
     * Maps the current cursor row to a DeliveryLoad, reading the code column into packingNumber.
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the cursor
     * must carry every column named here; the queries pass a null projection, which asks for all
     * columns.
     */
    private DeliveryLoad createDeliveryLoad(Cursor c) {
        DeliveryLoad dl = new DeliveryLoad();
        dl.loadDate = c.getString(c.getColumnIndexOrThrow("date"));
        dl.loadCreateType = c.getString(c.getColumnIndexOrThrow("createType"));
        dl.loadType = c.getString(c.getColumnIndexOrThrow("type"));
        dl.deliveryBranchNumber = c.getString(c.getColumnIndexOrThrow("deliveryBranchNumber"));
        dl.loadWorkerName = c.getString(c.getColumnIndexOrThrow("workerName"));
        dl.packingNumber = c.getString(c.getColumnIndexOrThrow("code"));
        dl.packingType = c.getString(c.getColumnIndexOrThrow("packingType"));
        dl.delivType = c.getString(c.getColumnIndexOrThrow("deliveryType"));
        dl.senderBrandID = c.getString(c.getColumnIndexOrThrow("senderBrandID"));
        dl.senderCustomerID = c.getString(c.getColumnIndexOrThrow("senderCustomerID"));
        dl.senderStoreID = c.getString(c.getColumnIndexOrThrow("senderStoreID"));
        dl.senderStoreName = c.getString(c.getColumnIndexOrThrow("senderStoreName"));
        dl.recipientBrandID = c.getString(c.getColumnIndexOrThrow("recipientBrandID"));
        dl.recipientCustomerID = c.getString(c.getColumnIndexOrThrow("recipientCustomerID"));
        dl.recipientStoreID = c.getString(c.getColumnIndexOrThrow("recipientStoreID"));
        dl.recipientStoreName = c.getString(c.getColumnIndexOrThrow("recipientStoreName"));

        return dl;
    }

    /**
     * Full form: stores the user's fields plus everything from loadUnloadData. loadUnloadData and
     * both of its sender and recipient stores must be non-null, because each store is dereferenced
     * for its fields.
     */
    public void addDeliveryLoad(Context context, Type.LoadType type, UserAuthenticationdata user, Type.CreateType createType, LoadUnloadData loadUnloadData) {
        ContentValues values = new ContentValues();
        values.put("type", type.name());
        values.put("workerName", user.userActualName);
        values.put("deliveryBranchNumber", user.deliveryBranchNumber);
        values.put("createType", createType.name());

        values.put("code", loadUnloadData.getCode());
        values.put("packingType", loadUnloadData.getPackingType());
        values.put("deliveryType", loadUnloadData.getDelivType());

        // Stored exactly as given. A comma-separated value stays in one row, and only the list
        // readers split it apart.
        values.put("waybillNumber", loadUnloadData.getWaybillNumber());
        values.put("date", loadUnloadData.getDate());

        values.put("senderCustomerID", loadUnloadData.getSenderStore().custId);

        values.put("senderBrandID", loadUnloadData.getSenderStore().brandId);
        values.put("senderStoreID", loadUnloadData.getSenderStore().storeId);
        values.put("senderStoreName", loadUnloadData.getSenderStore().storeName);

        values.put("recipientCustomerID", loadUnloadData.getRecipientStore().custId);
        values.put("recipientBrandID", loadUnloadData.getRecipientStore().brandId);
        values.put("recipientStoreID", loadUnloadData.getRecipientStore().storeId);
        values.put("recipientStoreName", loadUnloadData.getRecipientStore().storeName);
        context.getContentResolver().insert(TransactionProvider.CONTENT_DELIVERY_LOAD_URI, values);
    }

    /**
     * Deletes by code, not by row: every row whose code matches goes. Example: a vector from
     * getDeliveryLoadLists built from one row with code "P1" and waybills "W1,W2" holds two
     * entries, which gives codes ["P1","P1"] and removes that single row.
     */
    public void deleteDeliveryLoad(Context context, VectorDeliveryLoad datas) {
        List<String> codes = new ArrayList<>(datas.size());
        for(DeliveryLoad data : datas) {
            codes.add(data.packingNumber);
        }
        delete(context, TransactionProvider.CONTENT_DELIVERY_LOAD_URI, codes);
    }

    /**
     * Updates every row at the given uri whose code column equals code, not a single row.
     */
    public void updateDelivery(Context context, Uri uri, ContentValues values, String code) {
        // The code is bound as a selection argument rather than written into the SQL text, so its
        // characters are matched literally. The count of updated rows is not returned.
        String selection = "code=?";
        String[] selectionArgs = new String[]{code};
        context.getContentResolver().update(uri, values, selection, selectionArgs);
    }

    // DeliveryUnload
    public VectorDeliveryUnload getDeliveryUnload(Context context) {
        // Same reading as getDeliveryLoad but at the delivery unload URI: one DeliveryUnload per
        // row with the raw waybillNumber, and an empty vector on a null cursor or no rows.
        Cursor c = context.getContentResolver().query(TransactionProvider.CONTENT_DELIVERY_UNLOAD_URI, null, null, null, "_id ASC");

        VectorDeliveryUnload datas = new VectorDeliveryUnload();
        if (c != null && c.moveToFirst()) {
            do {
                DeliveryUnload du = createDeliveryUnload(c);
                du.waybillNumber = c.getString(c.getColumnIndexOrThrow("waybillNumber"));
                datas.add(du);
            } while (c.moveToNext());
        }
        if (c != null) c.close();
        return datas;
    }

    /**
     * Expands comma-separated waybillNumber values exactly as getDeliveryLoadLists does. When the
     * column is null, this branch does not assign waybillNumber at all and leaves whatever a new
     * DeliveryUnload holds.
     */
    public VectorDeliveryUnload getDeliveryUnloadLists(Context context) {
        Cursor c = context.getContentResolver().query(TransactionProvider.CONTENT_DELIVERY_UNLOAD_URI, null, null, null, "_id ASC");

        VectorDeliveryUnload datas = new VectorDeliveryUnload();
        if (c != null && c.moveToFirst()) {
            do {
                String waybillNumber = c.getString(c.getColumnIndexOrThrow("waybillNumber"));
                if(waybillNumber != null) {
                    List<String> list = new ArrayList<>(Arrays.asList(waybillNumber.split(",")));
                    for (String waybill : list) {
                        DeliveryUnload du = createDeliveryUnload(c);
                        du.waybillNumber = waybill;
                        datas.add(du);
                    }
                } else {
                    DeliveryUnload du = createDeliveryUnload(c);
                    datas.add(du);
                }
            } while (c.moveToNext());
        }
        if (c != null) c.close();
        return datas;
    }

    /**
     * Mirrors createDeliveryLoad for unload rows: code goes into packingNumber and the date,
     * createType, type and workerName columns go into the unload-prefixed fields. A missing column
     * throws IllegalArgumentException.
     */
    private DeliveryUnload createDeliveryUnload(Cursor c) {
        DeliveryUnload du = new DeliveryUnload();
        du.unloadDate                   = c.getString(c.getColumnIndexOrThrow("date"));
        du.unloadCreateType             = c.getString(c.getColumnIndexOrThrow("createType"));
        du.unloadType                   = c.getString(c.getColumnIndexOrThrow("type"));
        du.deliveryBranchNumber         = c.getString(c.getColumnIndexOrThrow("deliveryBranchNumber"));
        du.unloadWorkerName             = c.getString(c.getColumnIndexOrThrow("workerName"));
        du.packingNumber                = c.getString(c.getColumnIndexOrThrow("code"));
        du.packingType                  = c.getString(c.getColumnIndexOrThrow("packingType"));
        du.delivType                    = c.getString(c.getColumnIndexOrThrow("deliveryType"));
        du.senderBrandID                = c.getString(c.getColumnIndexOrThrow("senderBrandID"));
        du.senderCustomerID             = c.getString(c.getColumnIndexOrThrow("senderCustomerID"));
        du.senderStoreID                = c.getString(c.getColumnIndexOrThrow("senderStoreID"));
        du.senderStoreName              = c.getString(c.getColumnIndexOrThrow("senderStoreName"));
        du.recipientBrandID             = c.getString(c.getColumnIndexOrThrow("recipientBrandID"));
        du.recipientCustomerID          = c.getString(c.getColumnIndexOrThrow("recipientCustomerID"));
        du.recipientStoreID             = c.getString(c.getColumnIndexOrThrow("recipientStoreID"));
        du.recipientStoreName           = c.getString(c.getColumnIndexOrThrow("recipientStoreName"));

        return du;
    }

    /**
     * Short form for unload: inserts only type, workerName, deliveryBranchNumber, code and
     * createType. The type, user and createType must be non-null.
     */
    public void addDeliveryUnload(Context context, Type.UnloadType type, UserAuthenticationdata user, String code, Type.CreateType createType) {
        ContentValues values = new ContentValues();
        values.put("type", type.name());
        values.put("workerName", user.userActualName);
        values.put("deliveryBranchNumber", user.deliveryBranchNumber);
        values.put("code", code);
        values.put("createType", createType.name());
        context.getContentResolver().insert(TransactionProvider.CONTENT_DELIVERY_UNLOAD_URI, values);
    }

    /**
     * Full form for unload, column for column the same as the full addDeliveryLoad. loadUnloadData
     * and both of its stores must be non-null.
     */
    public void addDeliveryUnload(Context context, Type.UnloadType type, UserAuthenticationdata user, Type.CreateType createType, LoadUnloadData loadUnloadData) {
        ContentValues values = new ContentValues();
        values.put("type", type.name());
        values.put("workerName", user.userActualName);
        values.put("deliveryBranchNumber", user.deliveryBranchNumber);
        values.put("createType", createType.name());

        values.put("code", loadUnloadData.getCode());
        values.put("packingType", loadUnloadData.getPackingType());
        values.put("deliveryType", loadUnloadData.getDelivType());

        values.put("waybillNumber", loadUnloadData.getWaybillNumber());
        values.put("date", loadUnloadData.getDate());


        values.put("senderCustomerID", loadUnloadData.getSenderStore().custId);

        values.put("senderBrandID", loadUnloadData.getSenderStore().brandId);
        values.put("senderStoreID", loadUnloadData.getSenderStore().storeId);
        values.put("senderStoreName", loadUnloadData.getSenderStore().storeName);

        values.put("recipientCustomerID", loadUnloadData.getRecipientStore().custId);
        values.put("recipientBrandID", loadUnloadData.getRecipientStore().brandId);
        values.put("recipientStoreID", loadUnloadData.getRecipientStore().storeId);
        values.put("recipientStoreName", loadUnloadData.getRecipientStore().storeName);
        context.getContentResolver().insert(TransactionProvider.CONTENT_DELIVERY_UNLOAD_URI, values);
    }

    /**
     * Collects packingNumber, which holds the code column, so every unload row sharing one of
     * those codes is removed. Repeated codes from expanded lists are harmless.
     */
    public void deleteDeliveryUnload(Context context, VectorDeliveryUnload datas) {
        List<String> codes = new ArrayList<>(datas.size());
        for(DeliveryUnload data : datas) {
            codes.add(data.packingNumber);
        }
        delete(context, TransactionProvider.CONTENT_DELIVERY_UNLOAD_URI, codes);
    }

    // WhseLoad
    public VectorWhseLoad getWhseLoad(Context context) {
        // One WhseLoad per warehouse load row in ascending _id order, with waybillNumber kept as
        // stored.
        Cursor c = context.getContentResolver().query(TransactionProvider.CONTENT_WHSE_LOAD_URI, null, null, null, "_id ASC");

        VectorWhseLoad datas = new VectorWhseLoad();
        if (c != null && c.moveToFirst()) {
            do {
                WhseLoad wl = createWhesLoad(c);
                wl.waybillNumber = c.getString(c.getColumnIndexOrThrow("waybillNumber"));
                datas.add(wl);
            } while (c.moveToNext());
        }
        if (c != null) c.close();
        return datas;
    }

    /**
     * Expands comma-separated waybills into one WhseLoad each, using the split rules traced in
     * getDeliveryLoadLists. A null column leaves a single entry with a null waybillNumber.
     */
    public VectorWhseLoad getWhseLoadLists(Context context) {
        Cursor c = context.getContentResolver().query(TransactionProvider.CONTENT_WHSE_LOAD_URI, null, null, null, "_id ASC");

        VectorWhseLoad datas = new VectorWhseLoad();
        if (c != null && c.moveToFirst()) {
            do {
                String waybillNumber = c.getString(c.getColumnIndexOrThrow("waybillNumber"));
                if(waybillNumber != null) {
                    List<String> list = new ArrayList<>(Arrays.asList(waybillNumber.split(",")));
                    for (String waybill : list) {
                        WhseLoad wl = createWhesLoad(c);
                        wl.waybillNumber = waybill;
                        datas.add(wl);
                    }
                } else {
                    WhseLoad wl = createWhesLoad(c);
                    wl.waybillNumber = c.getString(c.getColumnIndexOrThrow("waybillNumber"));
                    datas.add(wl);
                }
            } while (c.moveToNext());
        }
        if (c != null) c.close();
        return datas;
    }

    /**
     * Warehouse rows carry whseNo in place of type and workerName, so neither of those columns is
     * read. The code column lands in pakingNumber, spelled as the field is.
     */
    private WhseLoad createWhesLoad(Cursor c) {
        WhseLoad wl = new WhseLoad();
        wl.loadDate                     = c.getString(c.getColumnIndexOrThrow("date"));
        wl.createType                   = c.getString(c.getColumnIndexOrThrow("createType"));
        wl.whseNo                       = c.getString(c.getColumnIndexOrThrow("whseNo"));
        wl.deliveryBranchNumber         = c.getString(c.getColumnIndexOrThrow("deliveryBranchNumber"));
        wl.pakingNumber                 = c.getString(c.getColumnIndexOrThrow("code"));
        wl.packingType                  = c.getString(c.getColumnIndexOrThrow("packingType"));
        wl.delivType                    = c.getString(c.getColumnIndexOrThrow("deliveryType"));
        wl.senderBrandID                = c.getString(c.getColumnIndexOrThrow("senderBrandID"));
        wl.senderCustomerID             = c.getString(c.getColumnIndexOrThrow("senderCustomerID"));
        wl.senderStoreID                = c.getString(c.getColumnIndexOrThrow("senderStoreID"));
        wl.senderStoreName              = c.getString(c.getColumnIndexOrThrow("senderStoreName"));
        wl.recipientBrandID             = c.getString(c.getColumnIndexOrThrow("recipientBrandID"));
        wl.recipientCustomerID          = c.getString(c.getColumnIndexOrThrow("recipientCustomerID"));
        wl.recipientStoreID             = c.getString(c.getColumnIndexOrThrow("recipientStoreID"));
        wl.recipientStoreName           = c.getString(c.getColumnIndexOrThrow("recipientStoreName"));

        return wl;
    }

    /**
     * Short warehouse form: stores the user's whseNo and deliveryBranchNumber with the code and
     * createType, and has no type or worker-name column.
     */
    public void addWhseLoad(Context context, UserAuthenticationdata user, String code, Type.CreateType createType) {
        ContentValues values = new ContentValues();
        values.put("whseNo", user.whseNo);
        values.put("deliveryBranchNumber", user.deliveryBranchNumber);
        values.put("code", code);
        values.put("createType", createType.name());
        context.getContentResolver().insert(TransactionProvider.CONTENT_WHSE_LOAD_URI, values);
    }

    public void addWhseLoad(Context context, UserAuthenticationdata user, Type.CreateType createType, LoadUnloadData loadUnloadData) {
        // Debug logging only; it does not affect what is inserted.
        Log.d(TAG, "addWhseLoad >>>>>>> user.whseNo : "+user.whseNo);
        Log.d(TAG, "addWhseLoad >>>>>>> createType : "+createType);

        ContentValues values = new ContentValues();
        values.put("whseNo", user.whseNo);
        values.put("deliveryBranchNumber", user.deliveryBranchNumber);
        values.put("code", loadUnloadData.getCode());
        values.put("createType", createType.name());

        values.put("packingType", loadUnloadData.getPackingType());
        values.put("deliveryType", loadUnloadData.getDelivType());

        values.put("waybillNumber", loadUnloadData.getWaybillNumber());
        values.put("date", loadUnloadData.getDate());

        values.put("senderCustomerID", loadUnloadData.getSenderStore().custId);
        values.put("senderBrandID", loadUnloadData.getSenderStore().brandId);
        values.put("senderStoreID", loadUnloadData.getSenderStore().storeId);
        values.put("senderStoreName", loadUnloadData.getSenderStore().storeName);

        values.put("recipientCustomerID", loadUnloadData.getRecipientStore().custId);
        values.put("recipientBrandID", loadUnloadData.getRecipientStore().brandId);
        values.put("recipientStoreID", loadUnloadData.getRecipientStore().storeId);
        values.put("recipientStoreName", loadUnloadData.getRecipientStore().storeName);
        // Same columns as the other full forms except that whseNo replaces type and workerName.
        // loadUnloadData and both of its stores must be non-null.
        context.getContentResolver().insert(TransactionProvider.CONTENT_WHSE_LOAD_URI, values);
    }

    /**
     * Uses pakingNumber, the field createWhesLoad fills from the code column, so matching happens
     * on the same column that was read.
     */
    public void deleteWhseLoad(Context context, VectorWhseLoad datas) {
        List<String> codes = new ArrayList<>(datas.size());
        for(WhseLoad data : datas) {
            codes.add(data.pakingNumber);
        }
        delete(context, TransactionProvider.CONTENT_WHSE_LOAD_URI, codes);
    }

    // WhseUnload
    public VectorWhseUnload getWhseUnload(Context context) {
        // One WhseUnload per warehouse unload row in ascending _id order, with the raw
        // waybillNumber.
        Cursor c = context.getContentResolver().query(TransactionProvider.CONTENT_WHSE_UNLOAD_URI, null, null, null, "_id ASC");

        VectorWhseUnload datas = new VectorWhseUnload();
        if (c != null && c.moveToFirst()) {
            do {
                WhseUnload wu = createWhesUnLoad(c);
                wu.waybillNumber = c.getString(c.getColumnIndexOrThrow("waybillNumber"));
                datas.add(wu);
            } while (c.moveToNext());
        }
        if (c != null) c.close();
        return datas;
    }

    /**
     * Comma-separated waybills become separate WhseUnload entries that share every other field; a
     * null column gives one entry with a null waybillNumber.
     */
    public VectorWhseUnload getWhseUnloadList(Context context) {
        Cursor c = context.getContentResolver().query(TransactionProvider.CONTENT_WHSE_UNLOAD_URI, null, null, null, "_id ASC");

        VectorWhseUnload datas = new VectorWhseUnload();
        if (c != null && c.moveToFirst()) {
            do {
                String waybillNumber = c.getString(c.getColumnIndexOrThrow("waybillNumber"));
                if(waybillNumber != null) {
                    List<String> list = new ArrayList<>(Arrays.asList(waybillNumber.split(",")));
                    for (String waybill : list) {
                        WhseUnload wu = createWhesUnLoad(c);
                        wu.waybillNumber = waybill;
                        datas.add(wu);
                    }
                } else {
                    WhseUnload wu = createWhesUnLoad(c);
                    wu.waybillNumber = c.getString(c.getColumnIndexOrThrow("waybillNumber"));
                    datas.add(wu);
                }
            } while (c.moveToNext());
        }
        if (c != null) c.close();
        return datas;
    }

    /**
     * Like createWhesLoad, but the date and createType columns go into the unload-prefixed fields.
     * A missing column throws IllegalArgumentException.
     */
    private WhseUnload createWhesUnLoad(Cursor c) {
        WhseUnload wu = new WhseUnload();
        wu.unloadDate                   = c.getString(c.getColumnIndexOrThrow("date"));
        wu.unloadCreateType             = c.getString(c.getColumnIndexOrThrow("createType"));
        wu.whseNo                       = c.getString(c.getColumnIndexOrThrow("whseNo"));
        wu.deliveryBranchNumber         = c.getString(c.getColumnIndexOrThrow("deliveryBranchNumber"));
        wu.pakingNumber                 = c.getString(c.getColumnIndexOrThrow("code"));
        wu.packingType                  = c.getString(c.getColumnIndexOrThrow("packingType"));
        wu.delivType                    = c.getString(c.getColumnIndexOrThrow("deliveryType"));
        wu.senderBrandID                = c.getString(c.getColumnIndexOrThrow("senderBrandID"));
        wu.senderCustomerID             = c.getString(c.getColumnIndexOrThrow("senderCustomerID"));
        wu.senderStoreID                = c.getString(c.getColumnIndexOrThrow("senderStoreID"));
        wu.senderStoreName              = c.getString(c.getColumnIndexOrThrow("senderStoreName"));
        wu.recipientBrandID             = c.getString(c.getColumnIndexOrThrow("recipientBrandID"));
        wu.recipientCustomerID          = c.getString(c.getColumnIndexOrThrow("recipientCustomerID"));
        wu.recipientStoreID             = c.getString(c.getColumnIndexOrThrow("recipientStoreID"));
        wu.recipientStoreName           = c.getString(c.getColumnIndexOrThrow("recipientStoreName"));

        return wu;
    }

    /**
     * Short warehouse unload form: inserts only whseNo, deliveryBranchNumber, code and createType.
     */
    public void addWhseUnload(Context context, UserAuthenticationdata user, String code, Type.CreateType createType) {
        ContentValues values = new ContentValues();
        values.put("whseNo", user.whseNo);
        values.put("deliveryBranchNumber", user.deliveryBranchNumber);
        values.put("code", code);
        values.put("createType", createType.name());
        context.getContentResolver().insert(TransactionProvider.CONTENT_WHSE_UNLOAD_URI, values);
    }

    /**
     * Full warehouse unload form, the same column set as the full addWhseLoad but without the
     * debug logging.
     */
    public void addWhseUnload(Context context, UserAuthenticationdata user, Type.CreateType createType, LoadUnloadData loadUnloadData) {
        ContentValues values = new ContentValues();
        values.put("whseNo", user.whseNo);
        values.put("deliveryBranchNumber", user.deliveryBranchNumber);
        values.put("code", loadUnloadData.getCode());
        values.put("createType", createType.name());

        values.put("packingType", loadUnloadData.getPackingType());
        values.put("deliveryType", loadUnloadData.getDelivType());

        values.put("waybillNumber", loadUnloadData.getWaybillNumber());
        values.put("date", loadUnloadData.getDate());

        values.put("senderCustomerID", loadUnloadData.getSenderStore().custId);
        values.put("senderBrandID", loadUnloadData.getSenderStore().brandId);
        values.put("senderStoreID", loadUnloadData.getSenderStore().storeId);
        values.put("senderStoreName", loadUnloadData.getSenderStore().storeName);

        values.put("recipientCustomerID", loadUnloadData.getRecipientStore().custId);
        values.put("recipientBrandID", loadUnloadData.getRecipientStore().brandId);
        values.put("recipientStoreID", loadUnloadData.getRecipientStore().storeId);
        values.put("recipientStoreName", loadUnloadData.getRecipientStore().storeName);
        context.getContentResolver().insert(TransactionProvider.CONTENT_WHSE_UNLOAD_URI, values);
    }

    /**
     * Deletes every warehouse unload row whose code appears among the collected pakingNumber
     * values.
     */
    public void deleteWhseUnload(Context context, VectorWhseUnload datas) {
        List<String> codes = new ArrayList<>(datas.size());
        for(WhseUnload data : datas) {
            codes.add(data.pakingNumber);
        }
        delete(context, TransactionProvider.CONTENT_WHSE_UNLOAD_URI, codes);
    }

    /**
     * Shared delete used by the four typed delete methods, and callable directly with any URI.
     * Example: codes ["A","B","C"] give "code in (?,?,?)" with args {"A","B","C"}. An empty list
     * gives "code in ()" with no args. A null list would throw on codes.size().
     */
    public void delete(Context context, Uri uri, List<String> codes) {
        // One "?" placeholder per code
        String selection = String.format("code in (%s)",
                TextUtils.join(",", Collections.nCopies(codes.size(), "?"))
        );
        // One arg per code, as given, so the counts always match.
        String[] selectionArgs = codes.toArray(new String[0]);

        // Logs the built selection text, which shows the placeholder count.
        Log.d(TAG, "delete >>> selection : "+selection);
        Log.d(TAG, "delete >>> selectionArgs : "+selectionArgs);

        // The number of deleted rows is discarded, so callers cannot tell whether any code
        // matched.
        context.getContentResolver().delete(uri, selection, selectionArgs);
    }

    public void update(Context context, Uri uri, ContentValues values, String selection, String[] selectionArgs) {

    }

    /**
     * Returns true when at least one row at uri has exactly this code. A null or empty code
     * returns false without querying, so such codes never count as duplicates. It works against
     * any of the four URIs.
     */
    public boolean isDuplication(Context context, Uri uri, String code) {
        boolean result = false;
        if (!TextUtils.isEmpty(code)) {
            // Only the code column is requested, because the method needs to know whether a row
            // exists, not what it holds.
            Cursor c = context.getContentResolver().query(uri, new String[]{"code"},
                    "code = ?",
                    new String[]{code},
                    "_id ASC");
            // moveToFirst is true only when the cursor has at least one row; a null cursor counts
            // as no match.
            result = c != null && c.moveToFirst();
            if (c != null) c.close();
        }
        return result;
    }

    /**
     * Lazy-holder idiom: holder is created the first time this nested class is touched, which
     * happens only in get().
     */
    private static final class SingletonHolder {
        private static final TransactionManager holder = new TransactionManager();
    }
}

/*
 * Keeps the user's store list in memory and in a private SharedPreferences file as a serialized
 * string, and looks up stores in it. get(Context) must run before any instance method, because it
 * opens the preferences handle the others use. set writes through to both the field and
 * preferences, while get() restores the field from preferences when it is still null. Each lookup
 * scans the list in order and returns the first match, keyed by explicit IDs, by a user's
 * authentication data or by the leading digits of a packing number.
 */
package com.talvanix.scm.euclid.mobileconnect.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.defined.Constant;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorStoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.util.UtilObjectSerializer;

import java.io.IOException;
import java.util.Iterator;

@SuppressWarnings("unused")
public class StoreManager {
    private static final String TAG = StoreManager.class.getSimpleName();
    /**
     * Static and opened only once, so the preferences come from the first Context passed to
     * get(Context); later contexts are ignored.
     */
    private static SharedPreferences sSp;

    /**
     * In-memory copy of the list; stays null until set is called or a restore from preferences
     * succeeds.
     */
    private VectorStoreMasterByUserData sStores;

    private static final String KEY_STORES = "stores";
    private static final String STORE = "store";

    /**
     * The instance is built on first access to the holder, and the JVM's class initialization
     * makes that creation happen once across threads.
     */
    private static final class SingletonHolder {
        private static final StoreManager holder = new StoreManager();
    }

    public static StoreManager get(Context context) {
        if (sSp == null) {
            sSp = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        }
        return SingletonHolder.holder;
    }

    /**
     * A null argument changes nothing; if serialization throws, the field already holds the new
     * list while preferences keep the previous string.
     */
    public void set(VectorStoreMasterByUserData info) {
        if (info != null) {
            sStores = info;

            if(App.isDebug()) {
                for (StoreMasterByUserData stores : sStores) {
                    Log.d(TAG, "stores.brandId  >>>>>>>" + stores.brandId);
                    Log.d(TAG, "stores.storeId  >>>>>>>" + stores.storeId);
                    Log.d(TAG, "stores.storeName  >>>>>>>" + stores.storeName);
                }
            }

            try {
                sSp.edit().putString(KEY_STORES, UtilObjectSerializer.serialize(info)).apply();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when nothing is stored, the string fails to deserialize or it holds another
     * type; while the field is null, each call reads preferences again.
     */
    public VectorStoreMasterByUserData get() {
        if (sStores == null) {
            String serialized = sSp.getString(KEY_STORES, "");

            if (!serialized.isEmpty()) {
                try {
                    Object deserialized = UtilObjectSerializer.deserialize(serialized);
                    if (deserialized instanceof VectorStoreMasterByUserData) {
                        sStores = (VectorStoreMasterByUserData) deserialized;
                    }
                } catch (ClassNotFoundException e){
                    e.printStackTrace();
                }  catch (IOException e){
                    e.printStackTrace();
                }
            }
        }

        return sStores;
    }

    /**
     * Matches brand, customer and store IDs of the authenticated user and returns the first
     * matching store's quantity, or 0 when either argument is null or none matches.
     */
    public int getWaybillRequestDefaultQuantity(UserAuthenticationdata userAuthenticationdata) {
        VectorStoreMasterByUserData stores = get();
        if (stores != null && userAuthenticationdata != null) {
            for (StoreMasterByUserData store : stores) {
                if (store.brandId.equals(userAuthenticationdata.brandID) &&
                        store.custId.equals(userAuthenticationdata.customerID) &&
                        store.storeId.equals(userAuthenticationdata.storeID)) {
                    return store.defaultWaybillReqQty;
                }
            }
        }
        return 0;
    }

    public StoreMasterByUserData getStore(String brandId, String custId, String storeId) {
        StoreMasterByUserData storeMasterByUserData = null;
        VectorStoreMasterByUserData storeObjects = get();
        // Any empty or null ID skips the scan, so the method returns null.
        if (storeObjects != null && !TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(custId) && !TextUtils.isEmpty(storeId)) {
            for (StoreMasterByUserData store : storeObjects) {
                if (store.brandId.equals(brandId) &&
                        store.custId.equals(custId) &&
                        store.storeId.equals(storeId)) {
                    storeMasterByUserData = store;
                    break;
                }
            }
        }
        return storeMasterByUserData;
    }

    public Boolean checkStoreInSub() {
        get();

        return false;
    }

    public StoreMasterByUserData getStore(String packingNumber) {
        StoreMasterByUserData storeMasterByUserData = null;
        // A packing number shorter than Constant.DIGIT_COUNT_STORE yields null.
        if (packingNumber.length() < Constant.DIGIT_COUNT_STORE) {
            return storeMasterByUserData;
        }

        packingNumber = packingNumber.substring(0, Constant.DIGIT_COUNT_STORE);
        try{
            // Only checks that the prefix parses as an int; a leading sign such as "+" would also
            // pass.
            Integer.parseInt(packingNumber);
        } catch (NumberFormatException e) {
            // prefix is not numeric, so it carries no brand/store code
            return storeMasterByUserData;
        }

        VectorStoreMasterByUserData storeObjects = get();
        // The first three characters are the brand code and the next three the store code, so a
        // prefix starting with 123456 gives brand 123 and store 456.
        String packingNumber_brandId = packingNumber.substring(0, 3);
        String packingNumber_storeId = packingNumber.substring(3, 6);
        if (App.isDebug()) {
            Log.d(TAG, "getStore packingNumber_brandId:\t" + packingNumber_brandId);
            Log.d(TAG, "getStore packingNumber_storeId:\t" + packingNumber_storeId);
        }
        // The customer ID is not compared here, so the first store in list order with matching
        // brand and store codes is returned.
        if (storeObjects != null && !TextUtils.isEmpty(packingNumber_brandId)) {
            for (StoreMasterByUserData store : storeObjects) {
                if (store.brandId.equals(packingNumber_brandId) &&
                        store.storeId.equals(packingNumber_storeId)) {
                    storeMasterByUserData = store;
                    break;
                }
            }
        }
        return storeMasterByUserData;
    }
}

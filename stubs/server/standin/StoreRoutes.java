/*
 * Part of the stand-in for the app's SOAP web service (see StandInServer): MasterData store
 * lists.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * getStoreBasicInfoByUser and getStoreInfoByStoNm over the "store" table (fields brandId,
 * storeId, custId, storeName, deliveryBranchNumber, defaultWaybillReqQty), joined with "brand"
 * (brandId, brandName) and "customer" (customerId, customerName).
 */
final class StoreRoutes {

    /** StoreMasterByUserData in wire order. */
    static final String[] BY_USER_FIELDS = {"brandId", "brandName", "custId", "custName",
            "defaultWaybillReqQty", "defaultWaybillReqQtySpecified", "storeId", "storeName"};

    static void register(Map<String, Route> routes) {
        routes.put("MasterData/getStoreBasicInfoByUser", StoreRoutes::getStoreBasicInfoByUser);
        routes.put("MasterData/getStoreInfoByStoNm", StoreRoutes::getStoreInfoByStoNm);
    }

    /**
     * A customer gets their own store first, then every other store to send to; a driver or hub
     * user gets the stores of their delivery branch.
     */
    static void getStoreBasicInfoByUser(Store store, Call call, Answer answer) {
        String userId = call.text("userId");
        Map<String, String> user = Store.blank(userId) ? null : store.first("user", "userID", userId.trim());
        List<Map<String, String>> rows = new ArrayList<>();
        if (user == null) {
            // no such user: empty list
        } else if (Store.blank(user.get("userType")) || "CUSTOMER".equals(user.get("userType"))) {
            Map<String, String> own = store.first("store", "brandId", user.get("brandID"),
                    "storeId", user.get("storeID"), "custId", user.get("customerID"));
            if (own != null) {
                rows.add(byUserRow(store, own));
            }
            for (Map<String, String> other : store.table("store")) {
                if (other != own) {
                    rows.add(byUserRow(store, other));
                }
            }
        } else if (!Store.blank(user.get("deliveryBranchNumber"))) {
            for (Map<String, String> sto : store.find("store", "deliveryBranchNumber", user.get("deliveryBranchNumber"))) {
                rows.add(byUserRow(store, sto));
            }
        }
        answer.list(rows, BY_USER_FIELDS);
    }

    /** Stores whose name contains storeName, of custId and brandId when given. */
    static void getStoreInfoByStoNm(Store store, Call call, Answer answer) {
        String name = call.text("storeName") == null ? "" : call.text("storeName").trim().toLowerCase();
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> sto : store.find("store", "custId", call.text("custId"), "brandId", call.text("brandId"))) {
            if (sto.get("storeName").toLowerCase().contains(name)) {
                rows.add(byUserRow(store, sto));
            }
        }
        answer.list(rows, BY_USER_FIELDS);
    }

    /** A "store" record as a StoreMasterByUserData record, with brand and customer names. */
    static Map<String, String> byUserRow(Store store, Map<String, String> sto) {
        Map<String, String> brand = store.first("brand", "brandId", sto.get("brandId"));
        Map<String, String> customer = store.first("customer", "customerId", sto.get("custId"));
        return Store.record("brandId", sto.get("brandId"),
                "brandName", brand == null ? null : brand.get("brandName"),
                "custId", sto.get("custId"),
                "custName", customer == null ? null : customer.get("customerName"),
                "defaultWaybillReqQty", sto.get("defaultWaybillReqQty"),
                "storeId", sto.get("storeId"),
                "storeName", sto.get("storeName"));
    }
}

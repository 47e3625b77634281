/*
 * Part of the stand-in for the app's SOAP web service (see StandInServer): Pickup of parcels
 * from stores, and the MasterData box look-ups the pickup screen makes.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * createPickup, retrievePickupDetails and deletePickup over the "pickup" table (PickupInfo
 * records under the names the client reads: recipientStoreID, recipentStoreName and
 * senderBrandName), and getExistBoxNum and getRecipientStoreInfoByBoxNum over "deliveryRequest"
 * and "pickup".
 */
final class PickupRoutes {

    /** PickupInfo in wire order, with the names the client reads. */
    static final String[] PICKUP_FIELDS = {"actualCheckFlag", "actualCheckFlagSpecified",
            "deliveryBranchNumber", "deliveryRequestNumber", "itemContainingFlag",
            "itemContainingFlagSpecified", "packNumber", "packType", "pickerName",
            "pickupCompleteStatus", "pickupCompleteStatusSpecified", "pickupDate", "pickupNumber",
            "recipientStoreID", "recipientBrandID", "recipientChangeFlag",
            "recipientChangeFlagSpecified", "recipientcustomerID", "senderBrandId",
            "senderCustomerID", "senderStoreID", "waybillNumber", "whseNo", "deliveyType",
            "recipentStoreName", "senderStoreName", "senderBrandName"};

    static void register(Map<String, Route> routes) {
        routes.put("MasterData/getExistBoxNum", PickupRoutes::getExistBoxNum);
        routes.put("MasterData/getRecipientStoreInfoByBoxNum", PickupRoutes::getRecipientStoreInfoByBoxNum);
        routes.put("Pickup/createPickup", PickupRoutes::createPickup);
        routes.put("Pickup/retrievePickupDetails", PickupRoutes::retrievePickupDetails);
        routes.put("Pickup/deletePickup", PickupRoutes::deletePickup);
    }

    /** returnValue "1" when a delivery request or a pickup uses the box, else "0" (always set). */
    static void getExistBoxNum(Store store, Call call, Answer answer) {
        String box = call.text("boxNum");
        boolean known = !Store.blank(box) && (store.first("deliveryRequest", "packingNumber", box.trim()) != null
                || store.first("pickup", "packNumber", box.trim()) != null);
        answer.single(true, "", known ? "1" : "0");
    }

    /** The recipient store of the box's delivery request as one row; none gives an empty list. */
    static void getRecipientStoreInfoByBoxNum(Store store, Call call, Answer answer) {
        String box = call.text("boxNum");
        List<Map<String, String>> rows = new ArrayList<>();
        if (Store.blank(box)) {
            answer.list(rows);
            return;
        }
        for (Map<String, String> request : store.find("deliveryRequest", "packingNumber", box.trim())) {
            Map<String, String> sto = storeOf(store, request.get("recipientCustomerID"),
                    request.get("recipientBrandID"), request.get("recipientSoterID"));
            if (sto != null) {
                rows.add(StoreRoutes.byUserRow(store, sto));
                break;
            }
        }
        answer.list(rows, StoreRoutes.BY_USER_FIELDS);
    }

    /**
     * Stores the items under one new pickup number, complete, with the recipient under the names
     * the client reads and the sender brand name from the brand master; tracks each parcel.
     */
    static void createPickup(Store store, Call call, Answer answer) {
        List<Map<String, String>> items = call.items("pickupInfoList");
        if (items.isEmpty()) {
            answer.single(false, "No parcels to pick up.", "");
            return;
        }
        String pickupNumber = String.format("PU%s-%04d", Store.today(), store.next("pickup"));
        for (Map<String, String> item : items) {
            Map<String, String> pickup = new LinkedHashMap<>(item);
            if (Store.blank(pickup.get("recipentStoreName"))) {
                Map<String, String> recipient = storeOf(store, pickup.get("recipientcustomerID"),
                        pickup.get("recipientBrandID"), pickup.get("recipientStoreID"));
                pickup.put("recipentStoreName", recipient == null ? pickup.get("recipentStoreName") : recipient.get("storeName"));
            }
            Map<String, String> brand = Store.blank(pickup.get("senderBrandId")) ? null
                    : store.first("brand", "brandId", pickup.get("senderBrandId"));
            pickup.put("senderBrandName", brand == null ? null : brand.get("brandName"));
            if (Store.blank(pickup.get("pickupDate"))) {
                pickup.put("pickupDate", Store.today());
            }
            pickup.put("pickupNumber", pickupNumber);
            pickup.put("pickupCompleteStatus", "true");
            pickup.put("pickupCompleteStatusSpecified", "true");
            store.add("pickup", pickup);
            String parcel = Store.blank(pickup.get("waybillNumber")) ? pickup.get("packNumber") : pickup.get("waybillNumber");
            if (!Store.blank(parcel)) {
                store.addTrack(parcel, "CT", "PICKUP", "Picked up", pickup.get("senderStoreName"));
            }
        }
        answer.single(true, "", pickupNumber);
    }

    /** Pickups of that date, of the sender ids and waybill when given. */
    static void retrievePickupDetails(Store store, Call call, Answer answer) {
        answer.list(store.find("pickup", "pickupDate", call.text("pickupdate"),
                "senderCustomerID", call.text("customerId"), "senderBrandId", call.text("brandId"),
                "senderStoreID", call.text("storeId"), "waybillNumber", call.text("waybillNo")), PICKUP_FIELDS);
    }

    /**
     * Deletes exactly the listed items, each by pickupNumber (or packNumber when it has none),
     * packNumber and waybillNumber. false when nothing matched.
     */
    static void deletePickup(Store store, Call call, Answer answer) {
        int deleted = 0;
        for (Map<String, String> item : call.items("pickupInfoList")) {
            boolean byNumber = !Store.blank(item.get("pickupNumber"));
            String key = byNumber ? "pickupNumber" : "packNumber";
            if (Store.blank(item.get(key))) {
                continue;
            }
            deleted += store.remove("pickup", item, key, "packNumber", "waybillNumber");
        }
        if (deleted == 0) {
            answer.result(false, "No such pickup.");
        } else {
            answer.result(true, deleted + " pickup item(s) deleted.");
        }
    }

    /** The "store" record of those ids, or null when one is missing or none matches. */
    static Map<String, String> storeOf(Store store, String custId, String brandId, String storeId) {
        if (Store.blank(custId) || Store.blank(brandId) || Store.blank(storeId)) {
            return null;
        }
        return store.first("store", "custId", custId, "brandId", brandId, "storeId", storeId);
    }
}

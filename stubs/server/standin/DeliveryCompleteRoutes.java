/*
 * Part of the stand-in for the app's SOAP web service (see StandInServer): DeliveryManagement
 * delivery completion and its signature.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * createDeliveryParcelComplete, retrieveDeliveryParcelComplete and deleteDeliveryParcelComplete
 * over the "deliveryComplete" table (DeliveryParcelIssueCompleteData records), and
 * createDeliverySignature into the "signature" table (kind "delivery", number, sinatureImage).
 */
final class DeliveryCompleteRoutes {

    /** DeliveryParcelIssueCompleteData in wire order. */
    static final String[] COMPLETE_FIELDS = {"brandId", "custId", "delivCompleteDate",
            "delivCompleteDateTime", "delivCompleteNum", "delivCompleteUserId",
            "delivIssueBranchNum", "stoId", "storeUserName", "waybillNumber", "stoName",
            "packingType", "packingNumber", "delivType", "senderCustomerID", "senderBrandID",
            "senderStoreID", "senderStoreName"};

    static void register(Map<String, Route> routes) {
        routes.put("DeliveryManagement/createDeliveryParcelComplete", DeliveryCompleteRoutes::createDeliveryParcelComplete);
        routes.put("DeliveryManagement/retrieveDeliveryParcelComplete", DeliveryCompleteRoutes::retrieveDeliveryParcelComplete);
        routes.put("DeliveryManagement/deleteDeliveryParcelComplete", DeliveryCompleteRoutes::deleteDeliveryParcelComplete);
        routes.put("DeliveryManagement/createDeliverySignature", DeliveryCompleteRoutes::createDeliverySignature);
    }

    /** Stores the rows under one new delivery number, stamped now; tracks each parcel. */
    static void createDeliveryParcelComplete(Store store, Call call, Answer answer) {
        List<Map<String, String>> items = call.items("delivCompletData");
        if (items.isEmpty()) {
            answer.single(false, "No parcels to deliver.", "");
            return;
        }
        String number = String.format("DC%s-%04d", Store.today(), store.next("deliveryComplete"));
        for (Map<String, String> item : items) {
            Map<String, String> row = new LinkedHashMap<>(item);
            if (Store.blank(row.get("delivCompleteDate"))) {
                row.put("delivCompleteDate", Store.today());
            }
            row.put("delivCompleteDateTime", Store.now());
            row.put("delivCompleteNum", number);
            store.add("deliveryComplete", row);
            String parcel = Store.blank(row.get("waybillNumber")) ? row.get("packingNumber") : row.get("waybillNumber");
            if (!Store.blank(parcel)) {
                store.addTrack(parcel, "CT", "DELIVERY", "Delivered", row.get("stoName"));
            }
        }
        answer.single(true, "", number);
    }

    /** Rows of the delivered-to store ids (when given) with delivCompleteDate in [from, to]. */
    static void retrieveDeliveryParcelComplete(Store store, Call call, Answer answer) {
        String from = call.text("deliveryDateFrom");
        String to = call.text("deliveryDateTo");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : store.find("deliveryComplete", "custId", call.text("customerId"),
                "brandId", call.text("brandId"), "stoId", call.text("storeId"))) {
            String date = row.get("delivCompleteDate");
            if ((Store.blank(from) || date.compareTo(from.trim()) >= 0)
                    && (Store.blank(to) || date.compareTo(to.trim()) <= 0)) {
                rows.add(row);
            }
        }
        answer.list(rows, COMPLETE_FIELDS);
    }

    /**
     * Deletes exactly the listed rows, each by delivCompleteNum (or packingNumber when it has
     * none), packingNumber and waybillNumber. false when nothing matched.
     */
    static void deleteDeliveryParcelComplete(Store store, Call call, Answer answer) {
        int deleted = 0;
        for (Map<String, String> item : call.items("delivCompletData")) {
            String key = Store.blank(item.get("delivCompleteNum")) ? "packingNumber" : "delivCompleteNum";
            if (Store.blank(item.get(key))) {
                continue;
            }
            deleted += store.remove("deliveryComplete", item, key, "packingNumber", "waybillNumber");
        }
        if (deleted == 0) {
            answer.single(false, "No such delivery.", "");
        } else {
            answer.single(true, "", String.valueOf(deleted));
        }
    }

    /** Keeps the signature under a known delivery number (replacing an earlier one). */
    static void createDeliverySignature(Store store, Call call, Answer answer) {
        String number = call.text("deliveryNumber");
        String image = call.text("sinatureImage");
        if (Store.blank(number) || store.first("deliveryComplete", "delivCompleteNum", number.trim()) == null) {
            answer.result(false, "Unknown delivery number.");
            return;
        }
        if (Store.blank(image)) {
            answer.result(false, "The signature is empty.");
            return;
        }
        Map<String, String> signature = store.first("signature", "kind", "delivery", "number", number.trim());
        if (signature == null) {
            signature = store.add("signature", Store.record("kind", "delivery", "number", number.trim(), "sinatureImage", null));
        }
        signature.put("sinatureImage", image);
        answer.result(true, "The signature has been saved.");
    }
}

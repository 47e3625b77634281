/*
 * Part of the stand-in for the app's SOAP web service (see StandInServer): DeliveryManagement
 * delivery requests and their status.
 */
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * createDeliveryRequest, retrieveDeliveryRequest, updateDeliveryRequest, deleteDeliveryRequest
 * and retrieveDeliveryStatus over the "deliveryRequest" table (DeliveryRequestData records, one
 * per waybill), looking at "pickup" (waybillNumber, packNumber) and "deliveryComplete"
 * (waybillNumber, packingNumber, delivCompleteDateTime) records and the store master.
 */
final class DeliveryRequestRoutes {

    /** DeliveryRequestData in wire order. */
    static final String[] REQUEST_FIELDS = {"deliveryDate", "deliveryNotices", "deliveryNoticesItem",
            "fragileFlag", "fragileFlagSpecified", "freighDescription", "freightCharge", "freightWeight",
            "handleWithCareGoods", "handleWithCareGoodsSpecified", "packingNumber", "packingType",
            "pickupDate", "pickupFlag", "pickupFlagSpecified", "recipientBrandID", "recipientCustomerID",
            "recipientFreightCharge", "recipientSoterID", "recvBrandName", "recvCustName", "recvStoreName",
            "requestNumber", "senderBrandName", "senderCustName", "senderCustomerID", "senderStoreID",
            "senderStoreName", "senderbrandID", "waybillNumber", "delivType"};

    /** DeliveryStatusData in wire order. */
    static final String[] STATUS_FIELDS = {"brandID", "brandName", "custID", "custName",
            "delivBranchNumber", "delivDate", "deliverCompleteData", "deliveryCompleteFlag",
            "deliveryCompleteFlagSpecified", "pickupBranchNumber", "procStep", "r_BrandID", "r_BrandName",
            "r_CustID", "r_CustName", "r_StoID", "r_StoName", "stoID", "stoName", "waybillNo"};

    /** The packing-level fields updateDeliveryRequest may change. */
    private static final String[] PACKING_FIELDS = {"packingType", "delivType", "packingNumber",
            "freighDescription", "deliveryNotices", "recipientBrandID", "recipientCustomerID",
            "recipientSoterID", "recvStoreName"};

    static void register(Map<String, Route> routes) {
        routes.put("DeliveryManagement/createDeliveryRequest", DeliveryRequestRoutes::createDeliveryRequest);
        routes.put("DeliveryManagement/retrieveDeliveryRequest", DeliveryRequestRoutes::retrieveDeliveryRequest);
        routes.put("DeliveryManagement/updateDeliveryRequest", DeliveryRequestRoutes::updateDeliveryRequest);
        routes.put("DeliveryManagement/deleteDeliveryRequest", DeliveryRequestRoutes::deleteDeliveryRequest);
        routes.put("DeliveryManagement/retrieveDeliveryStatus", DeliveryRequestRoutes::retrieveDeliveryStatus);
    }

    /**
     * Stores every item under one new requestNumber, with the store, brand and customer names
     * filled in, and records a "registered" track event per waybill. Nothing is stored when an
     * item lacks a waybill or its waybill is already requested (or twice in the batch).
     */
    static void createDeliveryRequest(Store store, Call call, Answer answer) {
        List<Map<String, String>> items = call.items("deliveryRequestDataList");
        if (items.isEmpty()) {
            answer.result(false, "No delivery request to register.");
            return;
        }
        Set<String> waybills = new HashSet<>();
        for (Map<String, String> item : items) {
            String waybill = item.get("waybillNumber");
            if (Store.blank(waybill)) {
                answer.result(false, "A delivery request has no waybill number.");
                return;
            }
            if (!waybills.add(waybill) || store.first("deliveryRequest", "waybillNumber", waybill) != null) {
                answer.result(false, "Waybill " + waybill + " is already registered.");
                return;
            }
        }
        String requestNumber = String.format("DR%s-%04d", Store.today(), store.next("deliveryRequest"));
        for (Map<String, String> item : items) {
            Map<String, String> record = new LinkedHashMap<>(item);
            record.put("requestNumber", requestNumber);
            names(store, record);
            store.add("deliveryRequest", record);
            store.addTrack(record.get("waybillNumber"), "CT", "REGISTER", "Delivery request registered",
                    record.get("senderStoreName"));
        }
        answer.result(true, "Delivery request " + requestNumber + " registered.", "requestNumber", requestNumber);
    }

    /** The requests that match the seven filters (see matches). */
    static void retrieveDeliveryRequest(Store store, Call call, Answer answer) {
        answer.list(matches(store, call), REQUEST_FIELDS);
    }

    /**
     * Sets the packing-level fields of each item on the request with its requestNumber and
     * waybillNumber. Nothing changes when any item matches no request.
     */
    static void updateDeliveryRequest(Store store, Call call, Answer answer) {
        List<Map<String, String>> items = call.items("updateDataList");
        List<Map<String, String>> records = new ArrayList<>();
        for (Map<String, String> item : items) {
            Map<String, String> record = byKeys(store, item);
            if (record == null) {
                answer.result(false, "No such delivery request to update.");
                return;
            }
            records.add(record);
        }
        if (records.isEmpty()) {
            answer.result(false, "No delivery request to update.");
            return;
        }
        for (int i = 0; i < records.size(); i++) {
            for (String field : PACKING_FIELDS) {
                records.get(i).put(field, items.get(i).get(field));
            }
            names(store, records.get(i));
        }
        answer.result(true, "Delivery request updated.", "requestNumber", records.get(0).get("requestNumber"));
    }

    /**
     * Deletes the requests of the listed requestNumber+waybillNumber items. Nothing is deleted
     * when any item matches no request or has been picked up.
     */
    static void deleteDeliveryRequest(Store store, Call call, Answer answer) {
        List<Map<String, String>> records = new ArrayList<>();
        for (Map<String, String> item : call.items("deleteDataList")) {
            Map<String, String> record = byKeys(store, item);
            if (record == null) {
                answer.result(false, "No such delivery request to delete.");
                return;
            }
            if (related(store, "pickup", "packNumber", record) != null) {
                answer.result(false, "Waybill " + record.get("waybillNumber") + " has been picked up and cannot be deleted.");
                return;
            }
            records.add(record);
        }
        if (records.isEmpty()) {
            answer.result(false, "No delivery request to delete.");
            return;
        }
        store.table("deliveryRequest").removeAll(records);
        answer.result(true, "Delivery request deleted.");
    }

    /**
     * Per matching request: sender and recipient, the latest track event's text as procStep
     * ("Registered" when none), and the completion from a "deliveryComplete" record, if any.
     */
    static void retrieveDeliveryStatus(Store store, Call call, Answer answer) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : matches(store, call)) {
            Map<String, String> sender = master(store, "store", "brandId", r.get("senderbrandID"), "storeId", r.get("senderStoreID"));
            Map<String, String> recipient = master(store, "store", "brandId", r.get("recipientBrandID"), "storeId", r.get("recipientSoterID"));
            List<Map<String, String>> tracks = store.tracks(r.get("waybillNumber"));
            Map<String, String> done = related(store, "deliveryComplete", "packingNumber", r);
            rows.add(Store.record("brandID", r.get("senderbrandID"), "brandName", r.get("senderBrandName"),
                    "custID", r.get("senderCustomerID"), "custName", r.get("senderCustName"),
                    "delivBranchNumber", recipient == null ? null : recipient.get("deliveryBranchNumber"),
                    "delivDate", r.get("deliveryDate"),
                    "deliverCompleteData", done == null ? null : done.get("delivCompleteDateTime"),
                    "deliveryCompleteFlag", String.valueOf(done != null),
                    "pickupBranchNumber", sender == null ? null : sender.get("deliveryBranchNumber"),
                    "procStep", tracks.isEmpty() ? "Registered" : tracks.get(tracks.size() - 1).get("trackDetailDescription"),
                    "r_BrandID", r.get("recipientBrandID"), "r_BrandName", r.get("recvBrandName"),
                    "r_CustID", r.get("recipientCustomerID"), "r_CustName", r.get("recvCustName"),
                    "r_StoID", r.get("recipientSoterID"), "r_StoName", r.get("recvStoreName"),
                    "stoID", r.get("senderStoreID"), "stoName", r.get("senderStoreName"),
                    "waybillNo", r.get("waybillNumber")));
        }
        answer.list(rows, STATUS_FIELDS);
    }

    /**
     * The requests for deliveryDirection Y (own sent: sender ids) or N (received: recipient ids),
     * deliveryDate in [deliveryDateFrom, deliveryDateTo], and waybillNumber when given. Empty
     * filters are no filters.
     */
    private static List<Map<String, String>> matches(Store store, Call call) {
        boolean received = "N".equals(call.text("deliveryDirection"));
        String from = call.text("deliveryDateFrom");
        String to = call.text("deliveryDateTo");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : store.find("deliveryRequest",
                received ? "recipientCustomerID" : "senderCustomerID", call.text("customerId"),
                received ? "recipientBrandID" : "senderbrandID", call.text("brandId"),
                received ? "recipientSoterID" : "senderStoreID", call.text("storeId"),
                "waybillNumber", call.text("waybillNumber"))) {
            String date = r.get("deliveryDate") == null ? "" : r.get("deliveryDate");
            if ((Store.blank(from) || date.compareTo(from.trim()) >= 0)
                    && (Store.blank(to) || date.compareTo(to.trim()) <= 0)) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** The request with the item's requestNumber and waybillNumber (both needed), or null. */
    private static Map<String, String> byKeys(Store store, Map<String, String> item) {
        String requestNumber = item.get("requestNumber");
        String waybill = item.get("waybillNumber");
        if (Store.blank(requestNumber) || Store.blank(waybill)) {
            return null;
        }
        return store.first("deliveryRequest", "requestNumber", requestNumber, "waybillNumber", waybill);
    }

    /**
     * The first record of table for the request's waybill, or for its packing number when the
     * record has no waybill (a record per box); null when none.
     */
    private static Map<String, String> related(Store store, String table, String packField, Map<String, String> request) {
        for (Map<String, String> r : store.table(table)) {
            String waybill = r.get("waybillNumber");
            String key = Store.blank(waybill) ? r.get(packField) : waybill;
            String wanted = Store.blank(waybill) ? request.get("packingNumber") : request.get("waybillNumber");
            if (!Store.blank(key) && key.equals(wanted)) {
                return r;
            }
        }
        return null;
    }

    /** Sets the sender and recipient customer, brand and store names from the master data. */
    private static void names(Store store, Map<String, String> r) {
        name(r, "senderCustName", master(store, "customer", "customerId", r.get("senderCustomerID")), "customerName");
        name(r, "senderBrandName", master(store, "brand", "brandId", r.get("senderbrandID")), "brandName");
        name(r, "senderStoreName", master(store, "store", "brandId", r.get("senderbrandID"),
                "storeId", r.get("senderStoreID")), "storeName");
        name(r, "recvCustName", master(store, "customer", "customerId", r.get("recipientCustomerID")), "customerName");
        name(r, "recvBrandName", master(store, "brand", "brandId", r.get("recipientBrandID")), "brandName");
        name(r, "recvStoreName", master(store, "store", "brandId", r.get("recipientBrandID"),
                "storeId", r.get("recipientSoterID")), "storeName");
    }

    private static void name(Map<String, String> r, String field, Map<String, String> master, String nameField) {
        if (master != null) {
            r.put(field, master.get(nameField));
        }
    }

    /** The master record with all the given ids, or null when an id is empty or none matches. */
    private static Map<String, String> master(Store store, String table, String... fieldsAndValues) {
        for (int i = 1; i < fieldsAndValues.length; i += 2) {
            if (Store.blank(fieldsAndValues[i])) {
                return null;
            }
        }
        return store.first(table, fieldsAndValues);
    }
}

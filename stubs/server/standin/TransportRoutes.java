/*
 * Part of the stand-in for the app's SOAP web service (see StandInServer): Transport loading and
 * unloading, the warehouse load signature, and DeliveryManagement retrieveBoxInfo.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The four load/unload jobs over the tables "deliveryLoad", "deliveryUnload", "whseLoad" and
 * "whseUnload" (records in the wire fields of DeliveryLoad, DeliveryUnload, WhseLoad and
 * WhseUnload). Each created row gets a unique TXNNo (counter "TXNNo"); a createWhseLoading batch
 * gets a number (counter "whseLoad", kept on its rows as "loadNumber") that
 * createWhseLoadSignature takes as pickupNumber and files in "signature" (kind "whseLoad").
 * retrieveBoxInfo reads "deliveryRequest" and "pickup" records and the "store" master.
 */
final class TransportRoutes {

    /** The sender and recipient fields that end every load/unload model. */
    private static final String[] SENDER_RECIPIENT_FIELDS = {"senderCustomerID", "senderBrandID", "senderStoreID",
            "senderStoreName", "recipientCustomerID", "recipientBrandID", "recipientStoreID",
            "recipientStoreName"};

    /** One load/unload job: its table, wire fields, packing number field and where it happens. */
    private static final class Job {
        final String table;
        final String[] fields;
        final String packingField;
        /** WH or HT, and the record field naming the warehouse or branch. */
        final String locationType;
        final String locationField;
        final String workType;

        Job(String table, String packingField, String locationType, String locationField,
            String workType, String... fields) {
            this.table = table;
            this.packingField = packingField;
            this.locationType = locationType;
            this.locationField = locationField;
            this.workType = workType;
            this.fields = concat(fields, SENDER_RECIPIENT_FIELDS);
        }
    }

    private static final Job DELIVERY_LOAD = new Job("deliveryLoad", "packingNumber", "HT",
            "deliveryBranchNumber", "Loaded", "TXNNo", "TXNNoSpecified", "deliveryBranchNumber",
            "loadCreateType", "loadDate", "loadType", "loadWorkerName", "packingNumber",
            "packingType", "waybillNumber", "delivType");
    private static final Job DELIVERY_UNLOAD = new Job("deliveryUnload", "packingNumber", "HT",
            "deliveryBranchNumber", "Unloaded", "TXNNo", "TXNNoSpecified", "deliveryBranchNumber",
            "packingNumber", "packingType", "unloadCreateType", "unloadDate", "unloadType",
            "unloadWorkerName", "waybillNumber", "delivType");
    private static final Job WHSE_LOAD = new Job("whseLoad", "pakingNumber", "WH", "whseNo",
            "Loaded", "TXNNo", "TXNNoSpecified", "createType", "deliveryBranchNumber", "doorNo",
            "loadDate", "packingType", "pakingNumber", "transPortUnitNumber", "waybillNumber",
            "whseNo", "delivType");
    private static final Job WHSE_UNLOAD = new Job("whseUnload", "pakingNumber", "WH", "whseNo",
            "Unloaded", "TXNNo", "TXNNoSpecified", "deliveryBranchNumber", "doorNo", "packingType",
            "pakingNumber", "transPortUnitNumber", "unloadCreateType", "unloadDate",
            "waybillNumber", "whseNo", "delivType");

    /** BoxInfo in wire order. */
    private static final String[] BOX_FIELDS = concat(new String[] {"boxNum"},
            concat(SENDER_RECIPIENT_FIELDS, new String[] {"delivType"}));

    private static final List<String> PACKING_TYPES = Arrays.asList("P", "B", "M");

    static void register(Map<String, Route> routes) {
        routes.put("Transport/createDeliveryLoading",
                (s, c, a) -> create(s, c.items("loadInfoList"), DELIVERY_LOAD, a, false));
        routes.put("Transport/createDeliveryUnloading",
                (s, c, a) -> create(s, c.items("unloadInfoList"), DELIVERY_UNLOAD, a, false));
        routes.put("Transport/createWhseLoading",
                (s, c, a) -> create(s, c.items("loadInfoList"), WHSE_LOAD, a, true));
        routes.put("Transport/createWhseUnloading",
                (s, c, a) -> create(s, c.items("unloadInfoList"), WHSE_UNLOAD, a, false));
        routes.put("Transport/retrieveDeliveryLoading", (s, c, a) -> a.list(s.find("deliveryLoad",
                "loadDate", c.text("ld_date"), "deliveryBranchNumber", c.text("branchNo"),
                "loadType", c.text("loadingType")), DELIVERY_LOAD.fields));
        routes.put("Transport/retrieveDeliveryUnLoading", (s, c, a) -> a.list(s.find("deliveryUnload",
                "unloadDate", c.text("uld_date"), "deliveryBranchNumber", c.text("branchNo"),
                "unloadType", c.text("unLoadType")), DELIVERY_UNLOAD.fields));
        routes.put("Transport/retrieveWhseLoading", (s, c, a) -> a.list(s.find("whseLoad",
                "loadDate", c.text("ld_date"), "whseNo", c.text("whseNo")), WHSE_LOAD.fields));
        routes.put("Transport/retrieveWhseUnLoading", (s, c, a) -> a.list(s.find("whseUnload",
                "unloadDate", c.text("uld_date"), "whseNo", c.text("whseNo")), WHSE_UNLOAD.fields));
        routes.put("Transport/deleteDeliveryLoading",
                (s, c, a) -> delete(s, c.items("loadInfoList"), DELIVERY_LOAD, a));
        routes.put("Transport/deleteDeliveryUnLoading",
                (s, c, a) -> delete(s, c.items("unLoadInfoList"), DELIVERY_UNLOAD, a));
        routes.put("Transport/deleteWhseLoading",
                (s, c, a) -> delete(s, c.items("loadInfoList"), WHSE_LOAD, a));
        routes.put("Transport/deleteWhseUnLoading",
                (s, c, a) -> delete(s, c.items("unLoadInfoList"), WHSE_UNLOAD, a));
        routes.put("Transport/createWhseLoadSignature", TransportRoutes::createWhseLoadSignature);
        routes.put("DeliveryManagement/retrieveBoxInfo", TransportRoutes::retrieveBoxInfo);
    }

    /**
     * Stores the rows, each with a new TXNNo (and, when numbered, the batch's new loadNumber),
     * and tracks them. Answers a true SingleTransactionResult with the loadNumber (else the row
     * count) as returnValue; an empty list or a row without packing number or valid packingType
     * refuses the batch.
     */
    private static void create(Store store, List<Map<String, String>> rows, Job job, Answer answer,
                               boolean numbered) {
        if (rows.isEmpty()) {
            answer.single(false, "No rows to register", null);
            return;
        }
        for (Map<String, String> row : rows) {
            if (Store.blank(row.get(job.packingField))
                    || !PACKING_TYPES.contains(row.get("packingType"))) {
                answer.single(false, "A row lacks its packing number or packing type", null);
                return;
            }
        }
        String loadNumber = numbered ? String.valueOf(store.next("whseLoad")) : null;
        for (Map<String, String> row : rows) {
            row.put("TXNNo", String.valueOf(store.next("TXNNo")));
            row.put("TXNNoSpecified", "true");
            if (loadNumber != null) {
                row.put("loadNumber", loadNumber);
            }
            store.add(job.table, row);
            String place = row.get(job.locationField);
            String waybill = Store.blank(row.get("waybillNumber"))
                    ? row.get(job.packingField) : row.get("waybillNumber");
            store.addTrack(waybill, job.locationType, job.workType,
                    job.workType + " at " + ("WH".equals(job.locationType) ? "warehouse " : "branch ") + place,
                    locationName(store, job, place));
        }
        answer.single(true, rows.size() + " rows registered",
                loadNumber != null ? loadNumber : String.valueOf(rows.size()));
    }

    /**
     * Removes exactly the listed rows: by TXNNo when it is not 0 or empty, else by packing number
     * plus waybillNumber (null and empty match each other). True when any row was removed.
     */
    private static void delete(Store store, List<Map<String, String>> rows, Job job, Answer answer) {
        int removed = 0;
        for (Map<String, String> row : rows) {
            String txn = row.get("TXNNo");
            boolean byTxn = !Store.blank(txn) && !"0".equals(txn.trim());
            removed += byTxn ? store.remove(job.table, row, "TXNNo")
                    : store.remove(job.table, row, job.packingField, "waybillNumber");
        }
        answer.single(removed > 0, removed > 0 ? removed + " rows deleted" : "No such rows",
                String.valueOf(removed));
    }

    /** Files the signature image under a createWhseLoading number. */
    static void createWhseLoadSignature(Store store, Call call, Answer answer) {
        String number = call.text("pickupNumber");
        String image = call.text("sinatureImage");
        if (Store.blank(number) || store.first("whseLoad", "loadNumber", number.trim()) == null) {
            answer.result(false, "Unknown load number");
        } else if (Store.blank(image)) {
            answer.result(false, "No signature image");
        } else {
            store.add("signature", Store.record("kind", "whseLoad", "number", number.trim(),
                    "sinatureImage", image));
            answer.result(true, "Signature saved");
        }
    }

    /**
     * The sender and recipient of the box, one row per distinct pair, from the delivery requests
     * and pickups that use it as packing number; none gives an empty list.
     */
    static void retrieveBoxInfo(Store store, Call call, Answer answer) {
        String box = call.text("boxNumber");
        List<Map<String, String>> rows = new ArrayList<>();
        if (Store.blank(box)) {
            answer.list(rows);
            return;
        }
        box = box.trim();
        for (Map<String, String> r : store.find("deliveryRequest", "packingNumber", box)) {
            addDistinct(rows, boxRow(store, box, r.get("delivType"),
                    r.get("senderCustomerID"), r.get("senderbrandID"), r.get("senderStoreID"), r.get("senderStoreName"),
                    r.get("recipientCustomerID"), r.get("recipientBrandID"), r.get("recipientSoterID"), r.get("recvStoreName")));
        }
        for (Map<String, String> p : store.find("pickup", "packNumber", box)) {
            addDistinct(rows, boxRow(store, box, p.get("deliveyType"),
                    p.get("senderCustomerID"), p.get("senderBrandId"), p.get("senderStoreID"), p.get("senderStoreName"),
                    p.get("recipientcustomerID"), p.get("recipientBrandID"), p.get("recipientStoreID"), p.get("recipentStoreName")));
        }
        answer.list(rows, BOX_FIELDS);
    }

    /** A BoxInfo record; store names come from the store master when the store is there. */
    private static Map<String, String> boxRow(Store store, String box, String delivType,
                                              String sCust, String sBrand, String sStore, String sName,
                                              String rCust, String rBrand, String rStore, String rName) {
        return Store.record("boxNum", box,
                "senderCustomerID", blankToNull(sCust), "senderBrandID", sBrand, "senderStoreID", sStore,
                "senderStoreName", storeName(store, sBrand, sStore, sName),
                "recipientCustomerID", blankToNull(rCust), "recipientBrandID", rBrand, "recipientStoreID", rStore,
                "recipientStoreName", storeName(store, rBrand, rStore, rName),
                "delivType", delivType);
    }

    private static String storeName(Store store, String brandId, String storeId, String fallback) {
        Map<String, String> sto = Store.blank(brandId) || Store.blank(storeId) ? null
                : store.first("store", "brandId", brandId, "storeId", storeId);
        return sto != null ? sto.get("storeName") : fallback;
    }

    /** The branch or warehouse name a user record gives for place, else place itself. */
    private static String locationName(Store store, Job job, String place) {
        boolean whse = "WH".equals(job.locationType);
        Map<String, String> user = Store.blank(place) ? null
                : store.first("user", whse ? "whseNo" : "deliveryBranchNumber", place);
        String name = user == null ? null : user.get(whse ? "whseName" : "deliveryBranchName");
        return Store.blank(name) ? place : name;
    }

    private static void addDistinct(List<Map<String, String>> rows, Map<String, String> row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    private static String blankToNull(String s) {
        return Store.blank(s) ? null : s;
    }

    private static String[] concat(String[] a, String[] b) {
        String[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}

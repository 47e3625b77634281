/*
 * Part of the stand-in for the app's SOAP web service (see StandInServer): CustomerRequest
 * waybill label requests.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * createWaybillRequest, retrieveWaybillRequest and deleteWaybillRequest over the
 * "waybillRequest" table (WaybillRequest records).
 */
final class WaybillRequestRoutes {

    /** WaybillRequest in wire order. */
    static final String[] WAYBILL_REQUEST_FIELDS = {"addlReqm", "apprDate", "apprFlag", "apprFlagSpecified",
            "apprName", "brandId", "brandName", "completeFlag", "completeFlagSpecified", "custID", "custName",
            "quantity", "quantitySpecified", "rejectDate", "rejectFlag", "rejectFlagSpecified", "rejectName",
            "reqDate", "reqNumber", "reqUserID", "reqUserName", "stoID", "stoName", "wishDate"};

    static void register(Map<String, Route> routes) {
        routes.put("CustomerRequest/createWaybillRequest", WaybillRequestRoutes::createWaybillRequest);
        routes.put("CustomerRequest/retrieveWaybillRequest", WaybillRequestRoutes::retrieveWaybillRequest);
        routes.put("CustomerRequest/deleteWaybillRequest", WaybillRequestRoutes::deleteWaybillRequest);
    }

    /**
     * Stores each item with a new reqNumber (reqDate today when not sent); returnValue is the
     * numbers, comma-separated. Nothing is stored when an item's quantity is not above 0.
     */
    static void createWaybillRequest(Store store, Call call, Answer answer) {
        List<Map<String, String>> items = call.items("waybillRequestList");
        if (items.isEmpty()) {
            answer.single(false, "No waybill request to register.", null);
            return;
        }
        for (Map<String, String> item : items) {
            if (quantity(item.get("quantity")) <= 0) {
                answer.single(false, "The quantity must be more than 0.", null);
                return;
            }
        }
        List<String> numbers = new ArrayList<>();
        for (Map<String, String> item : items) {
            Map<String, String> record = new LinkedHashMap<>(item);
            record.put("reqNumber", String.format("WR%s-%04d", Store.today(), store.next("waybillRequest")));
            record.put("quantitySpecified", "true");
            if (Store.blank(record.get("reqDate"))) {
                record.put("reqDate", Store.today());
            }
            store.add("waybillRequest", record);
            numbers.add(record.get("reqNumber"));
        }
        answer.single(true, "Waybill request registered.", String.join(",", numbers));
    }

    /** The requests of reqDate in [filterDateFrom, fileterDateTo] and the given ids (empty = any). */
    static void retrieveWaybillRequest(Store store, Call call, Answer answer) {
        String from = call.text("filterDateFrom");
        String to = call.text("fileterDateTo");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : store.find("waybillRequest", "custID", call.text("customerId"),
                "brandId", call.text("brandId"), "stoID", call.text("storeId"))) {
            String date = r.get("reqDate") == null ? "" : r.get("reqDate");
            if ((Store.blank(from) || date.compareTo(from.trim()) >= 0)
                    && (Store.blank(to) || date.compareTo(to.trim()) <= 0)) {
                rows.add(r);
            }
        }
        answer.list(rows, WAYBILL_REQUEST_FIELDS);
    }

    /** Deletes the request with reqNumber = requestNumber; false when there is none. */
    static void deleteWaybillRequest(Store store, Call call, Answer answer) {
        String number = call.text("requestNumber");
        Map<String, String> record = Store.blank(number) ? null : store.first("waybillRequest", "reqNumber", number.trim());
        if (record == null) {
            answer.result(false, "No such waybill request.");
            return;
        }
        store.table("waybillRequest").remove(record);
        answer.result(true, "Waybill request " + number.trim() + " deleted.");
    }

    private static int quantity(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

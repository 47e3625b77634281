/*
 * Part of the stand-in for the app's SOAP web service (see StandInServer): the response writer.
 */
package standin;

import java.util.Collection;
import java.util.Map;

/**
 * Builds the response to one call as compact SOAP 1.1: {@code <methodResponse xmlns="ns">}
 * holding {@code <return>} elements, without xsi:type. Calls append, so several one() calls
 * give several returns; fault() replaces everything. With nothing written the response element
 * is empty (an empty list).
 *
 * Records are maps of wire field name to text. When field names are given, exactly those are
 * written in that order (the model's wire order); a name ending in "Specified" that the record
 * lacks is written as true when its base field is present. Without names every entry is
 * written in map order. Null values are left out; "" is written as an empty element.
 */
public final class Answer {

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private final String namespace;
    private final String method;
    private final StringBuilder returns = new StringBuilder();
    private String fault;

    Answer(String namespace, String method) {
        this.namespace = namespace;
        this.method = method;
    }

    /** One return holding the record. */
    public void one(Map<String, String> record, String... fields) {
        returns.append("<return>");
        write(record, fields);
        returns.append("</return>");
    }

    /** One return per record. */
    public void list(Collection<? extends Map<String, String>> records, String... fields) {
        for (Map<String, String> record : records) {
            one(record, fields);
        }
    }

    /** A bare value: {@code <return>text</return>}. */
    public void value(String text) {
        returns.append("<return>").append(escape(text)).append("</return>");
    }

    /**
     * RequestResult: message, processResult, processResultSpecified=true, then any more
     * name/value pairs (e.g. "requestNumber", n for a DeliveryRequestResult).
     */
    public void result(boolean ok, String message, String... moreFieldsAndValues) {
        Map<String, String> record = Store.record("message", message == null ? "" : message,
                "processResult", String.valueOf(ok), "processResultSpecified", "true");
        record.putAll(Store.record(moreFieldsAndValues));
        one(record);
    }

    /** SingleTransactionResult: a RequestResult plus returnValue. */
    public void single(boolean ok, String message, String returnValue) {
        result(ok, message, "returnValue", returnValue);
    }

    /** A SOAP Fault (HTTP 500). code is "Client" or "Server" (or a qualified name). */
    public void fault(String code, String message) {
        fault = "<soap:Fault><faultcode>" + escape(code.contains(":") ? code : "soap:" + code)
                + "</faultcode><faultstring>" + escape(message) + "</faultstring></soap:Fault>";
    }

    int status() {
        return fault != null ? 500 : 200;
    }

    String xml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        if (fault != null) {
            sb.append(fault);
        } else if (returns.length() == 0) {
            sb.append('<').append(method).append("Response xmlns=\"").append(namespace).append("\"/>");
        } else {
            sb.append('<').append(method).append("Response xmlns=\"").append(namespace).append("\">")
                    .append(returns).append("</").append(method).append("Response>");
        }
        return sb.append("</soap:Body></soap:Envelope>").toString();
    }

    private void write(Map<String, String> record, String[] fields) {
        if (fields.length == 0) {
            for (Map.Entry<String, String> e : record.entrySet()) {
                element(e.getKey(), e.getValue());
            }
            return;
        }
        for (String name : fields) {
            String value = record.get(name);
            if (value == null && name.endsWith("Specified")
                    && record.get(name.substring(0, name.length() - "Specified".length())) != null) {
                value = "true";
            }
            element(name, value);
        }
    }

    private void element(String name, String value) {
        if (value != null) {
            returns.append('<').append(name).append('>').append(escape(value))
                    .append("</").append(name).append('>');
        }
    }

    static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

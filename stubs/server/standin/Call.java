/*
 * Part of the stand-in for the app's SOAP web service (see StandInServer): a parsed request.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The request element of one call (the first Body child). Parameters are found by local name;
 * namespaces and attributes other than i:null/i:nil are ignored. The first of duplicate
 * elements wins.
 */
public final class Call {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** Service path segment, e.g. "AccessControl". */
    public final String service;
    /** Local name of the request element, e.g. "verifyUser". */
    public final String method;
    private final Element request;

    Call(String service, Element request) {
        this.service = service;
        this.method = request.getLocalName();
        this.request = request;
    }

    /** The text of parameter name: null when absent or i:null/i:nil, "" when empty. */
    public String text(String name) {
        return value(child(request, name));
    }

    /**
     * The items of list parameter listName, in order (item tags ignored), each as its child
     * elements' local names to text (i:null gives null). Empty when the list is absent or null.
     */
    public List<Map<String, String>> items(String listName) {
        List<Map<String, String>> items = new ArrayList<>();
        Element list = child(request, listName);
        if (list == null) {
            return items;
        }
        for (Element item : children(list)) {
            Map<String, String> fields = new LinkedHashMap<>();
            for (Element field : children(item)) {
                if (!fields.containsKey(field.getLocalName())) {
                    fields.put(field.getLocalName(), value(field));
                }
            }
            items.add(fields);
        }
        return items;
    }

    static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static Element child(Element parent, String name) {
        for (Element e : children(parent)) {
            if (name.equals(e.getLocalName())) {
                return e;
            }
        }
        return null;
    }

    private static String value(Element e) {
        if (e == null || isTrue(e.getAttributeNS(XSI, "null")) || isTrue(e.getAttributeNS(XSI, "nil"))) {
            return null;
        }
        return e.getTextContent();
    }

    private static boolean isTrue(String s) {
        return "true".equals(s) || "1".equals(s);
    }
}

/*
 * Stands in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope: writes the request
 * SoapObject into the Body and turns the response's first Body child into SoapObject and
 * SoapPrimitive values.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Writes the body element unprefixed with xmlns="namespace", so its children share it. */
    public boolean dotNet;
    /** Types are never written; the app always sets this. */
    public boolean implicitTypes;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    @Override
    protected void writeBody(StringBuilder sb) {
        if (bodyOut == null) {
            return;
        }
        SoapObject so = (SoapObject) bodyOut;
        String tag = dotNet ? so.name : "n0:" + so.name;
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(so.namespace)).append("\">");
        writeProperties(sb, so);
        sb.append("</").append(tag).append('>');
    }

    private void writeProperties(StringBuilder sb, SoapObject so) {
        for (int i = 0; i < so.names.size(); i++) {
            writeElement(sb, so.names.get(i), so.values.get(i));
        }
    }

    private void writeElement(StringBuilder sb, String name, Object value) {
        if (value == null) {
            sb.append('<').append(name).append(" i:null=\"true\"/>");
            return;
        }
        sb.append('<').append(name).append('>');
        if (value instanceof KvmSerializable) {
            // Checked first: the list classes are KvmSerializable Vectors.
            KvmSerializable kvm = (KvmSerializable) value;
            Hashtable<?, ?> properties = new Hashtable<>();
            for (int i = 0; i < kvm.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                kvm.getPropertyInfo(i, properties, info);
                writeElement(sb, info.name, kvm.getProperty(i));
            }
        } else if (value instanceof SoapObject) {
            writeProperties(sb, (SoapObject) value);
        } else {
            sb.append(escape(value.toString()));
        }
        sb.append("</").append(name).append('>');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * nil/null="true" gives null, child elements give a SoapObject of them (by local name, in
     * order), text gives a SoapPrimitive, and an empty element gives a SoapObject with no
     * properties. Attributes are otherwise ignored.
     */
    @Override
    protected Object readBody(Element element) {
        if ("true".equals(element.getAttributeNS(XSI, "nil")) || "true".equals(element.getAttributeNS(XSI, "null"))) {
            return null;
        }
        SoapObject so = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        StringBuilder text = new StringBuilder();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                so.addProperty(n.getLocalName(), readBody((Element) n));
            } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(n.getNodeValue());
            }
        }
        if (so.getPropertyCount() == 0 && text.length() > 0) {
            return new SoapPrimitive(text.toString());
        }
        return so;
    }
}

/*
 * Stands in for ksoap2's org.ksoap2.SoapEnvelope. Written from the app's calls: it holds the
 * outgoing and incoming body and writes and reads the SOAP 1.1 envelope around them.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public abstract class SoapEnvelope {

    /** SOAP 1.1, the only version the app uses. */
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public int version;
    /** The parsed first Body child of the response, or a SoapFault. */
    public Object bodyIn;
    /** The request object written into the Body. */
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The request document, compact, without an XML declaration. */
    public String toXml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(ENV)
                .append("\"><v:Header/><v:Body>");
        writeBody(sb);
        sb.append("</v:Body></v:Envelope>");
        return sb.toString();
    }

    /**
     * Reads a response envelope into bodyIn. A Body/Fault becomes a SoapFault in bodyIn and is not
     * thrown; a body that is not a SOAP envelope throws an IOException.
     */
    public void parse(InputStream in) throws IOException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (SAXException | ParserConfigurationException e) {
            throw new IOException("Response is not XML: " + e.getMessage(), e);
        }
        Element body = null;
        for (Element e = firstElement(root); e != null; e = nextElement(e)) {
            if ("Body".equals(e.getLocalName())) {
                body = e;
                break;
            }
        }
        if (!"Envelope".equals(root.getLocalName()) || body == null) {
            throw new IOException("Response is not a SOAP envelope");
        }
        Element first = firstElement(body);
        if (first != null && "Fault".equals(first.getLocalName()) && ENV.equals(first.getNamespaceURI())) {
            SoapFault fault = new SoapFault();
            for (Element e = firstElement(first); e != null; e = nextElement(e)) {
                String text = e.getTextContent();
                switch (e.getLocalName()) {
                    case "faultcode":   fault.faultcode = text; break;
                    case "faultstring": fault.faultstring = text; break;
                    case "faultactor":  fault.faultactor = text; break;
                    case "detail":      fault.detail = text; break;
                }
            }
            bodyIn = fault;
        } else {
            bodyIn = first == null ? null : readBody(first);
        }
    }

    /** Writes bodyOut inside the Body element. */
    protected abstract void writeBody(StringBuilder sb);

    /** Turns the first Body child into the object put in bodyIn. */
    protected abstract Object readBody(Element element);

    protected static Element firstElement(Node parent) {
        return elementFrom(parent.getFirstChild());
    }

    protected static Element nextElement(Node node) {
        return elementFrom(node.getNextSibling());
    }

    private static Element elementFrom(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }
}

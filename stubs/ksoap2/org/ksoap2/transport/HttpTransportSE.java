/*
 * Stands in for ksoap2's org.ksoap2.transport.HttpTransportSE: posts the envelope to a URL and
 * reads the reply back into it.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;

public class HttpTransportSE {

    /** When true, requestDump and responseDump keep the last exchange. */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * POSTs the envelope with the given SOAPAction and parses the reply into envelope.bodyIn. A
     * SOAP Fault (also with HTTP 500) ends up in bodyIn rather than being thrown; connection
     * errors and replies that are not XML throw.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        byte[] request = envelope.toXml().getBytes("UTF-8");
        requestDump = debug ? new String(request, "UTF-8") : null;
        responseDump = null;

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("SOAPAction", soapAction);
            conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            conn.setFixedLengthStreamingMode(request.length);
            OutputStream out = conn.getOutputStream();
            out.write(request);
            out.close();

            int code = conn.getResponseCode();
            InputStream in = code / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + code + " without a body");
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            byte[] response = buffer.toByteArray();
            if (debug) {
                responseDump = new String(response, "UTF-8");
            }
            envelope.parse(new ByteArrayInputStream(response));
        } finally {
            conn.disconnect();
        }
    }
}

/*
 * Stands in for ksoap2's org.ksoap2.SoapFault: a SOAP 1.1 Fault read from a response. The
 * transport puts it into the envelope's bodyIn instead of throwing it.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;
    public String faultactor;
    /** Text content of the detail element, if any. */
    public String detail;

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
                + "' faultactor: '" + faultactor + "' detail: " + detail;
    }
}

/*
 * List of WaybillRequest items that is either read from a response or built up for sending.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of WaybillRequest.
 */
public class VectorWaybillRequest extends VectorSoap<WaybillRequest> {
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, for items added before sending.
     */
    public VectorWaybillRequest() {
        super(WaybillRequest.class);
    }

    /**
     * A null soap gives an empty list.
     */
    public VectorWaybillRequest(SoapObject soap) {
        super(WaybillRequest.class, soap);
    }
}

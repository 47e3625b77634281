package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of WhseUnload.
 */
public class VectorWhseUnload extends VectorSoap<WhseUnload> {
    private static final long serialVersionUID = 1L;

    public VectorWhseUnload() {
        super(WhseUnload.class);
    }

    public VectorWhseUnload(SoapObject soap) {
        super(WhseUnload.class, soap);
    }
}

package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of WhseLoad.
 */
public class VectorWhseLoad extends VectorSoap<WhseLoad> {
    private static final long serialVersionUID = 1L;

    public VectorWhseLoad() {
        super(WhseLoad.class);
    }

    public VectorWhseLoad(SoapObject soap) {
        super(WhseLoad.class, soap);
    }
}

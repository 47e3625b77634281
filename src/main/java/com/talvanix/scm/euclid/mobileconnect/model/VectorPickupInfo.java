/*
 * List of PickupInfo items that is either read from a response or built up for sending.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of PickupInfo.
 */
public class VectorPickupInfo extends VectorSoap<PickupInfo> {
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, for items added by the caller.
     */
    public VectorPickupInfo() {
        super(PickupInfo.class);
    }

    public VectorPickupInfo(SoapObject soap) {
        super(PickupInfo.class, soap);
    }
}

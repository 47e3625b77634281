/*
 * List of DeliveryLoad items that is either read from a response or built up for sending.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of DeliveryLoad.
 */
public class VectorDeliveryLoad extends VectorSoap<DeliveryLoad> {
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, so callers add the items themselves.
     */
    public VectorDeliveryLoad() {
        super(DeliveryLoad.class);
    }

    public VectorDeliveryLoad(SoapObject soap) {
        super(DeliveryLoad.class, soap);
    }
}

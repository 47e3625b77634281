/*
 * List of DeliveryUnload items that is either read from a response or built up for sending.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of DeliveryUnload.
 */
public class VectorDeliveryUnload extends VectorSoap<DeliveryUnload> {
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, so callers add the items themselves.
     */
    public VectorDeliveryUnload() {
        super(DeliveryUnload.class);
    }

    public VectorDeliveryUnload(SoapObject soap) {
        super(DeliveryUnload.class, soap);
    }
}

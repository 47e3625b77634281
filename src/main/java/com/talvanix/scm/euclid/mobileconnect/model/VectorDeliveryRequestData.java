/*
 * List of DeliveryRequestData items that is either read from a response or built up for sending.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of DeliveryRequestData.
 */
public class VectorDeliveryRequestData extends VectorSoap<DeliveryRequestData> {
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, for items added before the request is sent.
     */
    public VectorDeliveryRequestData() {
        super(DeliveryRequestData.class);
    }

    public VectorDeliveryRequestData(SoapObject soap) {
        super(DeliveryRequestData.class, soap);
    }
}

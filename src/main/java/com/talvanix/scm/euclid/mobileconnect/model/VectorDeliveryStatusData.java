/*
 * Reads DeliveryStatusData items from a response, one for each SoapObject child, through
 * VectorSoap.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of DeliveryStatusData.
 */
public class VectorDeliveryStatusData extends VectorSoap<DeliveryStatusData> {
    private static final long serialVersionUID = 1L;

    public VectorDeliveryStatusData(SoapObject soap) {
        super(DeliveryStatusData.class, soap);
    }
}

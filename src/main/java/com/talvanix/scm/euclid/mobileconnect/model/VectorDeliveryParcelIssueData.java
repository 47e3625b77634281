/*
 * Reads DeliveryParcelIssueData items from a response, one for each SoapObject child. A failing
 * item constructor ends in IllegalArgumentException.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of DeliveryParcelIssueData.
 */
public class VectorDeliveryParcelIssueData extends VectorSoap<DeliveryParcelIssueData> {
    private static final long serialVersionUID = 1L;

    public VectorDeliveryParcelIssueData(SoapObject soap) {
        super(DeliveryParcelIssueData.class, soap);
    }
}

/*
 * List of DeliveryParcelIssueCompleteData items that is either read from a response or built up
 * and sent as a SOAP array.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of DeliveryParcelIssueCompleteData.
 */
public class VectorDeliveryParcelIssueCompleteData extends VectorSoap<DeliveryParcelIssueCompleteData> {
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, for items added by the caller.
     */
    public VectorDeliveryParcelIssueCompleteData() {
        super(DeliveryParcelIssueCompleteData.class);
    }

    /**
     * A null soap gives an empty list.
     */
    public VectorDeliveryParcelIssueCompleteData(SoapObject soap) {
        super(DeliveryParcelIssueCompleteData.class, soap);
    }
}

/*
 * Reads TrackDelivery items from a response, one for each SoapObject child, through VectorSoap.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of TrackDelivery.
 */
public class VectorTrackDelivery extends VectorSoap<TrackDelivery> {
    private static final long serialVersionUID = 1L;

    public VectorTrackDelivery(SoapObject soap) {
        super(TrackDelivery.class, soap);
    }
}

/*
 * Reads UserPrivlegesInfo items from a response, one for each SoapObject child, through
 * VectorSoap.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of UserPrivlegesInfo.
 */
public class VectorUserPrivlegesInfo extends VectorSoap<UserPrivlegesInfo> {
    private static final long serialVersionUID = 1L;

    public VectorUserPrivlegesInfo(SoapObject soap) {
        super(UserPrivlegesInfo.class, soap);
    }
}

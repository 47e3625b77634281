/*
 * Reads StoreMasterByUserData items from a response, one for each SoapObject child. Children of
 * other kinds are skipped.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of StoreMasterByUserData.
 */
public class VectorStoreMasterByUserData extends VectorSoap<StoreMasterByUserData> {
    private static final long serialVersionUID = 1L;

    public VectorStoreMasterByUserData(SoapObject soap) {
        super(StoreMasterByUserData.class, soap);
    }
}

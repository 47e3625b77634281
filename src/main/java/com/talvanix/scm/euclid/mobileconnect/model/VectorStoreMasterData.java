/*
 * Reads StoreMasterData items from a response, one for each SoapObject child, through VectorSoap.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of StoreMasterData.
 */
public class VectorStoreMasterData extends VectorSoap<StoreMasterData> {
    private static final long serialVersionUID = 1L;

    public VectorStoreMasterData(SoapObject soap) {
        super(StoreMasterData.class, soap);
    }
}

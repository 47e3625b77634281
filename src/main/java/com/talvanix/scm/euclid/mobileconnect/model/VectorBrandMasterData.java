/*
 * Reads BrandMasterData items from a response, one for each SoapObject child, and can send them as
 * a SOAP array.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of BrandMasterData.
 */
public class VectorBrandMasterData extends VectorSoap<BrandMasterData> {
    private static final long serialVersionUID = 1L;

    public VectorBrandMasterData(SoapObject soap) {
        super(BrandMasterData.class, soap);
    }
}

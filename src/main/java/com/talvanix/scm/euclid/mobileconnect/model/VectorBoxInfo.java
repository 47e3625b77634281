/*
 * Reads BoxInfo items from a response, one for each SoapObject child, through VectorSoap.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of BoxInfo.
 */
public class VectorBoxInfo extends VectorSoap<BoxInfo> {
    private static final long serialVersionUID = 1L;

    public VectorBoxInfo(SoapObject soap) {
        super(BoxInfo.class, soap);
    }
}

/*
 * Reads BulletinNotice items from a response, one for each SoapObject child, through VectorSoap.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of BulletinNotice.
 */
public class VectorBulletinNotice extends VectorSoap<BulletinNotice> {
    private static final long serialVersionUID = 1L;

    public VectorBulletinNotice(SoapObject soap) {
        super(BulletinNotice.class, soap);
    }
}

/*
 * Reads CustomerMasterData items from a response, one for each SoapObject child, and can send them
 * as a SOAP array.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import org.ksoap2.serialization.SoapObject;

/**
 * List of CustomerMasterData.
 */
public class VectorCustomerMasterData extends VectorSoap<CustomerMasterData> {
    private static final long serialVersionUID = 1L;

    public VectorCustomerMasterData(SoapObject soap) {
        super(CustomerMasterData.class, soap);
    }
}

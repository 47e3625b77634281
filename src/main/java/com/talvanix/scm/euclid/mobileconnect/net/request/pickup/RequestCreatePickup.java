/*
 * Builds the pickup-service call that submits a list of pickup records and reads back a single
 * transaction result. The list goes into the request as one property, and the first child of the
 * reply is wrapped for the caller.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.pickup;

import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorPickupInfo;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCreatePickup extends RequestPickupABS {

    private VectorPickupInfo pickupInfoList;


    public RequestCreatePickup(VectorPickupInfo pickupInfoList) {
        super(Method.createPickup);
        this.pickupInfoList = pickupInfoList;

    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        // The whole list is added as one object property rather than as a string, unlike the
        // signature requests, which send toString text.
        request.addProperty("pickupInfoList", pickupInfoList);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        // Reads the reply's first child. A reply that is not a SoapObject fails the cast with
        // ClassCastException.
        return new SingleTransactionResult((SoapObject) ((SoapObject) response).getProperty(0));
    }
}

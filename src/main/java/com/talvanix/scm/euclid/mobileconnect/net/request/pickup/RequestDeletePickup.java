/*
 * Builds the pickup-service call that deletes the given pickup records. It sends the same
 * pickupInfoList property as creation, but it returns a RequestResult built from the reply's first
 * child instead of a transaction result.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.pickup;

import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorPickupInfo;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestDeletePickup extends RequestPickupABS {

    private VectorPickupInfo pickupInfoList;

    public RequestDeletePickup(VectorPickupInfo pickupInfoList) {
        super(Method.deletePickup);
        this.pickupInfoList = pickupInfoList;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        request.addProperty("pickupInfoList", pickupInfoList);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        // Casts twice, first the whole reply and then its first child, each to SoapObject.
        return new RequestResult((SoapObject) ((SoapObject) response).getProperty(0));
    }
}

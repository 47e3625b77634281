/*
 * Builds the transport request that submits delivery loading records and wraps the reply's first
 * child as a single transaction result. The retrieval query returns this same VectorDeliveryLoad
 * type.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryLoad;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCreateDeliveryLoading extends RequestTransportABS {

    private VectorDeliveryLoad loadInfoList;

    public RequestCreateDeliveryLoading(VectorDeliveryLoad loadInfoList) {
        super(Method.createDeliveryLoading);
        this.loadInfoList = loadInfoList;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        // The list is added as one object property under loadInfoList, the same key the warehouse
        // loading calls use.
        request.addProperty("loadInfoList", loadInfoList);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        return new SingleTransactionResult((SoapObject) ((SoapObject) response).getProperty(0));
    }
}

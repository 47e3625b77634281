/*
 * Builds the transport request that submits delivery unloading records and wraps the reply's first
 * child as a single transaction result.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryUnload;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCreateDeliveryUnloading extends RequestTransportABS {

    private VectorDeliveryUnload unloadInfoList;

    public RequestCreateDeliveryUnloading(VectorDeliveryUnload unloadInfoList) {
        super(Method.createDeliveryUnloading);
        this.unloadInfoList = unloadInfoList;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        // The key is unloadInfoList with a lowercase l, while the delete unloading calls send
        // unLoadInfoList. These are two different parameter names.
        request.addProperty("unloadInfoList", unloadInfoList);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        // Only the first child of the reply is read.
        return new SingleTransactionResult((SoapObject) ((SoapObject) response).getProperty(0));
    }
}

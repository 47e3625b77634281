/*
 * Builds the transport request that deletes warehouse loading records, sent under loadInfoList,
 * and wraps the reply's first child as a single transaction result.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseLoad;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestDeleteWhseLoading extends RequestTransportABS {

    private VectorWhseLoad loadInfoList;

    public RequestDeleteWhseLoading(VectorWhseLoad loadInfoList) {
        super(Method.deleteWhseLoading);
        this.loadInfoList = loadInfoList;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        // Uses the same key and the same VectorWhseLoad value type as warehouse loading creation.
        request.addProperty("loadInfoList", loadInfoList);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        return new SingleTransactionResult((SoapObject) ((SoapObject) response).getProperty(0));
    }
}

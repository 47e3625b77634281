/*
 * Builds the transport request that submits warehouse loading records and wraps the reply's first
 * child as a single transaction result.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseLoad;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCreateWhseLoading extends RequestTransportABS {

    private VectorWhseLoad loadInfoList;

    public RequestCreateWhseLoading(VectorWhseLoad loadInfoList) {
        super(Method.createWhseLoading);
        this.loadInfoList = loadInfoList;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        // Uses the key loadInfoList, which the delivery loading calls also use. Only the value
        // type differs.
        request.addProperty("loadInfoList", loadInfoList);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        // Casts the reply and its first child to SoapObject. Any other reply type fails with
        // ClassCastException.
        return new SingleTransactionResult((SoapObject) ((SoapObject) response).getProperty(0));
    }
}

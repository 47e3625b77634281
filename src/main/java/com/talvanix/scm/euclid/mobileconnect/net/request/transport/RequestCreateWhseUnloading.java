/*
 * Builds the transport request that submits warehouse unloading records and wraps the reply's
 * first child as a single transaction result.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseUnload;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCreateWhseUnloading extends RequestTransportABS {

    private VectorWhseUnload unloadInfoList;

    public RequestCreateWhseUnloading(VectorWhseUnload unloadInfoList) {
        super(Method.createWhseUnloading);
        this.unloadInfoList = unloadInfoList;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        // The key unloadInfoList differs in case from unLoadInfoList, which the warehouse delete
        // call uses.
        request.addProperty("unloadInfoList", unloadInfoList);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        // Reads only the first child of the reply and ignores any further children.
        return new SingleTransactionResult((SoapObject) ((SoapObject) response).getProperty(0));
    }
}

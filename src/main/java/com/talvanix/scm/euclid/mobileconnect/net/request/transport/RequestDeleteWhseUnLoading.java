/*
 * Builds the transport request that deletes warehouse unloading records and wraps the reply's
 * first child as a single transaction result.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseUnload;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestDeleteWhseUnLoading extends RequestTransportABS {

    private VectorWhseUnload unLoadInfoList;

    public RequestDeleteWhseUnLoading(VectorWhseUnload unLoadInfoList) {
        super(Method.deleteWhseUnLoading);
        this.unLoadInfoList = unLoadInfoList;
    }


    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        // The key is unLoadInfoList with a capital L. The warehouse create call sends
        // unloadInfoList instead.
        request.addProperty("unLoadInfoList", unLoadInfoList);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        // Takes only the reply's first child.
        return new SingleTransactionResult((SoapObject) ((SoapObject) response).getProperty(0));
    }
}

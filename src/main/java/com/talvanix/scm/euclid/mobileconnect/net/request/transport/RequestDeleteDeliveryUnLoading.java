/*
 * Builds the transport request that deletes delivery unloading records and wraps the reply's first
 * child as a single transaction result.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryUnload;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestDeleteDeliveryUnLoading extends RequestTransportABS {

    private VectorDeliveryUnload unLoadInfoList;

    public RequestDeleteDeliveryUnLoading(VectorDeliveryUnload unLoadInfoList) {
        super(Method.deleteDeliveryUnLoading);
        this.unLoadInfoList = unLoadInfoList;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        // The key is unLoadInfoList with a capital L, unlike unloadInfoList in the create call.
        // Each key is sent exactly as written.
        request.addProperty("unLoadInfoList", unLoadInfoList);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        // Reads only the first child of the reply.
        return new SingleTransactionResult((SoapObject) ((SoapObject) response).getProperty(0));
    }
}

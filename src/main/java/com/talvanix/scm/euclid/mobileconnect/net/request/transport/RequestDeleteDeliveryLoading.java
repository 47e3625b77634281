/*
 * Builds the transport request that deletes delivery loading records. It sends them under the same
 * loadInfoList key as creation. Unlike the pickup delete, it reads the reply's first child as a
 * single transaction result.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryLoad;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestDeleteDeliveryLoading extends RequestTransportABS {

    private VectorDeliveryLoad loadInfoList;

    public RequestDeleteDeliveryLoading(VectorDeliveryLoad loadInfoList) {
        super(Method.deleteDeliveryLoading);
        this.loadInfoList = loadInfoList;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        // The whole list goes as one property, so an empty list is still added as a property.
        request.addProperty("loadInfoList", loadInfoList);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        return new SingleTransactionResult((SoapObject) ((SoapObject) response).getProperty(0));
    }
}

/*
 * Builds the pickup-service call that attaches a signature image to a pickup identified by its
 * number. The first child of the reply is wrapped as a request result.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.pickup;

import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorByte;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCreatePickupSignature extends RequestPickupABS {

    private String pickupNumber;
    /**
     * The field and the property key are both spelled sinatureImage. The key is the parameter name
     * sent in the request, so it must stay exactly as written.
     */
    private VectorByte sinatureImage;

    public RequestCreatePickupSignature(String pickupNumber, VectorByte sinatureImage) {
        super(Method.createPickupSignature);
        this.pickupNumber = pickupNumber;
        this.sinatureImage = sinatureImage;

    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        request.addProperty("pickupNumber", pickupNumber);
        // The image is sent as the string its toString returns, not as a serialized object. A null
        // image throws NullPointerException here.
        request.addProperty("sinatureImage", sinatureImage.toString());
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        return new RequestResult((SoapObject) ((SoapObject) response).getProperty(0));
    }
}

/*
 * Builds the transport request that attaches a signature image to a warehouse load, keyed by a
 * pickup number. It sends the same two properties as the pickup signature call, but it goes
 * through RequestTransportABS rather than the pickup base class.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorByte;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCreateWhseLoadSignature extends RequestTransportABS {

    private String pickupNumber;
    private VectorByte sinatureImage;


    public RequestCreateWhseLoadSignature(String pickupNumber, VectorByte sinatureImage) {
        super(Method.createWhseLoadSignature);
        this.pickupNumber = pickupNumber;
        this.sinatureImage = sinatureImage;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        request.addProperty("pickupNumber", pickupNumber);
        // The image is sent as its toString text, so a null image throws NullPointerException
        // while the request is being built.
        request.addProperty("sinatureImage", sinatureImage.toString());
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        return new RequestResult((SoapObject) ((SoapObject) response).getProperty(0));
    }
}

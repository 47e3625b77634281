/*
 * Builds the transport query for delivery loading records by loading date, branch and loading
 * type. It wraps the whole reply as a VectorDeliveryLoad list, the type the create and delete
 * loading calls send.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryLoad;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrieveDeliveryLoading extends RequestTransportABS {

    private String ld_date;
    private String branchNo;
    private String loadingType;

    public RequestRetrieveDeliveryLoading(String ld_date, String branchNo, String loadingType) {
        super(Method.retrieveDeliveryLoading);
        this.ld_date = ld_date;
        this.branchNo = branchNo;
        this.loadingType = loadingType;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        // The keys are ld_date, branchNo and loadingType. The unloading query uses uld_date and
        // unLoadType instead.
        request.addProperty("ld_date", ld_date);
        request.addProperty("branchNo", branchNo);
        request.addProperty("loadingType", loadingType);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        // The whole reply becomes the list, with no first-child step as in the create calls.
        return new VectorDeliveryLoad((SoapObject) response);
    }
}

/*
 * Builds the transport query for delivery unloading records by unloading date, branch and unload
 * type. It wraps the whole reply as a VectorDeliveryUnload list, the type the create and delete
 * unloading calls send.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryUnload;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrieveDeliveryUnLoading extends RequestTransportABS {

    private String uld_date;
    private String branchNo;
    private String unLoadType;

    public RequestRetrieveDeliveryUnLoading(String uld_date, String branchNo, String unLoadType) {
        super(Method.retrieveDeliveryUnLoading);
        this.uld_date = uld_date;
        this.branchNo = branchNo;
        this.unLoadType = unLoadType;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        // The keys uld_date and unLoadType differ from the loading query's ld_date and
        // loadingType, while branchNo is shared by both.
        request.addProperty("uld_date", uld_date);
        request.addProperty("branchNo", branchNo);
        request.addProperty("unLoadType", unLoadType);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        // Wraps the reply itself, so a reply that is not a SoapObject fails the cast.
        return new VectorDeliveryUnload((SoapObject) response);
    }
}

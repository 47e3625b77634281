/*
 * Builds the pickup-service query for pickup records that match a customer, brand, store, pickup
 * date and waybill number. It returns the whole reply wrapped as a VectorPickupInfo list, the same
 * type the create and delete calls send.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.pickup;

import com.talvanix.scm.euclid.mobileconnect.model.VectorPickupInfo;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrievePickupDetails extends RequestPickupABS {

    private String customerId;
    private String brandId;
    private String storeId;
    private String pickupdate;
    private String waybillNo;

    public RequestRetrievePickupDetails(String customerId, String brandId, String storeId, String pickupdate, String waybillNo) {
        super(Method.retrievePickupDetails);
        this.customerId = customerId;
        this.brandId = brandId;
        this.storeId = storeId;
        this.pickupdate = pickupdate;
        this.waybillNo = waybillNo;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        request.addProperty("customerId", customerId);
        request.addProperty("brandId", brandId);
        request.addProperty("storeId", storeId);
        // The key is lowercase pickupdate, unlike reqDate in the other pickup queries, and it is
        // sent exactly as written.
        request.addProperty("pickupdate", pickupdate);
        request.addProperty("waybillNo", waybillNo);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        // Wraps the whole reply, not its first child.
        return new VectorPickupInfo((SoapObject) response);
    }
}

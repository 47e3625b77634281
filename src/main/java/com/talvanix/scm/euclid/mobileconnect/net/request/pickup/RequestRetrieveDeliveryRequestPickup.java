/*
 * Builds the pickup-service query for delivery requests awaiting pickup, filtered by date,
 * customer, brand, store and packing details. Unlike the create and delete calls, it wraps the
 * whole reply, not its first child, as a VectorDeliveryRequestData list.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.pickup;

import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrieveDeliveryRequestPickup extends RequestPickupABS {

    private String reqDate;
    private String customerId;
    private String brandId;
    private String storeId;
    private String packingType;
    private String packingNumber;

    /**
     * All six arguments are stored and later sent without any checks, so null or empty strings
     * reach the request unchanged.
     */
    public RequestRetrieveDeliveryRequestPickup(String reqDate, String customerId, String brandId, String storeId,
                                                String packingType, String packingNumber) {
        super(Method.retrieveDeliveryRequestPickup);
        this.reqDate = reqDate;
        this.customerId = customerId;
        this.brandId = brandId;
        this.storeId = storeId;
        this.packingType = packingType;
        this.packingNumber = packingNumber;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        // Each key is the parameter name sent in the request. Changing one, for example reqDate to
        // reqdate, sends a different parameter.
        request.addProperty("reqDate", reqDate);
        request.addProperty("customerId", customerId);
        request.addProperty("brandId", brandId);
        request.addProperty("storeId", storeId);
        request.addProperty("packingType", packingType);
        request.addProperty("packingNumber", packingNumber);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        // Passes the whole reply, because the result is a list rather than one wrapped record.
        return new VectorDeliveryRequestData((SoapObject) response);
    }
}

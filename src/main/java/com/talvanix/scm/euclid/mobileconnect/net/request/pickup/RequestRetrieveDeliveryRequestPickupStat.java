/*
 * Builds the pickup-service query for pickup statistics on delivery requests. It uses the same
 * date, customer, brand and store filters as the full retrieval but has no packing filters. The
 * first child of the reply is wrapped as a single transaction result.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.pickup;

import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrieveDeliveryRequestPickupStat extends RequestPickupABS {

    private static final String TAG=RequestRetrieveDeliveryRequestPickupStat.class.getSimpleName();
    private String reqDate;
    private String customerId;
    private String brandId;
    private String storeId;

    /**
     * All four filters are kept as given and sent without validation.
     */
    public RequestRetrieveDeliveryRequestPickupStat(String reqDate, String customerId, String brandId, String storeId) {
        super(Method.retrieveDeliveryRequestPickupStat);
        this.reqDate = reqDate;
        this.customerId = customerId;
        this.brandId = brandId;
        this.storeId = storeId;
    }

    @Override
    protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
        request.addProperty("reqDate", reqDate);
        request.addProperty("customerId", customerId);
        request.addProperty("brandId", brandId);
        request.addProperty("storeId", storeId);
        soapEnvelope.setOutputSoapObject(request);
    }

    @Override
    protected Object toResponseObject(Object response) {
        // Unlike the list retrieval, this uses only the first child of the reply and ignores any
        // other children.
        return new SingleTransactionResult((SoapObject) ((SoapObject) response).getProperty(0));
    }
}

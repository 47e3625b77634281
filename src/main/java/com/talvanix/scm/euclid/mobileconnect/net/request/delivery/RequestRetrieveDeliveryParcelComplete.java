/*
 * Retrieves completed parcel deliveries for a customer, brand and store within a delivery date
 * range. It sends five strings as named parameters and wraps the whole reply in a
 * VectorDeliveryParcelIssueCompleteData.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryParcelIssueCompleteData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrieveDeliveryParcelComplete extends RequestDeliveryABS {

	private String customerId;
	private String brandId;
	private String storeId;
	/**
	 * The date bounds are plain Strings passed through unchanged; no format is checked or
	 * converted here.
	 */
	private String deliveryDateFrom;
	private String deliveryDateTo;

	public RequestRetrieveDeliveryParcelComplete(String customerId,
			String brandId, String storeId, String deliveryDateFrom,
			String deliveryDateTo) {
		super(Method.retrieveDeliveryParcelComplete);
		this.customerId = customerId;
		this.brandId = brandId;
		this.storeId = storeId;
		this.deliveryDateFrom = deliveryDateFrom;
		this.deliveryDateTo = deliveryDateTo;
	}

	/**
	 * Properties are added in the order customerId, brandId, storeId, deliveryDateFrom,
	 * deliveryDateTo, which is the order ksoap2 writes them out.
	 */
	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope,
			SoapObject request) {
		request.addProperty("customerId", this.customerId);
		request.addProperty("brandId", this.brandId);
		request.addProperty("storeId", this.storeId);
		request.addProperty("deliveryDateFrom", this.deliveryDateFrom);
		request.addProperty("deliveryDateTo", this.deliveryDateTo);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected Object toResponseObject(Object response) {
		return new VectorDeliveryParcelIssueCompleteData((SoapObject) response);
	}

}

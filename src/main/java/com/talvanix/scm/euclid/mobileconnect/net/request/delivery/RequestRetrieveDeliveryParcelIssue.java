/*
 * Retrieves delivery parcel issue data for a customer, brand and store. It sends the three ids as
 * named parameters and wraps the full reply in a VectorDeliveryParcelIssueData.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryParcelIssueData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrieveDeliveryParcelIssue extends RequestDeliveryABS {

	private String customerId;
	private String brandId;
	private String storeId;

	public RequestRetrieveDeliveryParcelIssue(String customerId,
			String brandId, String storeId) {
		super(Method.retrieveDeliveryParcelIssue);
		this.customerId = customerId;
		this.brandId = brandId;
		this.storeId = storeId;
	}

	/**
	 * Declared final, and uses the same three keys as the bulletin notice request, so subclasses
	 * cannot override what is sent here.
	 */
	@Override
	protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope,
			SoapObject request) {
		request.addProperty("customerId", this.customerId);
		request.addProperty("brandId", this.brandId);
		request.addProperty("storeId", this.storeId);
		soapEnvelope.setOutputSoapObject(request);
	}

	/**
	 * Reads the whole reply as one SoapObject, not its property 0.
	 */
	@Override
	protected final Object toResponseObject(Object response) {
		return new VectorDeliveryParcelIssueData((SoapObject) response);
	}

}

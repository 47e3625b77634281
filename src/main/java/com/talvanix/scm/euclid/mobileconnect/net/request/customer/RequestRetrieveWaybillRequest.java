/*
 * Retrieves waybill requests for a date range and a customer, brand and store. It passes the five
 * strings as named parameters and wraps the full reply in a VectorWaybillRequest.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.customer;

import com.talvanix.scm.euclid.mobileconnect.model.VectorWaybillRequest;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrieveWaybillRequest extends RequestCustomerABS {

	private String filterDateFrom;
	/**
	 * The field and the sent property use the spelling fileterDateTo, while the constructor
	 * parameter is filterDateTo. The property name is what appears in the request.
	 */
	private String fileterDateTo;
	private String customerId;
	private String brandId;
	private String storeId;

	public RequestRetrieveWaybillRequest(String filterDateFrom,
			String filterDateTo, String customerId, String brandId,
			String storeId) {
		super(Method.retrieveWaybillRequest);
		this.filterDateFrom = filterDateFrom;
		this.fileterDateTo = filterDateTo;
		this.customerId = customerId;
		this.brandId = brandId;
		this.storeId = storeId;
	}

	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope,
			SoapObject request) {
		request.addProperty("filterDateFrom", this.filterDateFrom);
		request.addProperty("fileterDateTo", this.fileterDateTo);
		request.addProperty("customerId", this.customerId);
		request.addProperty("brandId", this.brandId);
		request.addProperty("storeId", this.storeId);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected Object toResponseObject(Object response) {
		// The whole reply is the list source here, not its property 0.
		return new VectorWaybillRequest((SoapObject) response);
	}

}

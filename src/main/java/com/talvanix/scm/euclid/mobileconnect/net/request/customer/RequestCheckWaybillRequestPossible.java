/*
 * Asks the customer request service whether a waybill request, identified by its request number,
 * may be made. It turns the reply's first property into a RequestResult.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.customer;

import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCheckWaybillRequestPossible extends RequestCustomerABS {

	private String requestNumber;
	
	public RequestCheckWaybillRequestPossible(String requestNumber) {
		super(Method.checkWaybillRequestPossible);
		this.requestNumber = requestNumber;
	}

	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		request.addProperty("requestNumber", this.requestNumber);
		soapEnvelope.setOutputSoapObject(request);
	}

	/**
	 * Takes property 0 of the reply, which must itself be a SoapObject, and wraps it. Nothing else
	 * in the outer reply is read.
	 */
	@Override
	protected Object toResponseObject(Object response) {
		return new RequestResult((SoapObject)((SoapObject) response).getProperty(0));
	}

}

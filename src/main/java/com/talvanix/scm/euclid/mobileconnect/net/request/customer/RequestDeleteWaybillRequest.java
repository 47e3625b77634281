/*
 * Asks the customer request service to delete a waybill request. It sends the request number
 * together with reqUserID and reqUserName and returns a RequestResult built from the reply's first
 * property.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.customer;

import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestDeleteWaybillRequest extends RequestCustomerABS {

	private String requestNumber;
	private String reqUserID;
	private String reqUserName;

	public RequestDeleteWaybillRequest(String requestNumber, String reqUserID,
			String reqUserName) {
		super(Method.deleteWaybillRequest);
		this.requestNumber = requestNumber;
		this.reqUserID = reqUserID;
		this.reqUserName = reqUserName;
	}

	/**
	 * Properties are added in constructor order: requestNumber, reqUserID, reqUserName. ksoap2
	 * writes properties in the order they are added, so reordering these lines changes the
	 * outgoing XML.
	 */
	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope,
			SoapObject request) {
		request.addProperty("requestNumber", this.requestNumber);
		request.addProperty("reqUserID", this.reqUserID);
		request.addProperty("reqUserName", this.reqUserName);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected Object toResponseObject(Object response) {
		return new RequestResult((SoapObject)((SoapObject) response).getProperty(0));
	}

}

/*
 * Looks up box information by box number on the delivery management service and wraps the whole
 * reply in a VectorBoxInfo.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.model.VectorBoxInfo;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrieveBoxInfo extends RequestDeliveryABS{

	private String boxNumber;

	public RequestRetrieveBoxInfo(String boxNumber) {
		super(Method.retrieveBoxInfo);
		this.boxNumber = boxNumber;
	}

	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope,
			SoapObject request) {
		request.addProperty("boxNumber", this.boxNumber);
		soapEnvelope.setOutputSoapObject(request);
	}

	/**
	 * The full reply is passed to VectorBoxInfo. A reply that is not a SoapObject fails the cast.
	 */
	@Override
	protected Object toResponseObject(Object response) {
		return new VectorBoxInfo((SoapObject) response);
	}
	

}

/*
 * Checks with the delivery management service whether a delivery request can still be updated. The
 * request is identified by delivery request number and waybill number, and the reply's first
 * property becomes a RequestResult.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCheckDeliveryRequestUpdateAvailable extends RequestDeliveryABS {

	private String deliveryRequestNumber;
	private String waybillNumber;

	public RequestCheckDeliveryRequestUpdateAvailable(
			String deliveryRequestNumber, String waybillNumber) {
		super(Method.checkDeliveryRequestUpdateAvailable);
		this.deliveryRequestNumber = deliveryRequestNumber;
		this.waybillNumber = waybillNumber;
	}
	
	/**
	 * Declared final, so subclasses cannot change which two properties are sent. Both values come
	 * straight from the constructor.
	 */
	@Override
	protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope,
			SoapObject request) {
		request.addProperty("deliveryRequestNumber", this.deliveryRequestNumber);
		request.addProperty("waybillNumber", this.waybillNumber);
		
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected final Object toResponseObject(Object response) {
		return new RequestResult((SoapObject) ((SoapObject) response).getProperty(0));
	}

}

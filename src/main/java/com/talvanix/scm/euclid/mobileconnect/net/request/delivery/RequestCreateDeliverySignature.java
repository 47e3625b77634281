/*
 * Uploads a delivery signature for a delivery number to the delivery management service and
 * returns a RequestResult built from the reply's first property.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorByte;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCreateDeliverySignature extends RequestDeliveryABS {

	private String deliveryNumber;
	private VectorByte sinatureImage;

	public RequestCreateDeliverySignature(String deliveryNumber,
			VectorByte sinatureImage) {
		super(Method.createDeliverySignature);
		this.deliveryNumber = deliveryNumber;
		this.sinatureImage = sinatureImage;
	}

	/**
	 * The image is sent as the String returned by VectorByte.toString(), not as the object, so the
	 * wire form depends on that method. sinatureImage must be non-null here, or calling toString
	 * throws NullPointerException.
	 */
	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope,
			SoapObject request) {
		request.addProperty("deliveryNumber", this.deliveryNumber);
		request.addProperty("sinatureImage", this.sinatureImage.toString());
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected Object toResponseObject(Object response) {
		return new RequestResult((SoapObject) ((SoapObject) response)
				.getProperty(0));
	}

}

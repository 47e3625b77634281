/*
 * Creates delivery requests from a VectorDeliveryRequestData list. It returns a
 * DeliveryRequestResult, a result type no other request here uses, built from the reply's first
 * property.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.model.DeliveryRequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCreateDeliveryRequest extends RequestDeliveryABS {

	private VectorDeliveryRequestData deliveryRequestDataList;

	public RequestCreateDeliveryRequest(
			VectorDeliveryRequestData deliveryRequestDataList) {
		super(Method.createDeliveryRequest);
		this.deliveryRequestDataList = deliveryRequestDataList;
	}

	/**
	 * The list object is passed as the property value under deliveryRequestDataList, and the
	 * request becomes the envelope body.
	 */
	@Override
	protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope,
			SoapObject request) {
		request.addProperty("deliveryRequestDataList",
				this.deliveryRequestDataList);
		soapEnvelope.setOutputSoapObject(request);
	}

	/**
	 * Casts twice: first the reply to SoapObject, then its property 0 to SoapObject.
	 */
	@Override
	protected final Object toResponseObject(Object response) {
		return new DeliveryRequestResult((SoapObject) ((SoapObject) response)
				.getProperty(0));
	}

}

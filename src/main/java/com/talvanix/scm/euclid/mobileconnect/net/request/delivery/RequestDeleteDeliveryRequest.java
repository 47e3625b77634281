/*
 * Deletes delivery requests by sending a VectorDeliveryRequestData under the key deleteDataList to
 * the delivery management service. It returns a RequestResult rather than the
 * DeliveryRequestResult used on creation.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestDeleteDeliveryRequest extends RequestDeliveryABS {

	private VectorDeliveryRequestData deleteDataList;

	public RequestDeleteDeliveryRequest(VectorDeliveryRequestData deleteDataList) {
		super(Method.deleteDeliveryRequest);
		this.deleteDataList = deleteDataList;
	}

	/**
	 * Declared final, so a subclass cannot change the deleteDataList key or the object sent as its
	 * value.
	 */
	@Override
	protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope,
			SoapObject request) {
		request.addProperty("deleteDataList", this.deleteDataList);
		soapEnvelope.setOutputSoapObject(request);
	}
	

	@Override
	protected final Object toResponseObject(Object response) {
		return new RequestResult((SoapObject)((SoapObject) response).getProperty(0));
	}

}

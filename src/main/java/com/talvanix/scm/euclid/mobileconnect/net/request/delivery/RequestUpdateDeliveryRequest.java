/*
 * Sends a VectorDeliveryRequestData to Method.updateDeliveryRequest and reads back a
 * DeliveryRequestResult. The constructor stores the data, setOutputSoapObject adds it as one
 * property, and toResponseObject unwraps the reply.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.model.DeliveryRequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestUpdateDeliveryRequest extends RequestDeliveryABS {

	private VectorDeliveryRequestData updateDataList;

	public RequestUpdateDeliveryRequest(VectorDeliveryRequestData updateDataList) {
		super(Method.updateDeliveryRequest);

		this.updateDataList = updateDataList;
	}

	@Override
	protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		// The whole collection goes in as a single property value, so how it is written depends on
		// how that object serializes.
		request.addProperty("updateDataList", this.updateDataList);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected final Object toResponseObject(Object result) {
		// Unlike the lookups, the result is taken from the first child of the reply, not the reply
		// itself.
		return new DeliveryRequestResult((SoapObject) ((SoapObject) result).getProperty(0));
	}

}

/*
 * Builds the Method.trackParcel SOAP call from one waybill number and wraps the reply in a
 * VectorTrackDelivery.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.model.VectorTrackDelivery;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestTrackParcel extends RequestDeliveryABS {

	private String waybillNumber;

	public RequestTrackParcel(String waybillNumber) {
		super(Method.trackParcel);

		this.waybillNumber = waybillNumber;
	}

	@Override
	protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		// The waybill number is the only parameter this call sends.
		request.addProperty("waybillNumber", this.waybillNumber);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected final Object toResponseObject(Object result) {
		// The reply is cast to SoapObject, so any other reply type throws ClassCastException.
		return new VectorTrackDelivery((SoapObject) result);
	}

}

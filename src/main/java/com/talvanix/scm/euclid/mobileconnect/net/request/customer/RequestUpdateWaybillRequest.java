/*
 * Sends a VectorWaybillRequest to the customer request service's update method and returns a
 * RequestResult built from the reply's first property.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.customer;

import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWaybillRequest;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestUpdateWaybillRequest extends RequestCustomerABS {

	private VectorWaybillRequest waybillrequestList;

	public RequestUpdateWaybillRequest(
			VectorWaybillRequest waybillrequestList) {
		super(Method.updateWaybillRequest);
		this.waybillrequestList = waybillrequestList;
	}

	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope,
			SoapObject request) {
		// The key here is waybillrequestList with a lower-case r, which differs from the create
		// request's waybillRequestList. Each class sends its own key unchanged.
		request.addProperty("waybillrequestList", this.waybillrequestList);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected Object toResponseObject(Object response) {
		// Property 0 must be a SoapObject, or the inner cast fails.
		return new RequestResult((SoapObject)((SoapObject) response).getProperty(0));
	}

}

/*
 * Submits a VectorWaybillRequest to the customer request service's create method and returns the
 * SingleTransactionResult built from the first property of the reply.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.customer;

import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorWaybillRequest;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCreateWaybillRequest extends RequestCustomerABS {

	private VectorWaybillRequest waybillRequestList;

	public RequestCreateWaybillRequest(VectorWaybillRequest waybillRequestList) {
		super(Method.createWaybillRequest);
		this.waybillRequestList = waybillRequestList;
	}

	/**
	 * The list object itself is the property value, not its string form.
	 * RequestCreateDeliverySignature, by contrast, sends toString().
	 */
	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope,
			SoapObject request) {
		request.addProperty("waybillRequestList", this.waybillRequestList);
		soapEnvelope.setOutputSoapObject(request);
	}

	/**
	 * Only property 0 of the reply is read, and it must be a SoapObject for both casts to succeed.
	 */
	@Override
	protected Object toResponseObject(Object response) {
		return new SingleTransactionResult((SoapObject)((SoapObject) response).getProperty(0));
	}

}

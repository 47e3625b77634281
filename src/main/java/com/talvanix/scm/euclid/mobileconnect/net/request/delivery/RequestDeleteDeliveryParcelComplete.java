/*
 * Sends a VectorDeliveryParcelIssueCompleteData under the same key as the create request,
 * delivCompletData, but to the delete method. It returns a SingleTransactionResult built from the
 * reply's first property.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryParcelIssueCompleteData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestDeleteDeliveryParcelComplete extends RequestDeliveryABS {

	private VectorDeliveryParcelIssueCompleteData delivCompletData;

	public RequestDeleteDeliveryParcelComplete(VectorDeliveryParcelIssueCompleteData delivCompletData) {
		super(Method.deleteDeliveryParcelComplete);
		this.delivCompletData = delivCompletData;
	}

	/**
	 * Unlike the create counterpart, these overrides are not final, so a subclass can replace
	 * them.
	 */
	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		request.addProperty("delivCompletData", this.delivCompletData);
		soapEnvelope.setOutputSoapObject(request);
	}

	/**
	 * Only property 0 of the reply is read; any later properties are ignored.
	 */
	@Override
	protected Object toResponseObject(Object response) {
		return new SingleTransactionResult((SoapObject)((SoapObject) response).getProperty(0));
	}

}

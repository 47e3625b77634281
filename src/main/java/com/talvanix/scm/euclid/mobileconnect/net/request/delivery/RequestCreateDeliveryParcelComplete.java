/*
 * Records parcel completion by sending a VectorDeliveryParcelIssueCompleteData to the delivery
 * management service. It returns a SingleTransactionResult built from the reply's first property.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryParcelIssueCompleteData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestCreateDeliveryParcelComplete extends RequestDeliveryABS {

	/**
	 * Held until setOutputSoapObject runs, then added as-is under the key delivCompletData.
	 */
	private VectorDeliveryParcelIssueCompleteData delivCompletData;

	public RequestCreateDeliveryParcelComplete(
			VectorDeliveryParcelIssueCompleteData delivCompletData) {
		super(Method.createDeliveryParcelComplete);
		this.delivCompletData = delivCompletData;
	}

	/**
	 * Declared final, as is the response mapping below, so subclasses cannot alter this class's
	 * request or reply handling.
	 */
	@Override
	protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope,
			SoapObject request) {
		request.addProperty("delivCompletData", this.delivCompletData);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected final Object toResponseObject(Object response) {
		return new SingleTransactionResult((SoapObject)((SoapObject) response).getProperty(0));
	}

}

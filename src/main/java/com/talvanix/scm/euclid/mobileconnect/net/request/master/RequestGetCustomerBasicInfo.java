/*
 * Builds the Method.getCustomerBasicInfo call from a caller-supplied key and customer id,
 * returning the reply as a VectorCustomerMasterData.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.master;

import com.talvanix.scm.euclid.mobileconnect.model.VectorCustomerMasterData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestGetCustomerBasicInfo extends RequestMasterABS {

	private String securityAuthKey;
	private String customerId;

	public RequestGetCustomerBasicInfo(String securityAuthKey, String customerId) {
		super(Method.getCustomerBasicInfo);

		this.securityAuthKey = securityAuthKey;
		this.customerId = customerId;
	}

	@Override
	protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		// This key comes from the constructor, not AuthManager, and setAuth is not overridden, so
		// the RequestMasterABS version stays in effect.
		request.addProperty("securityAuthKey", this.securityAuthKey);
		request.addProperty("customerId", this.customerId);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected final Object toResponseObject(Object result) {
		// Wraps the whole reply; the cast throws ClassCastException for any other type.
		return new VectorCustomerMasterData((SoapObject) result);
	}

}

/*
 * Looks up recipient store details for a box number through Method.getRecipientStoreInfoByBoxNum
 * and returns them as a VectorStoreMasterByUserData.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.master;

import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.model.VectorStoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRecipientInfoByBoxNum extends RequestMasterABS {

	private String boxNum;

	public RequestRecipientInfoByBoxNum(String boxNum) {
		super(Method.getRecipientStoreInfoByBoxNum);

		this.boxNum = boxNum;
	}

	@Override
	protected SoapObject setAuth(SoapObject request) {
		request.addProperty("securityAuthKey", AuthManager.getSecurityAuthKey());
		return request;
	}

	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		// The box number is this call's only parameter besides the key added in setAuth.
		request.addProperty("boxNum", this.boxNum);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected Object toResponseObject(Object result) {
		// Reuses the by-user store type for the reply; a non-SoapObject throws ClassCastException.
		return new VectorStoreMasterByUserData((SoapObject) result);
	}

}

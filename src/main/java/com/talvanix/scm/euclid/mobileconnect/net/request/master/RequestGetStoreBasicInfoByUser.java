/*
 * Builds the Method.getStoreBasicInfoByUser call for one user id and wraps the reply in a
 * VectorStoreMasterByUserData.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.master;

import com.talvanix.scm.euclid.mobileconnect.model.VectorStoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestGetStoreBasicInfoByUser extends RequestMasterABS {

	private String userId;

	public RequestGetStoreBasicInfoByUser(String userId) {
		super(Method.getStoreBasicInfoByUser);

		this.userId = userId;
	}

	@Override
	protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		// Goes in beside the UserId property that the inherited setAuth adds, since setAuth is not
		// overridden here.
		request.addProperty("userId", this.userId);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected final Object toResponseObject(Object result) {
		// Wraps the whole reply; a non-SoapObject throws ClassCastException.
		return new VectorStoreMasterByUserData((SoapObject) result);
	}

}

/*
 * Builds the Method.getStoreBasicInfo call from a caller-supplied key and store id, returning a
 * VectorStoreMasterData.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.master;

import com.talvanix.scm.euclid.mobileconnect.model.VectorStoreMasterData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestGetStoreBasicInfo extends RequestMasterABS {

	private String securityAuthKey;
	private String storeID;

	public RequestGetStoreBasicInfo(String securityAuthKey, String storeID) {
		super(Method.getStoreBasicInfo);

		this.securityAuthKey = securityAuthKey;
		this.storeID = storeID;
	}

	@Override
	protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		// The key here is the constructor argument; the RequestMasterABS setAuth is not
		// overridden.
		request.addProperty("securityAuthKey", this.securityAuthKey);
		// The wire name is storeID with capital ID, unlike the storeId used by the delivery
		// requests.
		request.addProperty("storeID", this.storeID);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected final Object toResponseObject(Object result) {
		return new VectorStoreMasterData((SoapObject) result);
	}

}

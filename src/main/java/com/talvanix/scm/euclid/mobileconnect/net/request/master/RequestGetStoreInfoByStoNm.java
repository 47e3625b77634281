/*
 * Looks up stores by name through Method.getStoreInfoByStoNm, filtered by customer and brand. It
 * replaces the inherited authentication with a key-only version and returns the reply as a
 * VectorStoreMasterByUserData.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.master;

import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.model.VectorStoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestGetStoreInfoByStoNm extends RequestMasterABS {

	/**
	 * custId is also the wire parameter name, as written in setOutputSoapObject.
	 */
	private String custId;
	private String brandId;
	private String storeName;

	public RequestGetStoreInfoByStoNm(String securityAuthKey, String custId, String brandId, String storeName) {
		super(Method.getStoreInfoByStoNm);

		this.custId = custId;
		this.brandId = brandId;
		this.storeName = storeName;
	}

	@Override
	protected SoapObject setAuth(SoapObject request) {
		request.addProperty("securityAuthKey", AuthManager.getSecurityAuthKey());
		return request;
	}

	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		// These three properties are the whole search input; the key is added separately by
		// setAuth.
		request.addProperty("custId", this.custId);
		request.addProperty("brandId", this.brandId);
		request.addProperty("storeName", this.storeName);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected Object toResponseObject(Object result) {
		// Reuses the by-user result type, so the reply is parsed in the same shape.
		return new VectorStoreMasterByUserData((SoapObject) result);
	}

}

/*
 * Builds the Method.getBrandBasicInfo call for one brand id and wraps the reply in a
 * VectorBrandMasterData.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.master;

import com.talvanix.scm.euclid.mobileconnect.model.VectorBrandMasterData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestGetBrandBasicInfo extends RequestMasterABS {

	private String brandId;

	public RequestGetBrandBasicInfo(String brandId) {
		super(Method.getBrandBasicInfo);

		this.brandId = brandId;
	}

	@Override
	protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		// setAuth is not overridden here, so RequestMasterABS's version is the one in effect.
		request.addProperty("brandId", this.brandId);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected final Object toResponseObject(Object result) {
		// The full reply is wrapped; a non-SoapObject throws ClassCastException.
		return new VectorBrandMasterData((SoapObject) result);
	}

}

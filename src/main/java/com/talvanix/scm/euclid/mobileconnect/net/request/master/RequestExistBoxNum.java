/*
 * Asks the master-data service, via Method.getExistBoxNum, about one box number. It replaces the
 * inherited authentication and unwraps the reply into a SingleTransactionResult.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.master;

import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.model.SingleTransactionResult;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestExistBoxNum extends RequestMasterABS {

	private String boxNum;

	public RequestExistBoxNum(String boxNum) {
		super(Method.getExistBoxNum);

		this.boxNum = boxNum;
	}

	@Override
	protected SoapObject setAuth(SoapObject request) {
		request.addProperty("securityAuthKey", AuthManager.getSecurityAuthKey());
		return request;
	}

	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		request.addProperty("boxNum", this.boxNum);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected Object toResponseObject(Object result) {
		// Takes child 0 of the reply; both casts throw ClassCastException if the shapes differ.
		return new SingleTransactionResult((SoapObject) ((SoapObject) result).getProperty(0));
	}

}

/*
 * Base for requests to Service.MasterData. It fixes the service in the constructor and supplies a
 * default setAuth. Subclasses that do not override setAuth send both the user id and the security
 * key from AuthManager.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.master;

import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.net.Method;
import com.talvanix.scm.euclid.mobileconnect.net.Service;
import com.talvanix.scm.euclid.mobileconnect.net.request.RequestABS;

import org.ksoap2.serialization.SoapObject;

public abstract class RequestMasterABS extends RequestABS {

	public RequestMasterABS(Method method) {
		super(Service.MasterData, method);
	}

	@Override
	protected SoapObject setAuth(SoapObject request) {
		// Integer.valueOf makes this an Integer property object rather than a string; note the
		// capital U in UserId.
		request.addProperty("UserId", Integer.valueOf(AuthManager.getUserId()));
		request.addProperty("securityAuthKey", AuthManager.getSecurityAuthKey());
		return request;
	}

}

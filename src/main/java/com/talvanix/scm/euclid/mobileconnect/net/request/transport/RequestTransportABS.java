/*
 * Base class for requests on the Transport service. It binds each subclass to Service.Transport
 * with that subclass's own Method. It also overrides setAuth so that every request carries the
 * user id and security key from AuthManager.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.net.Method;
import com.talvanix.scm.euclid.mobileconnect.net.Service;
import com.talvanix.scm.euclid.mobileconnect.net.request.RequestABS;

import org.ksoap2.serialization.SoapObject;

public abstract class RequestTransportABS extends RequestABS {

	public RequestTransportABS(Method method) {
		super(Service.Transport, method);
	}

	@Override
	protected SoapObject setAuth(SoapObject request) {
		request.addProperty("UserId", AuthManager.getUserId());	// user id
		// Both credentials are read from AuthManager each time setAuth runs, not when the request
		// is constructed.
		request.addProperty("securityAuthKey", AuthManager.getSecurityAuthKey());
		return request;
	}
}

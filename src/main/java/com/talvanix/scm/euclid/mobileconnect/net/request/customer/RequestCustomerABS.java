/*
 * Base for customer request service calls. The constructor fixes Service.CustomerRequest and
 * leaves the Method to subclasses, and setAuth adds the user id and security key held by
 * AuthManager.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.customer;

import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.net.Method;
import com.talvanix.scm.euclid.mobileconnect.net.Service;
import com.talvanix.scm.euclid.mobileconnect.net.request.RequestABS;

import org.ksoap2.serialization.SoapObject;

public abstract class RequestCustomerABS extends RequestABS {

	public RequestCustomerABS(Method method) {
		super(Service.CustomerRequest, method);
	}

	/**
	 * Adds the same two credential properties, under the same names, as the bulletin board and
	 * delivery base classes.
	 */
	@Override
	protected SoapObject setAuth(SoapObject request) {
		request.addProperty("UserId", AuthManager.getUserId());
		request.addProperty("securityAuthKey", AuthManager.getSecurityAuthKey());
		return request;
	}

}

/*
 * Base for delivery management calls. The constructor fixes Service.DeliveryManagement, subclasses
 * pick the Method and fill in parameters, and setAuth adds the user id and security key held by
 * AuthManager.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.net.Method;
import com.talvanix.scm.euclid.mobileconnect.net.Service;
import com.talvanix.scm.euclid.mobileconnect.net.request.RequestABS;

import org.ksoap2.serialization.SoapObject;

public abstract class RequestDeliveryABS extends RequestABS {

	public RequestDeliveryABS(Method method) {
		super(Service.DeliveryManagement, method);
	}
	
	/**
	 * Returns the same request object it was given, now carrying the two credential properties.
	 */
	@Override
	protected SoapObject setAuth(SoapObject request) {
		request.addProperty("UserId", AuthManager.getUserId());
		request.addProperty("securityAuthKey", AuthManager.getSecurityAuthKey());
		return request;
	}

}

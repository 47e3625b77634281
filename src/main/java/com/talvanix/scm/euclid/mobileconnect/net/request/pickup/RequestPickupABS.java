/*
 * Base class for the pickup requests. It fixes the target service to Pickup, leaves the method to
 * each subclass, and supplies the credentials step they share.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.pickup;

import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.net.Method;
import com.talvanix.scm.euclid.mobileconnect.net.Service;
import com.talvanix.scm.euclid.mobileconnect.net.request.RequestABS;

import org.ksoap2.serialization.SoapObject;

public abstract class RequestPickupABS extends RequestABS {

    public RequestPickupABS(Method method) {
        super(Service.Pickup, method);
    }

    @Override
    protected SoapObject setAuth(SoapObject request) {
        // Credentials are read from AuthManager each time this runs. The same request object is
        // returned with the two credentials added.
        request.addProperty("UserId", AuthManager.getUserId());
        request.addProperty("securityAuthKey", AuthManager.getSecurityAuthKey());
        return request;
    }
}

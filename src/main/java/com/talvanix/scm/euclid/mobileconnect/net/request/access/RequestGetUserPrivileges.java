/*
 * Sends an auth key and numeric user ID to AccessControl.getUserPrivileges and wraps the returned
 * body in a VectorUserPrivlegesInfo.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.access;

import com.talvanix.scm.euclid.mobileconnect.model.VectorUserPrivlegesInfo;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 
 * 서비스 이름: AccessControl
 * 서비스 메서드: getUserPrivileges
 * 설정 사용자 권한
 * 
 * @input 1. Authentication Key
 * @input 2. 사용자 ID
 * Ex)
 *    <securityAuthKey>SECURITY_AUTH_KEY</securityAuthKey>
 *    <userId>1</userId>
 * 
 * @output VectorUserPrivlegesInfo
 * 
 *
 */
public class RequestGetUserPrivileges extends RequestAccessABS {

    private String securityAuthKey;
    private int userId;

    public RequestGetUserPrivileges(String securityAuthKey, int userId) {
        super(Method.getUserPrivileges);
        this.securityAuthKey = securityAuthKey;
        this.userId = userId;
    }

    @Override
    protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject soapObject) {
        // set request properties
        soapObject.addProperty("securityAuthKey", securityAuthKey);
        // Added as an int, not a String, so ksoap2 writes it as a numeric value.
        soapObject.addProperty("userId", userId);

        // bind request input
        soapEnvelope.setOutputSoapObject(soapObject);
    }

    /**
     * Unlike the other access requests, the whole bodyIn goes to the model without unwrapping its
     * first property; the base class has already cast it to SoapObject, so the cast here cannot
     * fail.
     */
    @Override
    protected final Object toResponseObject(Object soapEnvelope) {
        SoapObject bodyOut = (SoapObject) soapEnvelope;
        return new VectorUserPrivlegesInfo(bodyOut);
    }
}

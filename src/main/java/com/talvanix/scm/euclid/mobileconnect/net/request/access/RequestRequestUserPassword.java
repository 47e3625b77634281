/*
 * Submits login ID, actual name and email address to AccessControl.requestUserPassword and
 * converts the reply into a RequestResult. The order of addProperty calls sets the element order
 * in the request body.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.access;

import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 
 *  서비스 이름: AccessControl
 *  서비스 메서드: requestUserPassword
 *     ::::::
    <input>
        <loginId>사용자의 ID</loginId>
        <actualUserName>실제 사용자 이름</actualUserName>
        <emailAddress>사용자의 이메일 주소</emailAddress>
    </input>
    <output>
        RequestResult
    </output>
 * 
 *
 */
public class RequestRequestUserPassword extends RequestAccessABS {

    private String loginId;
    private String actualUserName;
    private String emailAddress;

    public RequestRequestUserPassword(String loginId, String actualUserName, String emailAddress) {
        super(Method.requestUserPassword);
        this.loginId = loginId;
        this.actualUserName = actualUserName;
        this.emailAddress = emailAddress;
    }

    @Override
    protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject soapObject) {
        // set request properties
        soapObject.addProperty("loginId", loginId);
        soapObject.addProperty("actualUserName", actualUserName);
        soapObject.addProperty("emailAddress", emailAddress);

        // bind request input
        soapEnvelope.setOutputSoapObject(soapObject);
    }

    /**
     * The result sits in the first property of bodyIn; if the body has no properties, or that
     * property is not a SoapObject, this throws, and the base class reports it through onError and
     * returns null.
     */
    @Override
    protected final Object toResponseObject(Object soapEnvelope) {
        SoapObject bodyOut = (SoapObject) soapEnvelope;
        bodyOut = (SoapObject) bodyOut.getProperty(0);
        return new RequestResult(bodyOut);
    }
}

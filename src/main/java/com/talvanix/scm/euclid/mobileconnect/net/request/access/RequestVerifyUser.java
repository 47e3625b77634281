package com.talvanix.scm.euclid.mobileconnect.net.request.access;

import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 
 * 서비스 이름: AccessControl
 * 서비스 메서드: verifyUser
 * 로그인 인증 체크
 * 
 * @input 사용자 계정 ID
 * @input 사용자 패스 워드
 * Ex)
 *     <loginID>user01</loginID>
 *     <password>PASSWORD</password>
 * 
 * @output 요청 결과 (UserAuthenticationdata)
 * 
 *
 */
public class RequestVerifyUser extends RequestAccessABS {

    private String loginID;
    private String password;

    public RequestVerifyUser(String loginID, String password) {
        super(Method.verifyUser);
        this.loginID = loginID;
        this.password = password;
    }

    @Override
    protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject soapObject) {
        // set request properties
        soapObject.addProperty("loginID", loginID);
        soapObject.addProperty("password", password);

        // bind request input
        soapEnvelope.setOutputSoapObject(soapObject);
    }

    @Override
    protected final Object toResponseObject(Object soapEnvelope) {
        SoapObject bodyOut = (SoapObject) soapEnvelope;
        bodyOut = (SoapObject) bodyOut.getProperty(0);
        return new UserAuthenticationdata(bodyOut);
    }
}

/*
 * Sends a user's actual name and email address to AccessControl.findLoginId and returns the login
 * ID as a String. No auth properties are added, so these two fields are the whole request.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.access;

import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 
 *  서비스 이름: AccessControl
 *  서비스 메서드: findLoginId
 *     ::::::
    <input>
        <userActualName>사용자 이름</userActualName>
        <emailAddress>사용자의 이메일 주소</emailAddress>
    </input>
    <output>
        Login Id
    </output>
 * 
 *
 */
public class RequestFindLoginId extends RequestAccessABS {

    private String userActualName;
    private String emailAddress;

    public RequestFindLoginId(String userActualName, String emailAddress) {
        super(Method.findLoginId);
        this.userActualName = userActualName;
        this.emailAddress = emailAddress;
    }

    @Override
    protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject soapObject) {
        // set request properties
        soapObject.addProperty("userActualName", userActualName);
        soapObject.addProperty("emailAddress", emailAddress);

        // bind request input
        soapEnvelope.setOutputSoapObject(soapObject);
    }

    /**
     * Unwraps recursively: a SoapObject descends into its first property until a SoapPrimitive or
     * String is reached. Example: a body whose first property is the primitive user01 returns
     * "user01"; null, an empty SoapObject or any other type returns null.
     */
    @Override
    protected final Object toResponseObject(Object soapEnvelope) {

        if (soapEnvelope == null) {
            return null;
            
        } else if (soapEnvelope.getClass().equals(SoapPrimitive.class)) {
            SoapPrimitive soapObject = (SoapPrimitive) soapEnvelope;
           
            return soapObject.toString();

        } else if (soapEnvelope instanceof String) {
            return (String) soapEnvelope;
        } else if (soapEnvelope instanceof SoapObject && ((SoapObject) soapEnvelope).getPropertyCount() > 0) {
            return toResponseObject(((SoapObject) soapEnvelope).getProperty(0));
        }
        return null;
    }
}

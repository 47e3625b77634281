package com.talvanix.scm.euclid.mobileconnect.net.request.access;

import com.talvanix.scm.euclid.mobileconnect.net.Method;
import com.talvanix.scm.euclid.mobileconnect.net.Service;
import com.talvanix.scm.euclid.mobileconnect.net.request.RequestABS;

import org.ksoap2.serialization.SoapObject;

/**
 * 사용자 접근 제어 웹 서비스 구현
 *
 */
public abstract class RequestAccessABS extends RequestABS {

    public RequestAccessABS(Method method) {
        super(Service.AccessControl, method);
    }

    @Override
    protected SoapObject setAuth(SoapObject soapObject) {
        // AccessControl 에 대한 인증을 설정할 필요가 없으므로 인증은 신경 쓰지 않아도됩니다.
        // RequestAccessABS 클래스를 구현하는 클래스에서 Authentication requires를 설정할 필요가 없으므로 인증을 신경 쓰지 않아도됩니다.
        return soapObject;
    }
}

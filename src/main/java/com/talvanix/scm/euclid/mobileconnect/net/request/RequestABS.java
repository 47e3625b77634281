/*
 * Runs one SOAP 1.1 call per task instance for a Service and Method pair, leaving request fields,
 * authentication and response mapping to subclasses. The constructor fixes namespace, action and
 * path. onPreExecute builds soapEnvelope through setAuth and then setOutputSoapObject, and
 * doInBackground posts it and maps the body with toResponseObject, so soapEnvelope exists only
 * once the task has been executed. Transport errors and SOAP faults go to onError and a shared
 * static Handler, and the task then yields null.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.net.Method;
import com.talvanix.scm.euclid.mobileconnect.net.Service;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.http.client.utils.URIUtils;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * 
 * 이곳에 모든 웹 서비스에 필요한 기능들을 모았다. 이것은 상속용 추상 클래스이다.
 * 기능 중에는 웹 서비스 통신 상태를 디버깅 하는 기능과 Auth 를 사용할 때 설정하는 방법도 있다.
 * 
 */

public abstract class RequestABS extends AsyncTask<Void, Integer, Object> {

    // class
    private static final String TAG = RequestABS.class.getSimpleName();

    // web service
    protected static final String SCHEME  = "http";
    /**
     * Not final: read once at class load from the system property euclid.host, with a built-in
     * fallback, and shared by every request.
     */
    protected static       String HOST    = System.getProperty("euclid.host", "203.0.113.10");
    protected static final int    PORT    = 8080;
    protected static final String PATH    = "/EuclidWMS/services";
    protected static final String QUERY   = "wsdl";
    protected static final int    TIMEOUT = 30000;

    /** 상속된 클래스에서 접근할 수 있는 웹서버 페이지 섹션명 */
    protected final Service api;

    private final String namespace;
    private final String method;
    private final String action;
    private final String path;
    /**
     * Created in onPreExecute and read in doInBackground, so it is unset until the task is
     * executed.
     */
    private SoapSerializationEnvelope soapEnvelope;

    /**
     * 
     * @param api Enum Service
     * @param method Enum Method
     */
    public RequestABS(Service api, Method method) {
        // Example: AccessControl with verifyUser gives path /EuclidWMS/services/AccessControl and
        // an action of the namespace plus /verifyUser, since File.separator is a slash on Android.
        this.api       = api;
        this.namespace = api.getNamespace();
        this.method    = method.name();
        this.action    = namespace + File.separator + method.name();
        this.path      = PATH + api.getPath();
    }

    /**
     * Final so every subclass gets the same setup; setAuth runs first so auth properties precede
     * request fields, and the subclass must bind the SoapObject to the envelope or bodyOut stays
     * unset.
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // set soap envelop
        this.soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;
        soapEnvelope.implicitTypes = true;

        // setup object's sending information
        SoapObject soapOut = new SoapObject(namespace, method);

        // setup_request_server_auth(im_request)
        soapOut = setAuth(soapOut);

        // set request input
        setOutputSoapObject(soapEnvelope, soapOut);
    }

    @Override
    protected Object doInBackground(Void... args) {

        // create request uri
        URI uri = null;
        try {
            // Yields the endpoint with the query wsdl; if building fails the error is reported and
            // the null check below ends the task.
            uri = URIUtils.createURI(SCHEME, HOST, PORT, path, QUERY, null);

            if (App.isDebug()) Log.d("RequestABS", "doInBackground >>> uri.toString() : " + uri.toString());

        } catch (Exception e) {
            onError(e);
            e.printStackTrace();
        }
        if (uri == null) return null;

        HttpTransportSE httpTransport = new HttpTransportSE(uri.toString(), TIMEOUT);
        // With debug on, ksoap2 keeps requestDump and responseDump, which the fault branch
        // pretty-prints.
        httpTransport.debug = App.isDebug();

        try {
            Object objRet = null;

            // 디버깅용
            if (App.isDebug()) {
                Object reqObj = soapEnvelope.bodyOut;
                Log.d("RequestABS", "doInBackground >>> REQUEST OBJECT : " + reqObj);
            }

            // Blocks until a reply arrives or the 30000 ms timeout passes; a server fault is
            // placed in bodyIn as a SoapFault rather than thrown.
            httpTransport.call(action, soapEnvelope);
            objRet = soapEnvelope.bodyIn;

            if (App.isDebug()) Log.d("RequestABS", "doInBackground >>> RESPONSE OBJECT : " + httpTransport.requestDump);

            if (objRet instanceof SoapFault) {
                // 디버깅용
                if (App.isDebug()) {
                    Log.d("RequestABS", "EXCEPTION >>> REQUEST : \n"  + prettyPrintXMLAsString(httpTransport.requestDump));
                    Log.d("RequestABS", "EXCEPTION >>> RESPONSE : \n" + prettyPrintXMLAsString(httpTransport.responseDump));
                }
                SoapFault oResult = (SoapFault) objRet;
                // TODO 에러 예외처리
                onError(oResult);
            }
            else {
                // A body that is neither fault nor SoapObject, such as a bare SoapPrimitive, makes
                // this cast throw; the catch reports it and null is returned. A null body also
                // yields null.
                SoapObject oResult = (SoapObject) objRet;
                if (oResult != null) {
                    objRet = toResponseObject(objRet);
                    return objRet;
                }
            }
        } catch (Exception e) {
            onError(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 이 기능은 요청 입력을 SoapSerializationEnvelope 에 설정하는 기능입니다.
     * @param soapEnvelope
     * @param soapObject
     */
    protected abstract void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject soapObject);

    /**
     * 이 기능은 SoapObject bodyIn 결과를 각 클래스의 오브젝트로 변환하는 기능입니다.
     * 결과가 추가된 모델 오브젝트를 생성하는 작업으로 각각의 서비스 모델 클래스에서 구현해야 하는 기능입니다.
     * 보통 처음에는 SoapSerializationEnvelope 객체가 대체되어야 하지만, bodyIn 오브젝트를 여기서 받았습니다.
     * @param soapEnvelope
     * @return
     */
    protected abstract Object toResponseObject(Object soapEnvelope);

    /**
     * 이 기능은 요청을 보내기 전에 인증을 설정하는 기능입니다.
     * 이 설정은 일부 객체를 추가하기 위해서는 각각의 클래스에서 구현해야합니다.
     * 모든 인증 용 SoapObject 객체를 설정하지 않도록 인증 용 SoapObject 개체를 추가 또는 삭제하려면 사용하십시오.
     * @param soapObject
     * @return
     */
    protected abstract SoapObject setAuth(SoapObject soapObject);


    /**
     * Posts the exception as the message object with what 0 to the shared Handler, so it can be
     * called from the background thread.
     */
    protected void onError(Exception e) {
        mHandler.sendMessage(Message.obtain(mHandler, 0, e));
    }
    /**
     * Static and built with the no-argument constructor, so it is bound to the Looper of the
     * thread that first loads RequestABS and serves all requests.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only ConnectException produces a toast; every other exception, SoapFault included,
            // is dropped here.
            if (msg.obj instanceof ConnectException) {
                App.showToast(R.string.error_network);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Parses the string to a DOM and re-serialises it indented without the XML declaration; on any
     * error it prints the trace and returns an empty string.
     */
    private String xmlToString(String xS) {
        String sXML = "";
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(xS)));

            TransformerFactory tfactory = TransformerFactory.newInstance();
            Transformer tf = tfactory.newTransformer();

            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,"yes");
            tf.setOutputProperty(OutputKeys.INDENT,"yes");

            StringWriter sw = new StringWriter();

            StreamResult result = new StreamResult(sw);
            DOMSource source = new DOMSource(doc);

            tf.transform(source,result);

            Log.d( TAG, "debugXmlToString >>> \n" + result.getWriter().toString());

            sXML = result.getWriter().toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sXML;
    }

    /**
     * Indents by regex instead of parsing. Example: <a><b>x</b></a> becomes <a>, then a tab and
     * <b>x</b>, then </a>, each on its own line.
     */
    private String prettyPrintXMLAsString(String xmlString) {
        String prettyPrintXml      = "";
        StringBuffer stringBuffer  = new StringBuffer();
        // Newlines are dropped so each match holds at most an opening tag, its text, a closing tag
        // and a self-closing tag.
        xmlString = xmlString.replaceAll("\n","");

        Pattern pattern = Pattern.compile("(<[^/][^>]+>)?([^<]*)(</[^>]+>)?(<[^/][^>]+/>)?");
        Matcher matcher = pattern.matcher(xmlString);
        String iO = "";
        String theData = "";
        String cO = "";
        String sO = "";

        int intDepth = 0;
        while (matcher.find()) {

            iO = !(matcher.group(1)==null || "null".equals(matcher.group())) ? matcher.group(1)   : "";   //opening tag

            theData = ! (matcher.group(2)==null || "null".equals(matcher.group())) ? matcher.group(2) : "";

            cO = ! (matcher.group(3)==null || "null".equals(matcher.group())) ? matcher.group(3) : ""; //closing tag
            sO = ! (matcher.group(4)==null || "null".equals(matcher.group())) ? matcher.group(4) : ""; //self closing tag

            // The pattern can match an empty string, so blank matches are skipped.
            if (!(matcher.group() == null || matcher.group().trim().equals(""))) {
                printTabs(intDepth,stringBuffer);// add tabs

                // Depth rises only for an opening tag not closed in the same match and falls for a
                // lone closing tag; deleting the last character removes one printed tab so the
                // closing tag lines up with its opener.
                if (!iO.equals("") && cO.equals("")) intDepth++;
                if (iO.equals("") && !cO.equals("")) {
                    intDepth--;
                    stringBuffer.deleteCharAt(stringBuffer.length()-1);
                }

                stringBuffer.append(iO).append(theData).append(cO);// add tag data

                if (!sO.equals("")){ stringBuffer.append("\n"); printTabs(intDepth,stringBuffer); stringBuffer.append(sO);}// add self closing tag

                stringBuffer.append("\n");// add new line
            }
        }
        prettyPrintXml = stringBuffer.toString();
        return prettyPrintXml;
    }

    private static void printTabs(int cnt,StringBuffer stringBuffer){
        for (int i=0;i<cnt;++i){
            stringBuffer.append("\t");
        }
    }

    /**
     * Breaks an object's toString output into lines at braces and semicolons, indenting entries
     * with tabs.
     */
    private String prettyString(Object o) {
        String toString = String.valueOf(o);
        return "\n" + toString.replace("{", "\n{\n\t").replace(";", ",\n\t").replace("\t}", "}");
    }
}

/*
 * Describes the retrieveWhseUnLoading call on the Transport service. It puts an unloading date and
 * a warehouse number into the outgoing SOAP request, and it wraps the reply body in a
 * VectorWhseUnload.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseUnload;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrieveWhseUnLoading extends RequestTransportABS {
	private String uld_date;
	private String whseNo;
	public RequestRetrieveWhseUnLoading(String uld_date, String whseNo) {
		super(Method.retrieveWhseUnLoading);
		this.uld_date = uld_date;
		this.whseNo = whseNo;
	}
	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		// The key here is uld_date, not the ld_date used by the loading request, because each
		// remote method names its own date parameter.
		request.addProperty("uld_date", uld_date);
		request.addProperty("whseNo", whseNo);
		soapEnvelope.setOutputSoapObject(request);
	}
	@Override
	protected Object toResponseObject(Object object) {
		// The cast assumes the reply body is a SoapObject; any other type throws
		// ClassCastException.
		return new VectorWhseUnload((SoapObject)object);
	}
}

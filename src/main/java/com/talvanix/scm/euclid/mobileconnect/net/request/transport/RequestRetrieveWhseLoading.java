/*
 * Describes the retrieveWhseLoading call on the Transport service. It puts a loading date and a
 * warehouse number into the outgoing SOAP request, and it wraps the reply body in a
 * VectorWhseLoad.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.transport;

import com.talvanix.scm.euclid.mobileconnect.model.VectorWhseLoad;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrieveWhseLoading extends RequestTransportABS {
	private String ld_date;
	private String whseNo;
	public RequestRetrieveWhseLoading(String ld_date, String whseNo) {
		super(Method.retrieveWhseLoading);
		this.ld_date = ld_date;
		this.whseNo = whseNo;
	}
	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		// The property names are the parameter names the remote method receives, and the values
		// are passed through unchanged.
		request.addProperty("ld_date", ld_date);
		request.addProperty("whseNo", whseNo);
		soapEnvelope.setOutputSoapObject(request);
	}
	@Override
	protected Object toResponseObject(Object object) {
		// The cast assumes the reply body is a SoapObject; any other type throws
		// ClassCastException.
		return new VectorWhseLoad((SoapObject)object);
	}
	
}

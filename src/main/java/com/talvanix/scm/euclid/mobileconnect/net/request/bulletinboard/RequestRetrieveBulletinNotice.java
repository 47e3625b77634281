/*
 * Asks the bulletin board service for notices filtered by customer, brand and store. It sends the
 * three ids as named parameters and wraps the whole reply in a VectorBulletinNotice.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.bulletinboard;

import com.talvanix.scm.euclid.mobileconnect.model.VectorBulletinNotice;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrieveBulletinNotice extends RequestBulletinBoardABS {

	private String customerId;
	private String brandId;
	private String storeId;

	public RequestRetrieveBulletinNotice(String customerId, String brandId,
			String storeId) {
		super(Method.retrieveBulletinNotice);
		this.customerId = customerId;
		this.brandId = brandId;
		this.storeId = storeId;
	}

	/**
	 * The ids are added in the order customerId, brandId, storeId, each holding the constructor's
	 * value, and the request then becomes the envelope's outgoing body.
	 */
	@Override
	protected void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope,
			SoapObject request) {
		request.addProperty("customerId", this.customerId);
		request.addProperty("brandId", this.brandId);
		request.addProperty("storeId", this.storeId);
		soapEnvelope.setOutputSoapObject(request);
	}

	/**
	 * The whole reply is handed to VectorBulletinNotice, not its first property. A reply that is
	 * not a SoapObject throws ClassCastException.
	 */
	@Override
	protected Object toResponseObject(Object response) {
		return new VectorBulletinNotice((SoapObject) response);
	}

}

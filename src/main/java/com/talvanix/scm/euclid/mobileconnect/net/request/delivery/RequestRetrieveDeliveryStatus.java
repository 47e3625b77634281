/*
 * Builds the SOAP call for Method.retrieveDeliveryStatus using the same seven filters as the
 * delivery-request lookup. The constructor stores them, setOutputSoapObject writes them as named
 * properties before attaching the request to the envelope, and toResponseObject turns the reply
 * into a VectorDeliveryStatusData. Only the method and the response type differ from the
 * delivery-request lookup.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryStatusData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrieveDeliveryStatus extends RequestDeliveryABS {

	private String deliveryDirection;
	private String deliveryDateFrom;
	private String deliveryDateTo;
	private String customerId;
	private String brandId;
	private String storeId;
	private String waybillNumber;

	public RequestRetrieveDeliveryStatus(String deliveryDirection, String deliveryDateFrom, String deliveryDateTo,
			String customerId, String brandId, String storeId, String waybillNumber) {
		super(Method.retrieveDeliveryStatus);

		this.deliveryDirection = deliveryDirection;
		this.deliveryDateFrom = deliveryDateFrom;
		this.deliveryDateTo = deliveryDateTo;
		this.customerId = customerId;
		this.brandId = brandId;
		this.storeId = storeId;
		this.waybillNumber = waybillNumber;
	}

	@Override
	protected final void setOutputSoapObject(SoapSerializationEnvelope soapEnvelope, SoapObject request) {
		// Property names are the wire parameter names, so renaming a field must not change these
		// strings.
		request.addProperty("deliveryDirection", this.deliveryDirection);
		request.addProperty("deliveryDateFrom", this.deliveryDateFrom);
		request.addProperty("deliveryDateTo", this.deliveryDateTo);
		request.addProperty("customerId", this.customerId);
		request.addProperty("brandId", this.brandId);
		request.addProperty("storeId", this.storeId);
		request.addProperty("waybillNumber", this.waybillNumber);
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected final Object toResponseObject(Object result) {
		// Wraps the full reply object; a non-SoapObject reply throws ClassCastException at the
		// cast.
		return new VectorDeliveryStatusData((SoapObject) result);
	}

}

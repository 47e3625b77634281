/*
 * Builds the SOAP call for Method.retrieveDeliveryRequest. The constructor captures seven filter
 * strings, and setOutputSoapObject copies them into the request as named properties and attaches
 * it to the envelope. toResponseObject wraps the raw reply in a VectorDeliveryRequestData. Fields
 * are set once in the constructor and only read afterwards.
 */
package com.talvanix.scm.euclid.mobileconnect.net.request.delivery;

import com.talvanix.scm.euclid.mobileconnect.model.VectorDeliveryRequestData;
import com.talvanix.scm.euclid.mobileconnect.net.Method;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RequestRetrieveDeliveryRequest extends RequestDeliveryABS {

	private String deliveryDirection;
	private String deliveryDateFrom;
	private String deliveryDateTo;
	private String customerId;
	private String brandId;
	private String storeId;
	private String waybillNumber;

	public RequestRetrieveDeliveryRequest(String deliveryDirection, String deliveryDateFrom, String deliveryDateTo,
			String customerId, String brandId, String storeId, String waybillNumber) {
		super(Method.retrieveDeliveryRequest);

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
		// Each property name is the parameter name the service sees, so the strings must match its
		// spelling exactly.
		request.addProperty("deliveryDirection", this.deliveryDirection);
		request.addProperty("deliveryDateFrom", this.deliveryDateFrom);
		request.addProperty("deliveryDateTo", this.deliveryDateTo);
		request.addProperty("customerId", this.customerId);
		request.addProperty("brandId", this.brandId);
		request.addProperty("storeId", this.storeId);
		request.addProperty("waybillNumber", this.waybillNumber);
		// The envelope is set only after all seven properties are added, so it carries the
		// complete request.
		soapEnvelope.setOutputSoapObject(request);
	}

	@Override
	protected final Object toResponseObject(Object result) {
		// The whole reply is handed over without unwrapping; a reply that is not a SoapObject
		// makes the cast throw ClassCastException.
		return new VectorDeliveryRequestData((SoapObject) result);
	}

}

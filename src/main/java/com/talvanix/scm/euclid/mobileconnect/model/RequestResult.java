/*
 * Carries the outcome of a SOAP service call: a message and two boolean flags. The SoapObject
 * constructor reads each field by its wire name, and the KvmSerializable methods expose the same
 * three fields by index 0 to 2 with matching names and types, so ksoap2 can write the object back
 * out.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class RequestResult implements KvmSerializable {
	public String message;
	public boolean processResult;
	public boolean processResultSpecified;

	public RequestResult() {
		super();
	}

	/**
	 * A missing or null property leaves the field at its default (null or false); a SoapPrimitive
	 * is read through toString, and Boolean.parseBoolean gives true only for "true" in any case,
	 * so any other text becomes false.
	 */
	public RequestResult(SoapObject soapObject) {
		if (soapObject == null) {
			return;
		}

		if (soapObject.hasProperty("message")) {
			Object obj = soapObject.getProperty("message");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				message = j.toString();
			} else if (obj != null && obj instanceof String) {
				message = (String) obj;
			}
		}

		if (soapObject.hasProperty("processResult")) {
			Object obj = soapObject.getProperty("processResult");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				processResult = Boolean.parseBoolean(j.toString());
			} else if (obj != null && obj instanceof Boolean) {
				processResult = (Boolean) obj;
			}
		}

		if (soapObject.hasProperty("processResultSpecified")) {
			Object obj = soapObject.getProperty("processResultSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				processResultSpecified = Boolean.parseBoolean(j.toString());
			} else if (obj != null && obj instanceof Boolean) {
				processResultSpecified = (Boolean) obj;
			}
		}

	}

	/**
	 * Index order must match getPropertyInfo and getPropertyCount; any index outside 0 to 2
	 * returns null.
	 */
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return message;
		case 1:
			return processResult;
		case 2:
			return processResultSpecified;
		}
		return null;
	}

	public int getPropertyCount() {
		return 3;
	}

	/**
	 * Names here are the wire names used when serializing, and the types must agree with the
	 * values getProperty returns at the same index.
	 */
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "message";
			break;
		case 1:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "processResult";
			break;
		case 2:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "processResultSpecified";
			break;
		}
	}

	public void setProperty(int index, Object value) {
	}

	@Override
    public String toString() {
        return "RequestResult [message=" + message + ", processResult=" + processResult
                + ", processResultSpecified=" + processResultSpecified + "]";
    }

}

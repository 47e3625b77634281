/*
 * Carries the outcome of a single SOAP transaction: a message, two boolean flags and a returned
 * string value. The SoapObject constructor fills each field from its wire property, and the
 * KvmSerializable methods map the same four fields to indexes 0 to 3 so ksoap2 can serialize them.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class SingleTransactionResult implements KvmSerializable {
	public String message;
	public boolean processResult;
	public boolean processResultSpecified;
	/**
	 * Filled from and written as the wire property "returnValue"; the field name differs from the
	 * wire name.
	 */
	public String returnValueField;

	public SingleTransactionResult() {
		super();
	}

	/**
	 * Each property is optional: when absent or null the field keeps its default; SoapPrimitive
	 * values are converted through toString, and booleans through Boolean.parseBoolean, so for
	 * example "TRUE" gives true and "1" gives false.
	 */
	public SingleTransactionResult(SoapObject soapObject) {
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

		if (soapObject.hasProperty("returnValue")) {
			Object obj = soapObject.getProperty("returnValue");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				returnValueField = j.toString();
			} else if (obj != null && obj instanceof String) {
				returnValueField = (String) obj;
			}
		}

	}

	/**
	 * Indexes must stay aligned with getPropertyInfo; 3 returns returnValueField, and anything
	 * outside 0 to 3 returns null.
	 */
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return message;
		case 1:
			return processResult;
		case 2:
			return processResultSpecified;
		case 3:
			return returnValueField;
		}
		return null;
	}

	/**
	 * Must equal the number of indexes handled by getProperty and getPropertyInfo, or ksoap2 would
	 * skip or misname fields.
	 */
	public int getPropertyCount() {
		return 4;
	}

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
		// The field returnValueField is published under the wire name "returnValue", matching what
		// the constructor reads.
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "returnValue";
			break;			
		}
	}

	public void setProperty(int index, Object value) {
	}

	@Override
	public String toString() {
		return "SingleTransactionResult [message=" + message + ", processResult=" + processResult
				+ ", processResultSpecified=" + processResultSpecified + ", returnValueField=" + returnValueField + "]";
	}
	
	
}

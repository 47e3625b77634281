/*
 * Pairs a waybill number string with an untyped attached object.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

public class WaybillData {
	public String waybillNumber;

	public Object obj;
}

/*
 * Distinct integer request codes: detail screens use 0, 1 and 10 to 12, scanner settings use 20
 * and 21, so no two codes collide.
 */
package com.talvanix.scm.euclid.mobileconnect.defined;

public class RequestCode {
	
	public static final int DELIVERY_DETAIL = 0;
	public static final int WAYBILL_DETAIL = 1;
	public static final int DELIVERY_TO_DETAIL = 10;
	public static final int LOAD_UNLOAD_DETAIL = 11;
	
	public static final int PICKUP_DETAIL = 12;
	
	public static final int SCANNER_ENABLE = 20;
	public static final int SCANNER_DEVICE_LIST = 21;
}

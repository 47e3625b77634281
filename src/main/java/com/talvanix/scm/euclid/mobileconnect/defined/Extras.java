package com.talvanix.scm.euclid.mobileconnect.defined;

/**
 * Intent extra keys. Sender and receiver must use the same constant, because a changed string
 * leaves the receiver finding nothing under its key.
 */
public class Extras {
	
	/** fragment scene */
	public static final String SCENE = "SCENE";

	/** scanner data */
	public static final String DATA = "DATA";
	
	/** Store type 인 점포 이름을 전달하기 위함*/
	public static final String STORE = "STORE";
	
	/** delivery number */
	public static final String DELIVERY_NUMBER = "DELIVERY_NUMBER";
	/** pickup number */
	public static final String PICKUP_NUMBER = "PICKUP_NUMBER";
	/** waybill number */
	public static final String WAYBILL_NUMBER = "WAYBILL_NUMBER";
	/** 유형(ex. 배송, 픽업,) */
	public static final String DELIVERY_MODIFY ="DELIVERY_MODIFY";
	
	/** 서명 유형 */
	public static final String SIGNATURE_TYPE = "SIGNATURE_TYPE"; 
	public static final String LOAD_UNLOAD_TYPE = "LOAD_UNLOAD_TYPE"; 
}

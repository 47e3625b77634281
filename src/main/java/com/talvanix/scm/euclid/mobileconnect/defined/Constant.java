package com.talvanix.scm.euclid.mobileconnect.defined;

/**
 * These counts are exact scan-code lengths. PackingType reuses the pouch, box and product counts,
 * so changing them changes how scanned codes are classified.
 */
public class Constant {

	/** SPLASH 화면 지속 시간*/
	public static final long SPLASH_DURATION = 2000;
	
	/** 스캔 코드 자릿수 - 행낭 */
	public static final int SCANCODE_DIGIT_COUNT_EX = 9;
	
	/** 스캔 코드 자릿수 - BR */
	public static final int SCANCODE_DIGIT_COUNT_BR = 10;
	
	/** 스캔 코드 자릿수 - 송장 (ex. 상품 바코드) */
	public static final int SCANCODE_DIGIT_COUNT_WAYBILL = 13;
	
	/** 스캔 코드 자릿수 - 파우치 */
	public static final int SCANCODE_DIGIT_COUNT_POUCH = 6;

	/** 스캔 코드 자릿수 - 박스 */
	public static final int SCANCODE_DIGIT_COUNT_BOX = 13;
	
	/** 스캔 코드 자릿수 - 상품 */
	public static final int SCANCODE_DIGIT_COUNT_PRODUCT = 13;
	
	/** 스캔 코드 자릿수 - 배송 번호 */
	public static final int SCANCODE_DIGIT_COUNT_SHIPTMENT = 11;
	
	public static final int DIGIT_COUNT_STORE = 6;
	
	/** 송장 작성 화면 - 고객 요청 반영 버튼 클릭시 출력할 요청일자 자릿수 */
	public static final int WAYBILL_REQUEST_WISH_DATE = 2;
	
}

package com.talvanix.scm.euclid.mobileconnect.provider;

import android.provider.BaseColumns;

/**
 * Columns shared by all four load/unload tables; BaseColumns supplies _ID, which is "_id".
 */
public interface LoadUnloadColumns extends BaseColumns {
	/**
	 * 작업자 소속 코드(00 - 고객 , 01 - 지점 , 02 - 소통센터, 03 - 물류 c, 04 - 물류 p)
	 * <P>Type: TEXT</P>
	 */
	static final String DELIVERY_BRANCH_NUMBER = "deliveryBranchNumber";
	/**
	 * 보내는 고객코드 + 보내는지점코드 + 받는 고객코드 + 받는지점코드
	 * <P>Type: TEXT</P>
	 */
	static final String CODE = "code";
	/**
	 * Load/Unload Create 타입
	 * <P>Type: TEXT</P>
	 */
	static final String CREATE_TYPE = "createType";
	/**
	 * 상차/하차 작업 완료 일시
	 * <P>Type: DATE</P>
	 */
	static final String DATE = "date";
	/**
	 * 자사, 타사 코드
	 * <P>Type: TEXT</P>
	 */
	static final String PACKING_TYPE = "packingType";
	
	/**
	 * 1. DT (Direct Trans) : 딜리버리 -> 딜리버리 직접 상차 (배송)
	 * 2. WC (CW / WD) : C-WHSE에 상차 (CW)과 C-WHSE에서 배송팀이 D-WHSE로 이동하는 resi바코드 상차 (배송)
	 * 3. WH (WWH) : 지점 W-HSE에 상차 (배송)
	 * 4. W (Whse Transfer) : 물류 센터에서 덕평 의왕간 이동 시 사용, 지점 WHSE상차 중계점 (배송)
	 * 5. BT (Box Transfer) : 박스 상태로 고객한테 간다. (배송)
	 * 6. MW1, MW2 : 지방소포 - 시화
	 */
	static final String DELIVERY_TYPE = "deliveryType";
	/**
	 * 송장 번호
	 * <P>String</P>
	 */
	static final String WAYBILL_NUMBER = "waybillNumber";
	
	/**
	 * 보내는 고객코드
	 * <P>String</P>
	 */
	static final String SENDER_CUSTOMER_ID = "senderCustomerID";
	/**
	 * 보내는 브랜드코드
	 * <P>String</P>
	 */
	static final String SENDER_BRAND_ID = "senderBrandID";
	/**
	 * 보내는 지점코드
	 * <P>String</P>
	 */
	static final String SENDER_STORE_ID = "senderStoreID";
	static final String SENDER_STORE = "senderStore";
	/**
	 * 보내는 지점이름(한글)
	 * <P>String</P>
	 */
	static final String SENDER_STORE_NAME = "senderStoreName";
	/**
	 * 받는 고객코드
	 * <P>String</P>
	 */
	static final String RECIPIENT_CUSTOMER_ID = "recipientCustomerID";
	/**
	 * 받는 브랜드코드
	 * <P>String</P>
	 */
	static final String RECIPIENT_BRAND_ID = "recipientBrandID";
	/**
	 * 받는 지점코드
	 * <P>String</P>
	 */
	static final String RECIPIENT_STORE_ID = "recipientStoreID";
	/**
	 * 받는 지점 코드+지점한글이름 str
	 */
	static final String RECIPIENT_STORE = "recipientStore";
	/**
	 * 받는 지점이름(한글)
	 * <P>String</P>
	 */
	static final String RECIPIENT_STORE_NAME = "recipientStoreName";
}

/*
 * Enums naming the business categories used across screens, a few of which carry extra data.
 * LoadUnloadType pairs a string resource with a TransactionProvider content URI. WorkLocationType,
 * DeliveyType and PackingType each hold a string resource id, and PackingType also holds its
 * scan-code digit count from Constant. PackingType can pick a type from a scanned code's length,
 * or map a stored type name back to its label resource.
 */
package com.talvanix.scm.euclid.mobileconnect.defined;

import android.net.Uri;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.provider.TransactionProvider;

/**
 * 업무 처리에 사용하는 각종 enum 정보
 */
public class Type {

	public enum Scene {CREATE, DETAIL, MODIFY}
	
	public enum UserType {INNER, CUSTOMER, DELIVERY}
	
	public enum DeliveryDirection {Y, N}
	
	/** 수하인 / 송하인 구분 */
	public enum StoreType {RECIPIENT, SENDER}
	
	public enum DeliveryMenuType {PICKUP, DELIVERY, LOAD_UNLOAD }
	
	/**
	 * Each constant ties its label resource to the TransactionProvider content URI for that kind
	 * of load or unload.
	 */
	public enum LoadUnloadType {
			DeliveryLoad(R.string.load_sub, TransactionProvider.CONTENT_DELIVERY_LOAD_URI), 
			DeliveryUnload(R.string.unload_sub, TransactionProvider.CONTENT_DELIVERY_UNLOAD_URI),
			WhseLoad(R.string.load_hub, TransactionProvider.CONTENT_WHSE_LOAD_URI), 
			WhseUnload(R.string.unload_hub, TransactionProvider.CONTENT_WHSE_UNLOAD_URI)
			;
		private final int resId;
		private final Uri uri;
		private LoadUnloadType(int resId, Uri uri) {
			this.resId = resId;
			this.uri = uri;
		}
		public int getResId() {
			return resId;
		}
		public Uri getUri() {
			return uri;
		}
	}
	public enum RequestDeliveryState {REGISTRATION, MODIFY}
	
	public enum SignatureType {PICKUP, DELIVERY, WHSE_LOAD}
	
	/** 생성자 유형 */
	public enum CreateType {HD, MN}
	
	public enum UnloadType {
		/** 입고 */
		WHSE,
		/** 수거 */
		PU
	}
	
	public enum LoadType {
		/** 출고 */
		WHSE,
		/** 배송 */
		DELIV 
	}
	
	/** 작업 위치 */
	public enum WorkLocationType {
		WH(R.string.type_worklocation_wh),
		HT(R.string.type_worklocation_ht),
		CT(R.string.type_worklocation_ct)
		;
		
		private final int resId;
		
		private WorkLocationType(int resId) {
			this.resId = resId;
		}
		
		public int getResId() {
			return resId;
		}
	}
	
	/** 배송 유형 */
	public enum DeliveyType {
		RT(R.string.box_rt),
		DD(R.string.box_direct)
		;
		
		private final int resId;
		
		private DeliveyType(int resId) {
			this.resId = resId;
		}
		
		public int getResId() {
			return resId;
		}
	}
	
	/** 포장 유형 */
	public enum PackingType {
		
		P(R.string.pouch, Constant.SCANCODE_DIGIT_COUNT_POUCH),
		B(R.string.box, Constant.SCANCODE_DIGIT_COUNT_BOX),
		M(R.string.product, Constant.SCANCODE_DIGIT_COUNT_PRODUCT);
		
		private final int resId;
		
		/** 스캔 코드 자릿수 */
		private final int digitCount;
		
		private PackingType(int resId, int digitCount) {
			this.resId = resId;
			this.digitCount = digitCount;
		}
		
		public int getDigitCount() {
			return this.digitCount;
		}
		
		public int getResId() {
			return resId;
		}
		
		/** 코드 자릿수로 유형 검색 */
		public static PackingType getType(String scancode) {
			// Only length decides, and only between P and B. A code longer than the pouch count of
			// 6, such as a 13-digit box code, yields B, and 6 characters or fewer yields P. M is
			// never returned, and a null scancode throws.
			return (scancode.length() > P.getDigitCount()) ? B : P;
		}
		
		/** 코드로 유형 이름 검색 */
		public static int getTypeName(String type) {
			// Matches the exact enum name, so "B" gives the box resource. Lowercase, unknown or
			// empty input gives 0, and a null type throws.
			return type.equals(P.name()) ? P.resId
					: type.equals(B.name()) ? B.resId
					: type.equals(M.name()) ? M.resId
					: 0;
		}
	}
	
	public enum ItemContainingFlag {Y, N}

}

package com.talvanix.scm.euclid.mobileconnect.provider;

/**
 * Columns found only in the two delivery tables; the warehouse tables use WHSE_NO instead.
 */
public interface DeliveryLoadUnloadColumns extends LoadUnloadColumns {
	/**
	 * 동일 qrcode 구별, "LOAD" / "UNLOAD"
	 * <P>Type: TEXT</P>
	 */
	static final String TYPE = "type";
	
	/**
	 * 작업자 이름
	 * <P>Type: TEXT</P>
	 */
	static final String WORKER_NAME = "workerName";
}

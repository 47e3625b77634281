package com.talvanix.scm.euclid.mobileconnect.provider;

/**
 * Columns found only in the two warehouse tables.
 */
public interface WhseLoadUnloadColumns extends LoadUnloadColumns {
	/**
	 * 상.하차 지점번호
	 * <P>Type: TEXT</P>
	 */
	static final String WHSE_NO = "whseNo";
}

/*
 * RuntimeException that logs its text at error level when constructed; the text is not passed on,
 * so getMessage() returns null.
 */
package com.talvanix.scm.euclid.mobileconnect.exception;

import android.util.Log;

/**
 * 생성 시 에러 메시지를 로그로 남기는 RuntimeException
 */
public class DebugException extends RuntimeException {

	private static final long serialVersionUID = -7446506255012834342L;
	
	private static final String TAG = DebugException.class.getSimpleName();
	
	public DebugException(String error) {
		Log.e(TAG, error);
	}
}

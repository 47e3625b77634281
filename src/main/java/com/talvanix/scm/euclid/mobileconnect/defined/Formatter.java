package com.talvanix.scm.euclid.mobileconnect.defined;

import android.util.Log;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Formatter {
	
	public static final SimpleDateFormat DATE_DISPLAY = new SimpleDateFormat("yyyy/MM/dd", Locale.KOREA);
	public static final SimpleDateFormat DATE_SERVER = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
	public static final SimpleDateFormat DATETIME_SERVER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
	/**
	 * Uses the device default locale, so grouping separators in toNumber output and toInteger
	 * input follow device settings.
	 */
	public static final NumberFormat NUMBER = NumberFormat.getNumberInstance();

	/**
	 * 오늘 날짜 for display
	 */
	public static final String todayForDisplay() {
		return DATE_DISPLAY.format(new Date());
	}

	/**
	 * 오늘 날짜 for server
	 */
	public static final String todayForServer() {
		return DATE_SERVER.format(new Date());
	}

	/**
	 * 현재 일시 for server
	 */
	public static final String nowForServer() {
		return DATETIME_SERVER.format(new Date());
	}

	/**
	 * 특정일자를 Display 용 포맷으로 변환
	 */
	public static final String toDisplay(long millisecond) {
		// The long is boxed and read as epoch milliseconds.
		return DATE_DISPLAY.format(millisecond);
	}

	/**
	 * 특정일자를 Server 용 포맷으로 변환
	 */
	public static final String toServer(long millisecond) {
		return DATE_SERVER.format(millisecond);
	}

	/**
	 * Display 날짜 포맷을 Server 용 포맷으로 변환
	 */
	public static final String convertDateDisplayToServer(String target) {
		// If parsing fails, the input comes back unchanged, so a caller can receive the display
		// form instead of the server form.
		String result = target;

		try {
			Date date = DATE_DISPLAY.parse(target);
			result = DATE_SERVER.format(date);
			Log.d("Formatter", "convertDateDisplayToRequest >>> " + target + " -> " + result);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Server 날짜 포맷을 Display 용 포맷으로 변환
	 */
	public static final String convertDateServerToDisplay(String target) {
		String result = target;

		try {
			Date date = DATE_SERVER.parse(target);
			result = DATE_DISPLAY.format(date);
			Log.d("Formatter", "convertDateServerToDisplay >>> " + target + " -> " + result);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 숫자를 세자리 콤마 형식으로 변환
	 */
	public static final String toNumber(int value) {
		return NUMBER.format(value);
	}
	
	/**
	 * string to integer
	 * 
	 * @return error case : -1
	 */
	public static final int toInteger(String value) {
		// -1 marks failure, including null or unparsable input, so a real -1 looks the same as an
		// error. Parsing reads only the leading number, so "12ab" gives 12.
		int result = -1;
		
		try {
			// Accepts the grouped form that toNumber produces, e.g. "1,234" gives 1234 where the
			// locale groups with commas.
			result = NUMBER.parse(value).intValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

}

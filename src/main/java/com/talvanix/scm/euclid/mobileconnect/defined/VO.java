/*
 * Value holders: Login pairs an immutable id and password, and Code builds random strings from a
 * character set.
 */
package com.talvanix.scm.euclid.mobileconnect.defined;

import java.util.Random;

public class VO {

	/** 로그인 UserName/PW Value Object */
	public static class Login {
		public final String id;
		public final String pw;

		public Login(String id, String pw) {
			this.id = id;
			this.pw = pw;
		}
	}
	
	/** 코드 생성기 (임시용) */
	public static class Code {
		/** 송장번호 생성기 */
		public static final String generatorWaybill() {
			return generator("0123456789abc");
		}
		
		/** 파우치 바코드번호 생성기 */
		public static final String generatorPouch() {
			return generator("0123456");
		}
		
		/**
		 * Draws code.length() characters, with repeats allowed, from code itself. For example,
		 * "0123456" gives a 7-character string such as "3306615", and an empty code gives an empty
		 * string.
		 */
		public static final String generator(String code) {
			StringBuilder random = new StringBuilder();
			Random r = new Random();
	        int count = code.length();
	        
	        for (int i = 0; i < count; i++) {
	        	random.append(code.charAt(r.nextInt(count)));
	        }
	        
			return random.toString();
		}
	}
	
}

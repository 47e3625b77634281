/*
 * Holds one notice post: its subject, content, post date and poster's name as strings, the post
 * and poster identifiers as ints, and a boolean flag beside each identifier. The SoapObject
 * constructor fills the fields from a ksoap2 response, converting text to int or boolean where
 * needed. getProperty, getPropertyInfo and getPropertyCount expose the eight fields by index 0 to
 * 7, in declaration order, for serialization. The numeric and flag fields default to 0 and false
 * when absent, so a missing value cannot be told apart from a real zero or false.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/***************************************************************************/
// Description : 공지사항 정보
/***************************************************************************/
public class BulletinNotice implements KvmSerializable {
	public String articleContent;
	public String articleSubject;
	public String postDate;
	/**
	 * postId and postUserId are primitives, so getProperty hands them out boxed as Integer, and it
	 * hands out the flags as Boolean.
	 */
	public int postId;
	/**
	 * Each Specified flag is read from its own property and set independently of the identifier
	 * before it. The constructor never derives it from whether postId was present.
	 */
	public boolean postIdSpecified;
	public int postUserId;
	public boolean postUserIdSpecified;
	public String postUserName;

	public BulletinNotice() {

	}

	/**
	 * String fields follow the same rule as the other models: an exact SoapPrimitive is taken
	 * through toString, a String is taken as is, and anything else leaves the field null.
	 */
	public BulletinNotice(SoapObject soapObject) {
		if (soapObject != null) {
			Object property;
			if (soapObject.hasProperty("articleContent")) {
				property = soapObject.getProperty("articleContent");
				if (property != null
						&& property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					this.articleContent = j.toString();
				} else if (property != null && property instanceof String) {
					this.articleContent = (String) property;
				}
			}
			if (soapObject.hasProperty("articleSubject")) {
				property = soapObject.getProperty("articleSubject");
				if (property != null
						&& property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					this.articleSubject = j.toString();
				} else if (property != null && property instanceof String) {
					this.articleSubject = (String) property;
				}
			}
			if (soapObject.hasProperty("postDate")) {
				property = soapObject.getProperty("postDate");
				if (property != null
						&& property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					this.postDate = j.toString();
				} else if (property != null && property instanceof String) {
					this.postDate = (String) property;
				}
			}
			if (soapObject.hasProperty("postId")) {
				property = soapObject.getProperty("postId");
				// Text such as "42" becomes 42, but empty or non-numeric text makes
				// Integer.parseInt throw NumberFormatException out of the constructor. A Number
				// value is narrowed with intValue, so any fraction is dropped.
				if (property != null
						&& property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					this.postId = Integer.parseInt(j.toString());
				} else if (property != null && property instanceof Number) {
					this.postId = ((Number) property).intValue();
				}
			}
			if (soapObject.hasProperty("postIdSpecified")) {
				property = soapObject.getProperty("postIdSpecified");
				// Boolean.parseBoolean yields true only for "true" in any letter case, so text
				// such as "1" or "yes" gives false without an error.
				if (property != null
						&& property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					this.postIdSpecified = Boolean
							.parseBoolean(j.toString());
				} else if (property != null && property instanceof Boolean) {
					this.postIdSpecified = (Boolean) property;
				}
			}
			if (soapObject.hasProperty("postUserId")) {
				property = soapObject.getProperty("postUserId");
				if (property != null
						&& property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					this.postUserId = Integer.parseInt(j.toString());
				} else if (property != null && property instanceof Number) {
					this.postUserId = ((Number) property).intValue();
				}
			}
			if (soapObject.hasProperty("postUserIdSpecified")) {
				property = soapObject.getProperty("postUserIdSpecified");
				if (property != null
						&& property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					this.postUserIdSpecified = Boolean.parseBoolean(j.toString());
				} else if (property != null && property instanceof Boolean) {
					this.postUserIdSpecified = (Boolean) property;
				}
			}
			if (soapObject.hasProperty("postUserName")) {
				property = soapObject.getProperty("postUserName");
				if (property != null
						&& property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					this.postUserName = j.toString();
				} else if (property != null && property instanceof String) {
					this.postUserName = (String) property;
				}
			}
		}
	}

	/**
	 * Indexes 0 to 7 match getPropertyInfo case for case, and any other index returns null.
	 */
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return articleContent;
		case 1:
			return articleSubject;
		case 2:
			return postDate;
		case 3:
			return postId;
		case 4:
			return postIdSpecified;
		case 5:
			return postUserId;
		case 6:
			return postUserIdSpecified;
		case 7:
			return postUserName;
		default:
			break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 8;
	}

	/**
	 * The types here must agree with the field types: INTEGER_CLASS for indexes 3 and 5,
	 * BOOLEAN_CLASS for 4 and 6, and STRING_CLASS otherwise. Unmatched indexes leave info
	 * unchanged.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "articleContent";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "articleSubject";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "postDate";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "postId";
			break;
		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "postIdSpecified";
			break;
		case 5:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "postUserId";
			break;
		case 6:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "postUserIdSpecified";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "postUserName";
			break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {

	}

}

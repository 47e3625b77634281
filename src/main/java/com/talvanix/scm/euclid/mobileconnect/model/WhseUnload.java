/*
 * WhseUnload holds one warehouse unload record and moves it to and from ksoap2 SOAP messages. It
 * has twenty properties: an int transaction number, a boolean flag paired with it, and eighteen
 * strings. The SoapObject constructor reads each property by its wire name. For outgoing messages,
 * getPropertyCount, getPropertyInfo and getProperty describe the same twenty properties by index 0
 * to 19. The wire names in the constructor and in getPropertyInfo must stay identical, and the
 * index order must match between getProperty and getPropertyInfo, or values come out under the
 * wrong name or type.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class WhseUnload implements KvmSerializable, Cloneable {
	/**
	 * Defaults to 0 when the record is built empty or the response lacks "TXNNo". It is read and
	 * written under that capitalised wire name, not the field's own spelling.
	 */
	public int tXNNo;

	/**
	 * Sent and read as "TXNNoSpecified" at index 1, next to the number it goes with, and defaults
	 * to false. The class itself never links this flag to tXNNo; callers set each one on their
	 * own.
	 */
	public boolean tXNNoSpecified;

	public String deliveryBranchNumber;

	public String doorNo;

	public String packingType;

	/**
	 * The field name is also the wire name used in both the constructor and getPropertyInfo index
	 * 5, so renaming the field alone changes nothing on the wire, but changing either string
	 * breaks the match with the service.
	 */
	public String pakingNumber;

	public String transPortUnitNumber;

	public String unloadCreateType;

	public String unloadDate;

	public String waybillNumber;

	public String whseNo;

	public String delivType;

	public String senderCustomerID;

	public String senderBrandID;

	public String senderStoreID;

	public String senderStoreName;

	public String recipientCustomerID;

	public String recipientBrandID;

	public String recipientStoreID;

	public String recipientStoreName;

	/**
	 * Leaves every string null, tXNNo at 0 and tXNNoSpecified false, ready for the caller to fill
	 * before sending.
	 */
	public WhseUnload() {
	}

	public WhseUnload(SoapObject soapObject) {
		// A null response yields the same all-default state as the no-arg constructor rather than
		// throwing.
		if (soapObject == null)
			return;
		// A missing or null property keeps the default. A SoapPrimitive is parsed from its text,
		// for example text "42" gives 42, while text that is not an integer, such as "abc", makes
		// Integer.parseInt throw NumberFormatException out of the constructor. An already decoded
		// Number is narrowed with intValue. The class check is exact equality, so only
		// SoapPrimitive itself takes the parse branch.
		if (soapObject.hasProperty("TXNNo")) {
			Object obj = soapObject.getProperty("TXNNo");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				tXNNo = Integer.parseInt(j.toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				tXNNo = ((Number) obj).intValue();
			}
		}
		// Boolean.parseBoolean accepts "true" in any letter case, so "TRUE" gives true, while "1"
		// or "yes" give false. A value of any other type leaves the flag false.
		if (soapObject.hasProperty("TXNNoSpecified")) {
			Object obj = soapObject.getProperty("TXNNoSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				tXNNoSpecified = Boolean.parseBoolean(j.toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				tXNNoSpecified = (Boolean) obj;
			}
		}
		// Every remaining string property follows this pattern: a SoapPrimitive gives its text, a
		// plain String is used directly, and anything else, such as a nested SoapObject, leaves
		// the field null. An empty element still arrives as a primitive, so the result may be an
		// empty string rather than null.
		if (soapObject.hasProperty("deliveryBranchNumber")) {
			Object obj = soapObject.getProperty("deliveryBranchNumber");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				deliveryBranchNumber = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				deliveryBranchNumber = (String) obj;
			}
		}
		if (soapObject.hasProperty("doorNo")) {
			Object obj = soapObject.getProperty("doorNo");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				doorNo = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				doorNo = (String) obj;
			}
		}
		if (soapObject.hasProperty("packingType")) {
			Object obj = soapObject.getProperty("packingType");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				packingType = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				packingType = (String) obj;
			}
		}
		if (soapObject.hasProperty("pakingNumber")) {
			Object obj = soapObject.getProperty("pakingNumber");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				pakingNumber = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				pakingNumber = (String) obj;
			}
		}
		if (soapObject.hasProperty("transPortUnitNumber")) {
			Object obj = soapObject.getProperty("transPortUnitNumber");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				transPortUnitNumber = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				transPortUnitNumber = (String) obj;
			}
		}
		if (soapObject.hasProperty("unloadCreateType")) {
			Object obj = soapObject.getProperty("unloadCreateType");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				unloadCreateType = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				unloadCreateType = (String) obj;
			}
		}
		if (soapObject.hasProperty("unloadDate")) {
			Object obj = soapObject.getProperty("unloadDate");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				unloadDate = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				unloadDate = (String) obj;
			}
		}
		if (soapObject.hasProperty("waybillNumber")) {
			Object obj = soapObject.getProperty("waybillNumber");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				waybillNumber = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				waybillNumber = (String) obj;
			}
		}
		if (soapObject.hasProperty("whseNo")) {
			Object obj = soapObject.getProperty("whseNo");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				whseNo = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				whseNo = (String) obj;
			}
		}
		if (soapObject.hasProperty("delivType")) {
			Object obj = soapObject.getProperty("delivType");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				delivType = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				delivType = (String) obj;
			}
		}
		if (soapObject.hasProperty("senderCustomerID")) {
			Object obj = soapObject.getProperty("senderCustomerID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				senderCustomerID = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				senderCustomerID = (String) obj;
			}
		}
		if (soapObject.hasProperty("senderBrandID")) {
			Object obj = soapObject.getProperty("senderBrandID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				senderBrandID = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				senderBrandID = (String) obj;
			}
		}
		if (soapObject.hasProperty("senderStoreID")) {
			Object obj = soapObject.getProperty("senderStoreID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				senderStoreID = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				senderStoreID = (String) obj;
			}
		}
		if (soapObject.hasProperty("senderStoreName")) {
			Object obj = soapObject.getProperty("senderStoreName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				senderStoreName = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				senderStoreName = (String) obj;
			}
		}
		if (soapObject.hasProperty("recipientCustomerID")) {
			Object obj = soapObject.getProperty("recipientCustomerID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				recipientCustomerID = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				recipientCustomerID = (String) obj;
			}
		}
		if (soapObject.hasProperty("recipientBrandID")) {
			Object obj = soapObject.getProperty("recipientBrandID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				recipientBrandID = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				recipientBrandID = (String) obj;
			}
		}
		if (soapObject.hasProperty("recipientStoreID")) {
			Object obj = soapObject.getProperty("recipientStoreID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				recipientStoreID = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				recipientStoreID = (String) obj;
			}
		}
		if (soapObject.hasProperty("recipientStoreName")) {
			Object obj = soapObject.getProperty("recipientStoreName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				recipientStoreName = j.toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				recipientStoreName = (String) obj;
			}
		}
	}

	/**
	 * The index order here must match getPropertyInfo, because ksoap2 pairs the value at index i
	 * with the name and type reported for the same i. The int and boolean come back boxed as
	 * Integer and Boolean. Any index outside 0 to 19 returns null.
	 */
	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return this.tXNNo;
		case 1:
			return this.tXNNoSpecified;
		case 2:
			return this.deliveryBranchNumber;
		case 3:
			return this.doorNo;
		case 4:
			return this.packingType;
		case 5:
			return this.pakingNumber;
		case 6:
			return this.transPortUnitNumber;
		case 7:
			return this.unloadCreateType;
		case 8:
			return this.unloadDate;
		case 9:
			return this.waybillNumber;
		case 10:
			return this.whseNo;
		case 11:
			return this.delivType;
		case 12:
			return this.senderCustomerID;
		case 13:
			return this.senderBrandID;
		case 14:
			return this.senderStoreID;
		case 15:
			return this.senderStoreName;
		case 16:
			return this.recipientCustomerID;
		case 17:
			return this.recipientBrandID;
		case 18:
			return this.recipientStoreID;
		case 19:
			return this.recipientStoreName;
		}
		return null;
	}

	/**
	 * The value 20 must equal the number of cases in both switches, since the serializer asks for
	 * indexes 0 through count minus 1. Adding a property means raising this count and adding a
	 * case to each switch at the same index.
	 */
	@Override
	public int getPropertyCount() {
		return 20;
	}

	/**
	 * Only info.type and info.name are filled; the Hashtable argument is not consulted. An index
	 * outside 0 to 19 leaves info exactly as the caller passed it.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			// INTEGER_CLASS matches the boxed Integer returned for index 0, so the number is
			// written as an integer element rather than a string.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "TXNNo";
			break;
		case 1:
			// BOOLEAN_CLASS pairs with the Boolean returned for index 1.
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "TXNNoSpecified";
			break;
		case 2:
			// Indexes 2 through 19 are all declared as STRING_CLASS, matching the String fields
			// returned at the same indexes. A null field is therefore still described as a string
			// property.
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "deliveryBranchNumber";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "doorNo";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "packingType";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "pakingNumber";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "transPortUnitNumber";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "unloadCreateType";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "unloadDate";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "waybillNumber";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "whseNo";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "delivType";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderCustomerID";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderBrandID";
			break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderStoreID";
			break;
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderStoreName";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recipientCustomerID";
			break;
		case 17:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recipientBrandID";
			break;
		case 18:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recipientStoreID";
			break;
		case 19:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recipientStoreName";
			break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}

	/**
	 * Object.clone copies every field value into a new instance. Because the fields are an int, a
	 * boolean and immutable Strings, changing a field on the copy never affects the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}

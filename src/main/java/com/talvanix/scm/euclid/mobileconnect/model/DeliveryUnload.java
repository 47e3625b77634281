/*
 * Maps an unload record between ksoap2 SOAP objects and plain Java fields. Inbound, the SoapObject
 * constructor looks up each property by name and copies it into the matching field, parsing text
 * when the value arrives as a SoapPrimitive. Outbound, ksoap2 walks the indices below
 * getPropertyCount, asking getPropertyInfo for each wire name and type and getProperty for the
 * value, so these three methods must agree on one 0-to-18 index order. To build an instance for
 * sending, callers use the no-argument constructor and assign fields directly, as
 * LoadUnloadData.convertDeliveryUnload does.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * The public mutable fields are the whole state and there are no accessors, so both the
 * constructor and outside callers write the fields directly.
 */
public class DeliveryUnload implements KvmSerializable, Cloneable {
	/**
	 * Its wire name is "TXNNo". It stays 0 when that property is absent, because the SOAP
	 * constructor only assigns values that are present.
	 */
	public int tXNNo;
	/**
	 * Read from "TXNNoSpecified". It becomes true only when the text equals "true" ignoring case,
	 * so "1" or "yes" gives false.
	 */
	public boolean tXNNoSpecified;
	/**
	 * Each String field stays null until it is set. The SOAP constructor leaves it null when the
	 * property is missing or holds a type it does not handle.
	 */
	public String deliveryBranchNumber;
	public String packingNumber;
	public String packingType;
	public String unloadCreateType;
	public String unloadDate;
	public String unloadType;
	public String unloadWorkerName;
	public String waybillNumber;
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
	 * Leaves every field at its default (0, false or null) for callers that fill fields by hand
	 * before sending.
	 */
	public DeliveryUnload() {

	}

	/**
	 * Fills the fields from the properties present in the SOAP response.
	 */
	public DeliveryUnload(SoapObject soapObject) {
		// A null soapObject yields the same all-default instance as the no-argument constructor.
		if (soapObject != null) {
			// hasProperty guards each lookup, so a response that lacks a property leaves that
			// field untouched instead of failing.
			if (soapObject.hasProperty("TXNNo")) {
				Object obj = soapObject.getProperty("TXNNo");
				// The class comparison is an exact match, so only a plain SoapPrimitive takes the
				// text-parsing branch. A value that is already typed falls to the instanceof
				// branch.
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					// Integer.parseInt turns "42" into 42 but throws NumberFormatException on text
					// such as "12a". That exception aborts the whole constructor.
					this.tXNNo = Integer.parseInt(j.toString());
				} else if ((obj != null)
						&& (obj instanceof Number)) {
					// A Number that is not an Integer is narrowed by intValue, so 3.9 becomes 3.
					this.tXNNo = ((Number) obj).intValue();
				}
			}
			if (soapObject.hasProperty("TXNNoSpecified")) {
				Object obj = soapObject
						.getProperty("TXNNoSpecified");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					// Skipping null text keeps the field at its current value instead of passing
					// null to parseBoolean, which would give false.
					if (text != null) {
						this.tXNNoSpecified = Boolean.parseBoolean(text);
					}
				} else if ((obj != null)
						&& (obj instanceof Boolean)) {
					// Unboxes the Boolean. obj has already been checked for null, so this cannot
					// throw.
					this.tXNNoSpecified = (Boolean) obj;
				}
			}
			// Every String property from here on follows one pattern: SoapPrimitive text is copied
			// as is, a String is cast, and any other type, such as a nested SoapObject, is
			// ignored.
			if (soapObject.hasProperty("deliveryBranchNumber")) {
				Object obj = soapObject
						.getProperty("deliveryBranchNumber");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.deliveryBranchNumber = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.deliveryBranchNumber = ((String) obj);
				}
			}
			if (soapObject.hasProperty("packingNumber")) {
				Object obj = soapObject
						.getProperty("packingNumber");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.packingNumber = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.packingNumber = ((String) obj);
				}
			}
			if (soapObject.hasProperty("packingType")) {
				Object obj = soapObject
						.getProperty("packingType");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.packingType = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.packingType = ((String) obj);
				}
			}
			if (soapObject.hasProperty("unloadCreateType")) {
				Object obj = soapObject
						.getProperty("unloadCreateType");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.unloadCreateType = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.unloadCreateType = ((String) obj);
				}
			}
			// The date is kept as the raw text received, with no parsing or format check at this
			// point.
			if (soapObject.hasProperty("unloadDate")) {
				Object obj = soapObject.getProperty("unloadDate");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.unloadDate = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.unloadDate = ((String) obj);
				}
			}
			if (soapObject.hasProperty("unloadType")) {
				Object obj = soapObject.getProperty("unloadType");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.unloadType = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.unloadType = ((String) obj);
				}
			}
			if (soapObject.hasProperty("unloadWorkerName")) {
				Object obj = soapObject.getProperty("unloadWorkerName");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.unloadWorkerName = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.unloadWorkerName = ((String) obj);
				}
			}
			if (soapObject.hasProperty("waybillNumber")) {
				Object obj = soapObject
						.getProperty("waybillNumber");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.waybillNumber = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.waybillNumber = ((String) obj);
				}
			}
			if (soapObject.hasProperty("delivType")) {
				Object obj = soapObject
						.getProperty("delivType");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.delivType = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.delivType = ((String) obj);
				}
			}
			if (soapObject.hasProperty("senderCustomerID")) {
				Object obj = soapObject
						.getProperty("senderCustomerID");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.senderCustomerID = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.senderCustomerID = ((String) obj);
				}
			}
			if (soapObject.hasProperty("senderBrandID")) {
				Object obj = soapObject.getProperty("senderBrandID");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.senderBrandID = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.senderBrandID = ((String) obj);
				}
			}
			if (soapObject.hasProperty("senderStoreID")) {
				Object obj = soapObject
						.getProperty("senderStoreID");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.senderStoreID = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.senderStoreID = ((String) obj);
				}
			}
			if (soapObject.hasProperty("senderStoreName")) {
				Object obj = soapObject
						.getProperty("senderStoreName");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.senderStoreName = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.senderStoreName = ((String) obj);
				}
			}
			if (soapObject.hasProperty("recipientCustomerID")) {
				Object obj = soapObject.getProperty("recipientCustomerID");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.recipientCustomerID = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.recipientCustomerID = ((String) obj);
				}
			}
			if (soapObject.hasProperty("recipientBrandID")) {
				Object obj = soapObject.getProperty("recipientBrandID");
				if ((obj != null)
						&& (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.recipientBrandID = text;
					}
				} else if ((obj != null)
						&& (obj instanceof String)) {
					this.recipientBrandID = ((String) obj);
				}
			}
			if (soapObject.hasProperty("recipientStoreID")) {
				Object obj = soapObject
						.getProperty("recipientStoreID");
				if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.recipientStoreID = text;
					}
				} else if ((obj != null) && (obj instanceof String)) {
					this.recipientStoreID = ((String) obj);
				}
			}
			if (soapObject.hasProperty("recipientStoreName")) {
				Object obj = soapObject
						.getProperty("recipientStoreName");
				if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
					SoapPrimitive j = (SoapPrimitive) obj;
					String text = j.toString();
					if (text != null) {
						this.recipientStoreName = text;
					}
				} else if ((obj != null) && (obj instanceof String)) {
					this.recipientStoreName = ((String) obj);
				}
			}
		}
	}

	/**
	 * Object.clone makes a shallow field-by-field copy, so the copy refers to the same immutable
	 * String objects as the original.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public Object getProperty(int index) {
		// Indices outside 0 to 18 fall through to default and return null.
		Object value = null;
		switch (index) {
		case 0:
			// The int is autoboxed to Integer, which matches the INTEGER_CLASS that
			// getPropertyInfo declares for index 0.
			value = this.tXNNo;
			break;
		case 1:
			value = this.tXNNoSpecified;
			break;
		case 2:
			value = this.deliveryBranchNumber;
			break;
		case 3:
			value = this.packingNumber;
			break;
		case 4:
			value = this.packingType;
			break;
		case 5:
			value = this.unloadCreateType;
			break;
		case 6:
			value = this.unloadDate;
			break;
		case 7:
			value = this.unloadType;
			break;
		case 8:
			value = this.unloadWorkerName;
			break;
		case 9:
			value = this.waybillNumber;
			break;
		case 10:
			value = this.delivType;
			break;
		case 11:
			value = this.senderCustomerID;
			break;
		case 12:
			value = this.senderBrandID;
			break;
		case 13:
			value = this.senderStoreID;
			break;
		case 14:
			value = this.senderStoreName;
			break;
		case 15:
			value = this.recipientCustomerID;
			break;
		case 16:
			value = this.recipientBrandID;
			break;
		case 17:
			value = this.recipientStoreID;
			break;
		case 18:
			value = this.recipientStoreName;
			break;
		default:
		}
		return value;
	}

	@Override
	public int getPropertyCount() {
		// This must equal the number of indexed cases (0 to 18) in getProperty and
		// getPropertyInfo, because ksoap2 requests every index below this count.
		return 19;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Sets only the name and type on the caller-supplied info. An unknown index leaves info as
		// it was given.
		switch (index) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			// These wire names match the ones the SOAP constructor reads, including the
			// capitalised TXNNo and TXNNoSpecified, so a value sent and read back uses the same
			// name.
			info.name = "TXNNo";
			break;
		case 1:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "TXNNoSpecified";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "deliveryBranchNumber";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "packingNumber";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "packingType";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "unloadCreateType";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "unloadDate";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "unloadType";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "unloadWorkerName";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "waybillNumber";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "delivType";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderCustomerID";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderBrandID";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderStoreID";
			break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderStoreName";
			break;
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recipientCustomerID";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recipientBrandID";
			break;
		case 17:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recipientStoreID";
			break;
		case 18:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recipientStoreName";
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {

	}

}

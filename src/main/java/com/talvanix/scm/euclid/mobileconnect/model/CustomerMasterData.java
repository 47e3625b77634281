/*
 * Holds one customer record of sixteen values, fourteen strings and two booleans, that ksoap2 can
 * both read from and write to a SOAP message. The SoapObject constructor reads each value by its
 * wire name from a response and stores it in a public field. For writing, ksoap2 calls
 * getPropertyCount, then getProperty and getPropertyInfo for each index from 0 to 15. Those two
 * methods map the same index to the same field and wire name, so their case order must stay in
 * step with each other and with the count.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Fields are public and are read and written directly by callers. A string whose wire property is
 * absent or unusable stays null, and a boolean stays false.
 */
public class CustomerMasterData implements KvmSerializable {
	/**
	 * Read and written under the wire name "DUNSNumber" with a capital D. It sits at index 0.
	 */
	public String dUNSNumber;
	public String billingAddress;
	public String billingPostcode;
	public String bizCategory;
	/**
	 * Defaults to false when the response carries no usable value, so false cannot be told apart
	 * from missing.
	 */
	public boolean contractAvailableStatus;
	/**
	 * Read and written like any other property under its own wire name. Nothing in this class
	 * checks it before using contractAvailableStatus.
	 */
	public boolean contractAvailableStatusSpecified;
	public String corporationNumber;
	public String corporationRegistrationNumber;
	public String customerId;
	public String customerName;
	public String mainFaxNumber;
	public String mainPhoneNumber;
	/**
	 * Spelled with a lowercase l, and the wire-name strings in the constructor and getPropertyInfo
	 * use the same spelling. A rename must change the field and both strings together.
	 */
	public String personlnCharge;
	public String personlnChargeContact;
	public String representativeName;
	public String salesType;

	/**
	 * Leaves every string null and both booleans false, for a record the caller fills by setting
	 * fields directly.
	 */
	public CustomerMasterData() {
	}

	/**
	 * For each wire name, a missing property is skipped. A SoapPrimitive is converted through its
	 * text, and an already typed String or Boolean is taken as is. Any other type, or a null
	 * value, leaves the field at its default.
	 */
	public CustomerMasterData(SoapObject soapObject) {
		Object property;
		// A null argument gives the same empty record as the no-argument constructor instead of
		// throwing.
		if (soapObject == null) {
			return;
		}
		if (soapObject.hasProperty("DUNSNumber")) {
			property = soapObject.getProperty("DUNSNumber");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				dUNSNumber = j.toString();
			} else if (property != null && property instanceof String) {
				dUNSNumber = (String) property;
			}
		}
		;
		if (soapObject.hasProperty("billingAddress")) {
			property = soapObject.getProperty("billingAddress");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				billingAddress = j.toString();
			} else if (property != null && property instanceof String) {
				billingAddress = (String) property;
			}
		}
		;
		if (soapObject.hasProperty("billingPostcode")) {
			property = soapObject.getProperty("billingPostcode");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				billingPostcode = j.toString();
			} else if (property != null && property instanceof String) {
				billingPostcode = (String) property;
			}
		}
		;
		if (soapObject.hasProperty("bizCategory")) {
			property = soapObject.getProperty("bizCategory");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				bizCategory = j.toString();
			} else if (property != null && property instanceof String) {
				bizCategory = (String) property;
			}
		}
		;
		if (soapObject.hasProperty("contractAvailableStatus")) {
			property = soapObject.getProperty("contractAvailableStatus");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				// Boolean.parseBoolean gives true only for the text "true" in any letter case. For
				// example "TRUE" gives true, while "1" or "yes" gives false.
				contractAvailableStatus = Boolean.parseBoolean(j.toString());
			} else if (property != null && property instanceof Boolean) {
				// The Boolean is unboxed into the primitive field, and the instanceof test before
				// it has already ruled out null.
				contractAvailableStatus = (Boolean) property;
			}
		}
		;
		if (soapObject.hasProperty("contractAvailableStatusSpecified")) {
			property = soapObject.getProperty("contractAvailableStatusSpecified");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				// The same text rule applies here: only "true", ignoring case, sets the flag.
				contractAvailableStatusSpecified = Boolean.parseBoolean(j
						.toString());
			} else if (property != null && property instanceof Boolean) {
				contractAvailableStatusSpecified = (Boolean) property;
			}
		}
		;
		if (soapObject.hasProperty("corporationNumber")) {
			property = soapObject.getProperty("corporationNumber");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				corporationNumber = j.toString();
			} else if (property != null && property instanceof String) {
				corporationNumber = (String) property;
			}
		}
		;
		if (soapObject.hasProperty("corporationRegistrationNumber")) {
			property = soapObject.getProperty("corporationRegistrationNumber");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				corporationRegistrationNumber = j.toString();
			} else if (property != null && property instanceof String) {
				corporationRegistrationNumber = (String) property;
			}
		}
		;
		if (soapObject.hasProperty("customerId")) {
			property = soapObject.getProperty("customerId");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				customerId = j.toString();
			} else if (property != null && property instanceof String) {
				customerId = (String) property;
			}
		}
		;
		if (soapObject.hasProperty("customerName")) {
			property = soapObject.getProperty("customerName");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				customerName = j.toString();
			} else if (property != null && property instanceof String) {
				customerName = (String) property;
			}
		}
		;
		if (soapObject.hasProperty("mainFaxNumber")) {
			property = soapObject.getProperty("mainFaxNumber");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				mainFaxNumber = j.toString();
			} else if (property != null && property instanceof String) {
				mainFaxNumber = (String) property;
			}
		}

		;
		if (soapObject.hasProperty("mainPhoneNumber")) {
			property = soapObject.getProperty("mainPhoneNumber");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				mainPhoneNumber = j.toString();
			} else if (property != null && property instanceof String) {
				mainPhoneNumber = (String) property;
			}
		}
		;
		if (soapObject.hasProperty("personlnCharge")) {
			property = soapObject.getProperty("personlnCharge");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				personlnCharge = j.toString();
			} else if (property != null && property instanceof String) {
				personlnCharge = (String) property;
			}
		}
		;
		if (soapObject.hasProperty("personlnChargeContact")) {
			property = soapObject.getProperty("personlnChargeContact");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				personlnChargeContact = j.toString();
			} else if (property != null && property instanceof String) {
				personlnChargeContact = (String) property;
			}
		}
		;
		if (soapObject.hasProperty("representativeName")) {
			property = soapObject.getProperty("representativeName");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				representativeName = j.toString();
			} else if (property != null && property instanceof String) {
				representativeName = (String) property;
			}
		}
		;
		if (soapObject.hasProperty("salesType")) {
			property = soapObject.getProperty("salesType");
			if (property != null
					&& property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				salesType = j.toString();
			} else if (property != null && property instanceof String) {
				salesType = (String) property;
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		Object property = null;
		switch (index) {
		case 0:
			property = dUNSNumber;
			break;
		case 1:
			property = billingAddress;
			break;
		case 2:
			property = billingPostcode;
			break;
		case 3:
			property = bizCategory;
			break;
		case 4:
			// Index 4 must stay boolean to match the BOOLEAN_CLASS type that getPropertyInfo
			// declares for the same index.
			property = contractAvailableStatus;
			break;
		case 5:
			property = contractAvailableStatusSpecified;
			break;
		case 6:
			property = corporationNumber;
			break;
		case 7:
			property = corporationRegistrationNumber;
			break;
		case 8:
			property = customerId;
			break;
		case 9:
			property = customerName;
			break;
		case 10:
			property = mainFaxNumber;
			break;
		case 11:
			property = mainPhoneNumber;
			break;
		case 12:
			property = personlnCharge;
			break;
		case 13:
			property = personlnChargeContact;
			break;
		case 14:
			property = representativeName;
			break;
		case 15:
			property = salesType;
			break;
		default:
			break;
		}
		return property;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in getProperty and getPropertyInfo. A larger count would
		// make ksoap2 ask for indexes that yield null and an empty info, and a smaller one would
		// drop the last fields.
		return 16;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			// The name set here is the element name ksoap2 writes, so it must match the name the
			// constructor reads for the same field to survive a round trip.
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "DUNSNumber";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "billingAddress";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "billingPostcode";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "bizCategory";
			break;
		case 4:
			// Indexes 4 and 5 are the only boolean entries, matching the boxed values getProperty
			// returns for them.
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "contractAvailableStatus";
			break;
		case 5:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "contractAvailableStatusSpecified";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "corporationNumber";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "corporationRegistrationNumber";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "customerId";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "customerName";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "mainFaxNumber";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "mainPhoneNumber";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "personlnCharge";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "personlnChargeContact";
			break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "representativeName";
			break;
		// Index 15 is the last entry, so a new field needs index 16 here and in getProperty, plus
		// a raised count.
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "salesType";
			break;
		default:
			break;
		}
	}

	// Values are filled only through the SoapObject constructor.
	@Override
	public void setProperty(int index, Object value) {
	}
}

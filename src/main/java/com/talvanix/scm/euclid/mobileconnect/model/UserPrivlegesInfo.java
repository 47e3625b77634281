/*
 * Holds one privilege record received over SOAP and presents it back to ksoap2 through the
 * KvmSerializable index protocol. The SoapObject constructor fills the fields from named
 * properties. It accepts either a SoapPrimitive, whose text is parsed, or a value that is already
 * a Boolean or String. getPropertyCount, getProperty and getPropertyInfo share one fixed order of
 * indexes 0 to 12, which maps each index to the same field and wire name. Adding or reordering a
 * field therefore means changing all three together.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class UserPrivlegesInfo implements KvmSerializable {

	/**
	 * Each value flag here has a companion Specified field. The two are read and exposed as
	 * separate properties, and nothing in this class sets one from the other.
	 */
	public boolean defaultFlag;

	public boolean defaultFlagSpecified;

	public boolean privAdminFlag;

	public boolean privAdminFlagSpecified;

	public boolean privAllowFlag;

	public boolean privAllowFlagSpecified;

	public String privGroupDesc;

	public String privName;

	public String privNo;

	public String profileDesc;

	public String profileName;

	public boolean superuserFlag;

	public boolean superuserFlagSpecified;

	public UserPrivlegesInfo() {
	}

	/**
	 * Copies matching properties out of a SOAP object. A null soapObject, a missing property, a
	 * null value or a value of another type leaves the field at its Java default (false or null).
	 * A partly filled response therefore yields a partly filled object without error.
	 */
	public UserPrivlegesInfo(SoapObject soapObject) {
		if (soapObject != null) {
			if (soapObject.hasProperty("defaultFlag")) {
				Object j = soapObject.getProperty("defaultFlag");
				// getClass().equals matches SoapPrimitive exactly, so an instance of a subclass
				// skips this branch and falls through to the Boolean check.
				if (j != null && j.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					// parseBoolean returns true only for the text "true" in any letter case:
					// "TRUE" gives true, while "1" or "yes" give false.
					this.defaultFlag = Boolean.parseBoolean(j1.toString());
				} else if (j != null && j instanceof Boolean) {
					// Covers a property that already holds a Boolean object, which is unboxed
					// directly.
					this.defaultFlag = (Boolean) j;
				}
			}
			if (soapObject.hasProperty("defaultFlagSpecified")) {
				Object j = soapObject.getProperty("defaultFlagSpecified");
				if (j != null && j.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					this.defaultFlagSpecified = Boolean.parseBoolean(j1
							.toString());
				} else if (j != null && j instanceof Boolean) {
					this.defaultFlagSpecified = (Boolean) j;
				}
			}
			if (soapObject.hasProperty("privAdminFlag")) {
				Object j = soapObject.getProperty("privAdminFlag");
				if (j != null && j.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					this.privAdminFlag = Boolean.parseBoolean(j1.toString());
				} else if (j != null && j instanceof Boolean) {
					this.privAdminFlag = (Boolean) j;
				}
			}
			if (soapObject.hasProperty("privAdminFlagSpecified")) {
				Object j = soapObject.getProperty("privAdminFlagSpecified");
				if (j != null && j.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					this.privAdminFlagSpecified = Boolean.parseBoolean(j1
							.toString());
				} else if (j != null && j instanceof Boolean) {
					this.privAdminFlagSpecified = (Boolean) j;
				}
			}

			if (soapObject.hasProperty("privAllowFlag")) {
				Object j = soapObject.getProperty("privAllowFlag");
				if (j != null && j.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					this.privAllowFlag = Boolean.parseBoolean(j1.toString());
				} else if (j != null && j instanceof Boolean) {
					this.privAllowFlag = (Boolean) j;
				}
			}

			if (soapObject.hasProperty("privAllowFlagSpecified")) {
				Object j = soapObject.getProperty("privAllowFlagSpecified");
				if (j != null && j.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					this.privAllowFlagSpecified = Boolean.parseBoolean(j1
							.toString());
				} else if (j != null && j instanceof Boolean) {
					this.privAllowFlagSpecified = (Boolean) j;
				}
			}

			// String fields follow the same pattern, taking the primitive's text or an existing
			// String. Any other value type, such as a nested SoapObject, leaves privGroupDesc
			// null.
			if (soapObject.hasProperty("privGroupDesc")) {
				Object j = soapObject.getProperty("privGroupDesc");
				if (j != null && j.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					this.privGroupDesc = j1.toString();
				} else if (j != null && j instanceof String) {
					this.privGroupDesc = (String) j;
				}
			}

			if (soapObject.hasProperty("privName")) {
				Object j = soapObject.getProperty("privName");
				if (j != null && j.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					this.privName = j1.toString();
				} else if (j != null && j instanceof String) {
					this.privName = (String) j;
				}
			}

			if (soapObject.hasProperty("privNo")) {
				Object j = soapObject.getProperty("privNo");
				if (j != null && j.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					this.privNo = j1.toString();
				} else if (j != null && j instanceof String) {
					this.privNo = (String) j;
				}
			}

			if (soapObject.hasProperty("profileDesc")) {
				Object j = soapObject.getProperty("profileDesc");
				if (j != null && j.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					this.profileDesc = j1.toString();
				} else if (j != null && j instanceof String) {
					this.profileDesc = (String) j;
				}
			}

			if (soapObject.hasProperty("profileName")) {
				Object j = soapObject.getProperty("profileName");
				if (j != null && j.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					this.profileName = j1.toString();
				} else if (j != null && j instanceof String) {
					this.profileName = (String) j;
				}
			}

			if (soapObject.hasProperty("superuserFlag")) {
				Object j = soapObject.getProperty("superuserFlag");
				if (j != null && j.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					this.superuserFlag = Boolean.parseBoolean(j1.toString());
				} else if (j != null && j instanceof Boolean) {
					this.superuserFlag = (Boolean) j;
				}
			}
			if (soapObject.hasProperty("superuserFlagSpecified")) {
				Object j = soapObject.getProperty("superuserFlagSpecified");
				if (j != null && j.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j1 = (SoapPrimitive) j;
					this.superuserFlagSpecified = Boolean.parseBoolean(j1
							.toString());
				} else if (j != null && j instanceof Boolean) {
					this.superuserFlagSpecified = (Boolean) j;
				}
			}
		}
	}

	/**
	 * Index order matches getPropertyInfo. Boolean fields are returned autoboxed, and any index
	 * outside 0 to 12 yields null.
	 */
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.defaultFlag;
		case 1:
			return this.defaultFlagSpecified;
		case 2:
			return this.privAdminFlag;
		case 3:
			return this.privAdminFlagSpecified;
		case 4:
			return this.privAllowFlag;
		case 5:
			return this.privAllowFlagSpecified;
		case 6:
			return this.privGroupDesc;
		case 7:
			return this.privName;
		case 8:
			return this.privNo;
		case 9:
			return this.profileDesc;
		case 10:
			return this.profileName;
		case 11:
			return this.superuserFlag;
		case 12:
			return this.superuserFlagSpecified;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of index cases in getProperty and getPropertyInfo, because callers
		// of this interface walk indexes 0 to count minus one.
		return 13;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "defaultFlag";
			break;
		case 1:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "defaultFlagSpecified";
			break;
		case 2:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "privAdminFlag";
			break;
		case 3:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "privAdminFlagSpecified";
			break;
		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "privAllowFlag";
			break;
		case 5:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "privAllowFlagSpecified";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "privGroupDesc";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "privName";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "privNo";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "profileDesc";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "profileName";
			break;
		case 11:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "superuserFlag";
			break;
		case 12:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "superuserFlagSpecified";
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}

/*
 * Holds one waybill request record as 24 public fields and maps it to and from ksoap2 SOAP
 * objects. The SoapObject constructor reads each field by its property name from a parsed
 * response. getPropertyCount, getProperty and getPropertyInfo expose the same fields by position
 * (0 to 23) so that ksoap2 can serialize the object into an outgoing request. Those three methods
 * share one index order, and it must stay in step across all of them. Serialization does not use
 * the constructor's name-based lookup, so the order of those blocks does not matter.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Each boolean or int that has a matching *Specified field is read and serialized as its own
 * independent value. Nothing in this class sets or checks one field from the other, so callers
 * must keep each pair in step.
 */
public class WaybillRequest implements KvmSerializable{
	/**
	 * When the constructor finds no usable value, String fields stay null, booleans stay false and
	 * quantity stays 0.
	 */
	public String addlReqm;
	/**
	 * Date fields keep the raw text from the SOAP payload and are never parsed, so no check is
	 * made on their format.
	 */
	public String apprDate;
	public boolean apprFlag;
	public boolean apprFlagSpecified;
	public String apprName;
	public String brandId;
	public String brandName;
	public boolean completeFlag;
	public boolean completeFlagSpecified;

	public String custID;
	public String custName;
	/**
	 * A missing property and an explicit 0 both leave quantity at 0. Only quantitySpecified, which
	 * is read separately, can tell the two cases apart.
	 */
	public int quantity;
	public boolean quantitySpecified;
	public String rejectDate;

	public boolean rejectFlag;
	public boolean rejectFlagSpecified;
	public String rejectName;
	public String reqDate;
	public String reqNumber;
	public String reqUserID;
	public String reqUserName;
	public String stoID;
	public String stoName;
	public String wishDate;

	/**
	 * Leaves every field at its Java default. Use it to build a request in code before serializing
	 * it.
	 */
	public WaybillRequest() {
	}

	public WaybillRequest(SoapObject soapObject) {
		// A null source gives the same all-default object as the no-arg constructor, with no
		// exception.
		if (soapObject == null)
			return;
		// Every block follows one pattern. It skips absent properties, reads an exact
		// SoapPrimitive through its text, and also accepts a plain Java value of the field's type.
		// For any other value, such as a nested SoapObject, the field keeps its default.
		if (soapObject.hasProperty("addlReqm")) {
			Object obj = soapObject.getProperty("addlReqm");
			// getClass().equals matches only SoapPrimitive itself, not its subclasses. A subclass
			// instance falls through to the String test and is otherwise ignored.
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.addlReqm = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.addlReqm = ((String) obj);
			}
		}
		if (soapObject.hasProperty("apprDate")) {
			Object obj = soapObject.getProperty("apprDate");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.apprDate = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.apprDate = ((String) obj);
			}
		}
		// Boolean.parseBoolean returns true only for the text "true", ignoring case, and never
		// throws. For example, "TRUE" gives true, but "1" or an empty value gives false.
		if (soapObject.hasProperty("apprFlag")) {
			Object obj = soapObject.getProperty("apprFlag");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.apprFlag = Boolean.parseBoolean(j
						.toString());
			} else if ((obj != null) && ((obj instanceof Boolean))) {
				this.apprFlag = ((Boolean) obj).booleanValue();
			}
		}
		if (soapObject.hasProperty("apprFlagSpecified")) {
			Object obj = soapObject.getProperty("apprFlagSpecified");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.apprFlagSpecified = Boolean.parseBoolean(j
						.toString());
			} else if ((obj != null) && ((obj instanceof Boolean))) {
				this.apprFlagSpecified = ((Boolean) obj).booleanValue();
			}
		}
		if (soapObject.hasProperty("apprName")) {
			Object obj = soapObject.getProperty("apprName");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.apprName = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.apprName = ((String) obj);
			}
		}
		if (soapObject.hasProperty("brandId")) {
			Object obj = soapObject.getProperty("brandId");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.brandId = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.brandId = ((String) obj);
			}
		}
		if (soapObject.hasProperty("brandName")) {
			Object obj = soapObject.getProperty("brandName");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.brandName = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.brandName = ((String) obj);
			}
		}
		// Parsed the same way as apprFlag. For example, a primitive holding "True" sets
		// completeFlag to true.
		if (soapObject.hasProperty("completeFlag")) {
			Object obj = soapObject.getProperty("completeFlag");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.completeFlag = Boolean.parseBoolean(j
						.toString());
			} else if ((obj != null) && ((obj instanceof Boolean))) {
				this.completeFlag = ((Boolean) obj).booleanValue();
			}
		}
		// Read independently of completeFlag. If only completeFlag is present, this field stays
		// false.
		if (soapObject.hasProperty("completeFlagSpecified")) {
			Object obj = soapObject
					.getProperty("completeFlagSpecified");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.completeFlagSpecified = Boolean.parseBoolean(j
						.toString());
			} else if ((obj != null) && ((obj instanceof Boolean))) {
				this.completeFlagSpecified = ((Boolean) obj)
						.booleanValue();
			}
		}
		if (soapObject.hasProperty("custID")) {
			Object obj = soapObject.getProperty("custID");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.custID = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.custID = ((String) obj);
			}
		}
		if (soapObject.hasProperty("custName")) {
			Object obj = soapObject.getProperty("custName");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.custName = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.custName = ((String) obj);
			}
		}
		// quantity is the only integer field. It is also the only field here that can make the
		// constructor throw.
		if (soapObject.hasProperty("quantity")) {
			Object obj = soapObject.getProperty("quantity");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				// Integer.parseInt throws NumberFormatException for text such as "3.0", an empty
				// value, or anything above 2147483647. The exception leaves the constructor, so
				// the caller gets no object.
				this.quantity = Integer.parseInt(j.toString());
			} else if ((obj != null) && ((obj instanceof Number))) {
				// Any Number is accepted and narrowed with intValue(). For example, a Double of
				// 3.9 becomes 3, and a Long outside the int range wraps around.
				this.quantity = ((Number) obj).intValue();
			}
		}
		if (soapObject.hasProperty("quantitySpecified")) {
			Object obj = soapObject.getProperty("quantitySpecified");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.quantitySpecified = Boolean.parseBoolean(j
						.toString());
			} else if ((obj != null) && ((obj instanceof Boolean))) {
				this.quantitySpecified = ((Boolean) obj).booleanValue();
			}
		}
		if (soapObject.hasProperty("rejectDate")) {
			Object obj = soapObject.getProperty("rejectDate");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.rejectDate = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.rejectDate = ((String) obj);
			}
		}
		// Parsed the same way as the other flags. Unparseable text such as "yes" sets rejectFlag
		// to false rather than leaving the default untouched, though both give false.
		if (soapObject.hasProperty("rejectFlag")) {
			Object obj = soapObject.getProperty("rejectFlag");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.rejectFlag = Boolean.parseBoolean(j
						.toString());
			} else if ((obj != null) && ((obj instanceof Boolean))) {
				this.rejectFlag = ((Boolean) obj).booleanValue();
			}
		}
		if (soapObject.hasProperty("rejectFlagSpecified")) {
			Object obj = soapObject
					.getProperty("rejectFlagSpecified");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.rejectFlagSpecified = Boolean.parseBoolean(j
						.toString());
			} else if ((obj != null) && ((obj instanceof Boolean))) {
				this.rejectFlagSpecified = ((Boolean) obj)
						.booleanValue();
			}
		}
		if (soapObject.hasProperty("rejectName")) {
			Object obj = soapObject.getProperty("rejectName");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.rejectName = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.rejectName = ((String) obj);
			}
		}
		// Like the other text fields, an empty primitive gives an empty string here, not null.
		if (soapObject.hasProperty("reqDate")) {
			Object obj = soapObject.getProperty("reqDate");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.reqDate = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.reqDate = ((String) obj);
			}
		}
		if (soapObject.hasProperty("reqNumber")) {
			Object obj = soapObject.getProperty("reqNumber");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.reqNumber = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.reqNumber = ((String) obj);
			}
		}
		if (soapObject.hasProperty("reqUserID")) {
			Object obj = soapObject.getProperty("reqUserID");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.reqUserID = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.reqUserID = ((String) obj);
			}
		}
		if (soapObject.hasProperty("reqUserName")) {
			Object obj = soapObject.getProperty("reqUserName");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.reqUserName = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.reqUserName = ((String) obj);
			}
		}
		if (soapObject.hasProperty("stoID")) {
			Object obj = soapObject.getProperty("stoID");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.stoID = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.stoID = ((String) obj);
			}
		}
		if (soapObject.hasProperty("stoName")) {
			Object obj = soapObject.getProperty("stoName");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.stoName = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.stoName = ((String) obj);
			}
		}
		// This is the last property read. Properties in the SoapObject that have no block here are
		// ignored silently.
		if (soapObject.hasProperty("wishDate")) {
			Object obj = soapObject.getProperty("wishDate");
			if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class))) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.wishDate = j.toString();
			} else if ((obj != null) && ((obj instanceof String))) {
				this.wishDate = ((String) obj);
			}
		}
	}

	/**
	 * Returns the field at the given serialization position. The boolean and int fields are
	 * autoboxed to Boolean and Integer. Each case must match the name and type that
	 * getPropertyInfo gives for the same index.
	 */
	@Override
	public Object getProperty(int index) {

		// Indexes outside 0 to 23, including negative ones, reach the final return and yield null
		// instead of throwing.
		switch (index) {
		case 0:
			return this.addlReqm;
		case 1:

			return this.apprDate;
		case 2:

			return this.apprFlag;
		case 3:

			return this.apprFlagSpecified;
		case 4:

			return this.apprName;
		case 5:

			return this.brandId;
		case 6:

			return this.brandName;
		case 7:

			return this.completeFlag;
		case 8:

			return this.completeFlagSpecified;
		case 9:

			return this.custID;
		case 10:

			return this.custName;
		case 11:

			// Autoboxed to Integer, which matches the INTEGER_CLASS type declared for index 11.
			return this.quantity;
		case 12:

			return this.quantitySpecified;
		case 13:

			return this.rejectDate;
		case 14:

			return this.rejectFlag;
		case 15:

			return this.rejectFlagSpecified;
		case 16:

			return this.rejectName;
		case 17:

			return this.reqDate;
		case 18:

			return this.reqNumber;
		case 19:

			return this.reqUserID;
		case 20:

			return this.reqUserName;
		case 21:

			return this.stoID;
		case 22:

			return this.stoName;
		case 23:

			return this.wishDate;
		}

		return null;
	}

	@Override
	public int getPropertyCount() {
		// This count must equal the number of cases in getProperty and getPropertyInfo. Adding a
		// field means updating all three methods and keeping the new index the same in each.
		return 24;
	}

	/**
	 * Fills info with the wire name and type for one index. The properties table is not read or
	 * written.
	 */
	@Override
	public void getPropertyInfo(int index,
			@SuppressWarnings("rawtypes") Hashtable properties,
			PropertyInfo info) {

		// For an index outside 0 to 23, no case matches and info is returned unchanged.
		switch (index) {
		case 0:
			// The names set here are the element names used when serializing. They match the names
			// the constructor looks up, so a serialized object read back through the constructor
			// restores the same fields.
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "addlReqm";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "apprDate";
			break;
		case 2:
			// Boolean fields are declared as BOOLEAN_CLASS, matching the Boolean that getProperty
			// returns for the same index.
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "apprFlag";
			break;
		case 3:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "apprFlagSpecified";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "apprName";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "brandId";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "brandName";
			break;
		case 7:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "completeFlag";
			break;
		case 8:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "completeFlagSpecified";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "custID";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "custName";
			break;
		case 11:
			// quantity is the only field declared as INTEGER_CLASS. Every other field is a string
			// or a boolean.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "quantity";
			break;
		case 12:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "quantitySpecified";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "rejectDate";
			break;
		case 14:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "rejectFlag";
			break;
		case 15:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "rejectFlagSpecified";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "rejectName";
			break;
		case 17:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "reqDate";
			break;
		case 18:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "reqNumber";
			break;
		case 19:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "reqUserID";
			break;
		case 20:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "reqUserName";
			break;
		case 21:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "stoID";
			break;
		case 22:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "stoName";
			break;
		// Index 23 is the highest position. It matches the final case in getProperty and the count
		// of 24.
		case 23:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "wishDate";
			break;
		}

	}

	/**
	 * ksoap2 supplies values here only by index, and the fields are never changed. A reader that
	 * relies on this path gets back an all-default object.
	 */
	@Override
	public void setProperty(int index, Object value) {
        // Incoming values are ignored; fields are filled from a SoapObject.
    }

}

/*
 * Holds one box's sender and recipient customer, brand and store identifiers and names, plus a
 * delivery type, as ten public string fields. The SoapObject constructor fills these fields from a
 * ksoap2 response. getPropertyCount, getProperty and getPropertyInfo expose the same fields by
 * index so that ksoap2 can serialize the object. Indexes 0 to 9 must name the same field in both
 * switches, in declaration order. A field whose property is absent or of another type stays null.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/***************************************************************************/
//  Description : 박스 정보
/***************************************************************************/
public class BoxInfo  implements KvmSerializable {

	/**
	 * This field is index 0 in getProperty and getPropertyInfo, and each following field takes the
	 * next index up to delivType at 9. Reordering or adding a field means updating both switches
	 * and the count.
	 */
	public String boxNum;
	public String senderCustomerID;
	public String senderBrandID;
	public String senderStoreID;
	public String senderStoreName;
	public String recipientCustomerID;
	public String recipientBrandID;
	public String recipientStoreID;
	public String recipientStoreName;
	public String delivType;
	
	/**
	 * Leaves every field null, so a request object can be built by setting the fields directly.
	 */
	public BoxInfo() {
		
	}
	
	/**
	 * A null soap yields an object whose fields are all null, and each field is looked up only by
	 * its exact property name.
	 */
	public BoxInfo(SoapObject soap) {
		if (soap != null) {
			Object property;
			// A property is read only when the response has it, so an absent one leaves the field
			// null.
			if(soap.hasProperty("boxNum")){
				property = soap.getProperty("boxNum");
				// The exact-class test matches SoapPrimitive itself but not a subclass, and the
				// primitive's text is taken through toString. A plain String value is accepted as
				// is. Any other type, for example a nested SoapObject, leaves the field unset.
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) property;
					this.boxNum = j.toString();
				} else if (property != null && property instanceof String) {
					this.boxNum = (String) property;
				}
			}
			// Each remaining block repeats the boxNum pattern for its own field name.
			if(soap.hasProperty("senderCustomerID")){
				property = soap.getProperty("senderCustomerID");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) property;
					this.senderCustomerID = j.toString();
				} else if (property != null && property instanceof String) {
					this.senderCustomerID = (String) property;
				}
			}
			if(soap.hasProperty("senderBrandID")){
				property = soap.getProperty("senderBrandID");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) property;
					this.senderBrandID = j.toString();
				} else if (property != null && property instanceof String) {
					this.senderBrandID = (String) property;
				}
			}
			if(soap.hasProperty("senderStoreID")){
				property = soap.getProperty("senderStoreID");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) property;
					this.senderStoreID = j.toString();
				} else if (property != null && property instanceof String) {
					this.senderStoreID = (String) property;
				}
			}
			if(soap.hasProperty("senderStoreName")){
				property = soap.getProperty("senderStoreName");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) property;
					this.senderStoreName = j.toString();
				} else if (property != null && property instanceof String) {
					this.senderStoreName = (String) property;
				}
			}
			if(soap.hasProperty("recipientCustomerID")){
				property = soap.getProperty("recipientCustomerID");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) property;
					this.recipientCustomerID = j.toString();
				} else if (property != null && property instanceof String) {
					this.recipientCustomerID = (String) property;
				}
			}
			if(soap.hasProperty("recipientBrandID")){
				property = soap.getProperty("recipientBrandID");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) property;
					this.recipientBrandID = j.toString();
				} else if (property != null && property instanceof String) {
					this.recipientBrandID = (String) property;
				}
			}
			if(soap.hasProperty("recipientStoreID")){
				property = soap.getProperty("recipientStoreID");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) property;
					this.recipientStoreID = j.toString();
				} else if (property != null && property instanceof String) {
					this.recipientStoreID = (String) property;
				}
			}
			if(soap.hasProperty("recipientStoreName")){
				property = soap.getProperty("recipientStoreName");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) property;
					this.recipientStoreName = j.toString();
				} else if (property != null && property instanceof String) {
					this.recipientStoreName = (String) property;
				}
			}
			if(soap.hasProperty("delivType")){
				property = soap.getProperty("delivType");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) property;
					this.delivType = j.toString();
				} else if (property != null && property instanceof String) {
					this.delivType = (String) property;
				}
			}
		}
	}

	/**
	 * Maps an index to its field value in the declaration order above, and an index outside 0 to 9
	 * returns null.
	 */
	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0: return boxNum;
		case 1: return senderCustomerID;
		case 2: return senderBrandID;
		case 3: return senderStoreID;
		case 4: return senderStoreName;
		case 5: return recipientCustomerID;
		case 6: return recipientBrandID;
		case 7: return recipientStoreID;
		case 8: return recipientStoreName;
		case 9: return delivType;
		default:
			break;
		}
		return null;
	}

	/**
	 * Must equal the number of cases in getProperty and getPropertyInfo, because ksoap2 queries
	 * indexes 0 up to this count minus one.
	 */
	@Override
	public int getPropertyCount() {
		return 10;
	}

	/**
	 * Describes each field to the serializer as a string element named after the field. The
	 * Hashtable argument is not read, and an unmatched index leaves info as it was passed in.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "boxNum";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "senderCustomerID";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "senderBrandID";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "senderStoreID";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "senderStoreName";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "recipientCustomerID";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "recipientBrandID";
				break;
			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "recipientStoreID";
				break;
			case 8:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "recipientStoreName";
				break;
			case 9:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "delivType";
				break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}

}

/*
 * Holds one warehouse load record as a ksoap2 serializable object with twenty public fields. The
 * SoapObject constructor reads each property by its wire name, taking either a SoapPrimitive and
 * converting its text, or a value already of the field's type, and leaves the field at its default
 * otherwise. For writing, getPropertyCount, getPropertyInfo and getProperty describe the same
 * twenty fields by index 0 to 19, so their order and count must stay in step. setProperty has an
 * empty body, so fields are filled only by the SoapObject constructor or by direct assignment.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Implements KvmSerializable so ksoap2 can walk the fields by index, and Cloneable so clone can
 * delegate to Object.clone.
 */
public class WhseLoad implements KvmSerializable, Cloneable {
	
	/**
	 * Defaults to 0 when the response omits the value; its wire name is "TXNNo" with a capital T.
	 */
	public int tXNNo;
	/**
	 * Set only from the "TXNNoSpecified" property; assigning tXNNo never changes this flag.
	 */
	public boolean tXNNoSpecified;
	public String createType;
	public String deliveryBranchNumber;
	public String doorNo;
	public String loadDate;
	public String packingType;
	/**
	 * The wire name uses this exact spelling, so renaming the field also means changing both
	 * string keys that name it.
	 */
	public String pakingNumber;
	public String transPortUnitNumber;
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
	 * Leaves every String null, tXNNo at 0 and tXNNoSpecified false, ready for the caller to fill
	 * before sending.
	 */
	public WhseLoad(){
	}
	
	/**
	 * Each block below reads at most one property; a key that is absent, null or of an unexpected
	 * type leaves its field at the default.
	 */
	public WhseLoad(SoapObject obj){
		// A null source gives the same empty object as the no-argument constructor.
		if(obj==null)
			return;
		if(obj.hasProperty("TXNNo")){
			Object property = obj.getProperty("TXNNo");
			// The exact class match means only SoapPrimitive itself takes this branch; any other
			// object must pass the instanceof test below or it is skipped.
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				// parseInt throws NumberFormatException on text such as "12a", "" or "3000000000"
				// (above int range), and the exception leaves the constructor; "42" gives 42.
				tXNNo = Integer.parseInt(j.toString());
			}
			else if (property != null && property instanceof Number) {
			   this.tXNNo = ((Number) property).intValue();
			}
			
		}
		if(obj.hasProperty("TXNNoSpecified")){
			Object property = obj.getProperty("TXNNoSpecified");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				// parseBoolean yields true only for "true" in any letter case; "1" or "yes" give
				// false without an error.
				tXNNoSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (property != null && property instanceof Boolean) {
			   // Unboxes the Boolean; the null check above keeps this from throwing.
			   this.tXNNoSpecified = (Boolean)property;
			}
			
		}
		// The String fields from here on share one pattern: a SoapPrimitive's text is copied
		// through toString and a String is taken as is. A nested SoapObject is skipped, so the
		// field stays null.
		if(obj.hasProperty("createType")){
			Object property = obj.getProperty("createType");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				createType = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.createType = (String)property;
			}
			
		}
		if(obj.hasProperty("deliveryBranchNumber")){
			Object property = obj.getProperty("deliveryBranchNumber");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				deliveryBranchNumber = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.deliveryBranchNumber = (String)property;
			}
			
		}
		if(obj.hasProperty("doorNo")){
			Object property = obj.getProperty("doorNo");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				doorNo = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.doorNo = (String)property;
			}
			
		}
		// Kept as the raw text received; no date parsing or format check happens here.
		if(obj.hasProperty("loadDate")){
			Object property = obj.getProperty("loadDate");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				loadDate = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.loadDate = (String)property;
			}
			
		}
		if(obj.hasProperty("packingType")){
			Object property = obj.getProperty("packingType");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				packingType = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.packingType = (String)property;
			}
			
		}
		if(obj.hasProperty("pakingNumber")){
			Object property = obj.getProperty("pakingNumber");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				pakingNumber = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.pakingNumber = (String)property;
			}
			
		}
		if(obj.hasProperty("transPortUnitNumber")){
			Object property = obj.getProperty("transPortUnitNumber");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				transPortUnitNumber = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.transPortUnitNumber = (String)property;
			}
			
		}
		if(obj.hasProperty("waybillNumber")){
			Object property = obj.getProperty("waybillNumber");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				waybillNumber = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.waybillNumber = (String)property;
			}
			
		}
		if(obj.hasProperty("whseNo")){
			Object property = obj.getProperty("whseNo");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				whseNo = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.whseNo = (String)property;
			}
			
		}
		if(obj.hasProperty("delivType")){
			Object property = obj.getProperty("delivType");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				delivType = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.delivType = (String)property;
			}
			
		}
		if(obj.hasProperty("senderCustomerID")){
			Object property = obj.getProperty("senderCustomerID");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				senderCustomerID = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.senderCustomerID = (String)property;
			}
			
		}
		if(obj.hasProperty("senderBrandID")){
			Object property = obj.getProperty("senderBrandID");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				senderBrandID = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.senderBrandID = (String)property;
			}
			
		}
		if(obj.hasProperty("senderStoreID")){
			Object property = obj.getProperty("senderStoreID");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				senderStoreID = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.senderStoreID = (String)property;
			}
			
		}
		if(obj.hasProperty("senderStoreName")){
			Object property = obj.getProperty("senderStoreName");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				senderStoreName = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.senderStoreName = (String)property;
			}
			
		}
		if(obj.hasProperty("recipientCustomerID")){
			Object property = obj.getProperty("recipientCustomerID");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				recipientCustomerID = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.recipientCustomerID = (String)property;
			}
			
		}
		if(obj.hasProperty("recipientBrandID")){
			Object property = obj.getProperty("recipientBrandID");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				recipientBrandID = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.recipientBrandID = (String)property;
			}
			
		}
		if(obj.hasProperty("recipientStoreID")){
			Object property = obj.getProperty("recipientStoreID");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				recipientStoreID = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.recipientStoreID = (String)property;
			}
			
		}
		// Last of the twenty keys; a new field needs a block like this one, plus a matching case
		// in getProperty and getPropertyInfo and a larger getPropertyCount.
		if(obj.hasProperty("recipientStoreName")){
			Object property = obj.getProperty("recipientStoreName");
			if (property!= null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) property;
				recipientStoreName = j.toString();
			}
			else if (property != null && property instanceof String) {
			   this.recipientStoreName = (String)property;
			}
			
		}
		
	}
	
	@Override
	public Object getProperty(int propertyIndex) {
		// Stays null for any index without a case.
		Object ret=null;
		// The index-to-field order here must match getPropertyInfo case for case, or ksoap2 writes
		// a value under the wrong element name.
		switch(propertyIndex){
		case 0:
			// Returned autoboxed as an Integer, matching INTEGER_CLASS declared for index 0.
			ret = this.tXNNo;
			break;
		case 1:
			// Autoboxed Boolean, matching BOOLEAN_CLASS for index 1.
			ret = this.tXNNoSpecified;
			break;
		case 2:
			ret = this.createType;
			break;
		case 3:
			ret = this.deliveryBranchNumber;
			break;
		case 4:
			ret = this.doorNo;
			break;
		case 5:
			ret = this.loadDate;
			break;
		case 6:
			ret = this.packingType;
			break;
		case 7:
			ret = this.pakingNumber;
			break;
		case 8:
			ret = this.transPortUnitNumber;
			break;
		case 9:
			ret = this.waybillNumber;
			break;
		case 10:
			ret = this.whseNo;
			break;
		case 11:
			ret = this.delivType;
			break;
		case 12:
			ret = this.senderCustomerID;
			break;
		case 13:
			ret = this.senderBrandID;
			break;
		case 14:
			ret = this.senderStoreID;
			break;
		case 15:
			ret = this.senderStoreName;
			break;
		case 16:
			ret = this.recipientCustomerID;
			break;
		case 17:
			ret = this.recipientBrandID;
			break;
		case 18:
			ret = this.recipientStoreID;
			break;
		case 19:
			ret = this.recipientStoreName;
			break;
		}
		
		// An index below 0 or above 19 returns null.
		return ret;
	}
	
	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in getProperty and getPropertyInfo; ksoap2 asks for
		// indices 0 to count minus 1.
		return 20;
	}
	
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		
		// An index outside 0 to 19 leaves info unchanged.
		switch(index){
		case 0:
			// Wire names here are the same strings the constructor looks up, so a value written
			// under one name is read back under the same name.
			info.name = "TXNNo";
			// Declares the int field as an integer element for ksoap2's serializer.
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 1:
			info.name = "TXNNoSpecified";
			// The flag goes out as a boolean element next to TXNNo.
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		case 2:
			info.name = "createType";
			// Every remaining index declares a String element.
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 3:
			info.name = "deliveryBranchNumber";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 4:
			info.name = "doorNo";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 5:
			info.name = "loadDate";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 6:
			info.name = "packingType";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 7:
			info.name = "pakingNumber";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 8:
			info.name = "transPortUnitNumber";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 9:
			info.name = "waybillNumber";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 10:
			info.name = "whseNo";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 11:
			info.name = "delivType";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 12:
			info.name = "senderCustomerID";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 13:
			info.name = "senderBrandID";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 14:
			info.name = "senderStoreID";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 15:
			info.name = "senderStoreName";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 16:
			info.name = "recipientCustomerID";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 17:
			info.name = "recipientBrandID";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 18:
			info.name = "recipientStoreID";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 19:
			info.name = "recipientStoreName";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		}
		
	}
	
	@Override
	public void setProperty(int index, Object value) {
		
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    // Object.clone makes a shallow field-by-field copy. Because every field is a primitive or
	    // an immutable String, the copy shares nothing that either object can change.
	    return super.clone();
	}
	
	
	
}

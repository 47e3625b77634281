/*
 * Holds one user's authentication record as it is exchanged over SOAP through the ksoap2 library.
 * The SoapObject constructor copies each named element of a response into the matching public
 * field. A field whose element is missing, or holds a value of an unexpected type, keeps its Java
 * default: null, false or 0. For outgoing messages, getPropertyCount, getProperty and
 * getPropertyInfo describe the same 26 fields by position 0 to 25, so all three must agree on
 * order, names and count. The class is also java.io.Serializable, so a whole instance can go
 * through Java object streams.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Implements KvmSerializable so ksoap2 can read the fields through the index-based methods below,
 * and Serializable for Java object streams.
 */
public class UserAuthenticationdata implements KvmSerializable, Serializable {

	/**
	 * Fixed version id for Java serialization; changing it makes streams written with the old
	 * value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6284519254679137704L;
	
	/**
	 * The fields are public and set directly by callers and by the SOAP constructor. Their
	 * declaration order happens to match the positions used by getProperty and getPropertyInfo,
	 * but only those two switch statements actually define the order.
	 */
	public String brandID;
	public String brandName;
	public String custName;
	public String customerID;
	public String deliveryBranchName;
	public String deliveryBranchNo;
	public String deliveryBranchNumber;
	public String doorName;
	public String doorNo;
	public String emailAddress;
	public String mobilePhoneNumber;
	public String officePhoneNumber;
	public String securityAuthkey;
	public String stoName;
	public String storeID;
	public String systemUseDisableDate;
	/**
	 * Read only from its own systemUseDisableDateSpecified element; the constructor never sets it
	 * just because a systemUseDisableDate element was present.
	 */
	public boolean systemUseDisableDateSpecified;
	public String systemUseDisableReason;
	public boolean systemUseEnableFlag;
	/**
	 * Like the other Specified flags, this is taken only from its own element and is not derived
	 * from systemUseEnableFlag.
	 */
	public boolean systemUseEnableFlagSpecified;
	public String userActualName;
	/**
	 * A missing userID element and an explicit 0 both leave 0 here; userIDSpecified is read from
	 * its own element and is not set by this field's parsing.
	 */
	public int userID;
	public boolean userIDSpecified;
	public String userType;
	public String whseName;
	public String whseNo;
	
	/**
	 * Creates an empty record, with all strings null, all flags false and userID 0, for callers
	 * who fill in the fields by hand.
	 */
	public UserAuthenticationdata()
	{}
	
	/**
	 * Every block below follows one pattern: check hasProperty for the element name and fetch the
	 * value. The value is used only if its class is exactly SoapPrimitive, whose text comes from
	 * toString, or else a plain String, Boolean or Number, depending on the field. Any other
	 * value, such as a nested SoapObject or a subclass of SoapPrimitive, leaves the field
	 * unchanged. A null soapObject gives the same empty record as the no-argument constructor.
	 */
	public UserAuthenticationdata(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("brandID"))
        {
            Object obj = soapObject.getProperty("brandID");
            // getClass().equals matches SoapPrimitive exactly and not its subclasses; an element
            // <brandID>B7</brandID> arriving as a SoapPrimitive yields the string "B7".
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                brandID = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	brandID = (String) obj;
            }
        }
        if (soapObject.hasProperty("brandName"))
        {
            Object obj = soapObject.getProperty("brandName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                brandName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	brandName = (String) obj;
            }
        }
        if (soapObject.hasProperty("custName"))
        {
            Object obj = soapObject.getProperty("custName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                custName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	custName = (String) obj;
            }
        }
        if (soapObject.hasProperty("customerID"))
        {
            Object obj = soapObject.getProperty("customerID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                customerID = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	customerID = (String) obj;
            }
        }
        if (soapObject.hasProperty("deliveryBranchName"))
        {
            Object obj = soapObject.getProperty("deliveryBranchName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                deliveryBranchName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	deliveryBranchName = (String) obj;
            }
        }
        if (soapObject.hasProperty("deliveryBranchNo"))
        {
            Object obj = soapObject.getProperty("deliveryBranchNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                deliveryBranchNo = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	deliveryBranchNo = (String) obj;
            }
        }
        // deliveryBranchNo and deliveryBranchNumber are separate elements read into separate
        // fields; neither one is copied into the other when only one is present.
        if (soapObject.hasProperty("deliveryBranchNumber"))
        {
            Object obj = soapObject.getProperty("deliveryBranchNumber");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                deliveryBranchNumber = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	deliveryBranchNumber = (String) obj;
            }
        }
        if (soapObject.hasProperty("doorName"))
        {
            Object obj = soapObject.getProperty("doorName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                doorName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	doorName = (String) obj;
            }
        }
        if (soapObject.hasProperty("doorNo"))
        {
            Object obj = soapObject.getProperty("doorNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                doorNo = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	doorNo = (String) obj;
            }
        }
        if (soapObject.hasProperty("emailAddress"))
        {
            Object obj = soapObject.getProperty("emailAddress");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                emailAddress = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	emailAddress = (String) obj;
            }
        }
        if (soapObject.hasProperty("mobilePhoneNumber"))
        {
            Object obj = soapObject.getProperty("mobilePhoneNumber");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                mobilePhoneNumber = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	mobilePhoneNumber = (String) obj;
            }
        }
        
        if (soapObject.hasProperty("officePhoneNumber"))
        {
            Object obj = soapObject.getProperty("officePhoneNumber");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                officePhoneNumber = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	officePhoneNumber = (String) obj;
            }
        }
        // Copied as text exactly like the other string fields, with no trimming or checking of its
        // content.
        if (soapObject.hasProperty("securityAuthkey"))
        {
            Object obj = soapObject.getProperty("securityAuthkey");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                securityAuthkey = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	securityAuthkey = (String) obj;
            }
        }
        
        if (soapObject.hasProperty("stoName"))
        {
            Object obj = soapObject.getProperty("stoName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                stoName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	stoName = (String) obj;
            }
        }	        
        if (soapObject.hasProperty("storeID"))
        {
            Object obj = soapObject.getProperty("storeID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                storeID = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	storeID = (String) obj;
            }
        }
        if (soapObject.hasProperty("systemUseDisableDate"))
        {
            Object obj = soapObject.getProperty("systemUseDisableDate");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                systemUseDisableDate = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	systemUseDisableDate = (String) obj;
            }
        }
        
        // Boolean elements are parsed from text here, while an already-converted Boolean takes the
        // fallback branch.
        if (soapObject.hasProperty("systemUseDisableDateSpecified"))
        {
            Object obj = soapObject.getProperty("systemUseDisableDateSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                // Boolean.parseBoolean returns true only for the text "true" in any letter case,
                // so "True" gives true, while "1" or "yes" give false rather than an error.
                systemUseDisableDateSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
            	// The cast unboxes a Boolean that ksoap2 has already converted from the XML.
            	systemUseDisableDateSpecified = (Boolean) obj;
            }
        }
        
        if (soapObject.hasProperty("systemUseDisableReason"))
        {
            Object obj = soapObject.getProperty("systemUseDisableReason");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                systemUseDisableReason = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	systemUseDisableReason = (String) obj;
            }
        }
        
        
        // Uses the same parse rule as the other flags: only "true", ignoring case, turns the flag
        // on.
        if (soapObject.hasProperty("systemUseEnableFlag"))
        {
            Object obj = soapObject.getProperty("systemUseEnableFlag");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                systemUseEnableFlag = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
            	systemUseEnableFlag = (Boolean) obj;
            }
        }
        
        if (soapObject.hasProperty("systemUseEnableFlagSpecified"))
        {
            Object obj = soapObject.getProperty("systemUseEnableFlagSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                systemUseEnableFlagSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
            	systemUseEnableFlagSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("userActualName"))
        {
            Object obj = soapObject.getProperty("userActualName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                userActualName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	userActualName = (String) obj;
            }
        }
        
        if (soapObject.hasProperty("userID"))
        {
            Object obj = soapObject.getProperty("userID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                // Integer.parseInt throws NumberFormatException for text that is not a whole
                // number within int range, such as "12a" or "3000000000". That exception escapes
                // the constructor, so the caller gets no object at all.
                userID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
            	// intValue narrows other Number types: a Double 7.9 becomes 7, and a Long
            	// 3000000000 wraps to -1294967296.
            	userID = ((Number) obj).intValue();
            }
        }
        
        if (soapObject.hasProperty("userIDSpecified"))
        {
            Object obj = soapObject.getProperty("userIDSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                userIDSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
            	userIDSpecified = (Boolean) obj;
            }
        }
        
        if (soapObject.hasProperty("userType"))
        {
            Object obj = soapObject.getProperty("userType");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                userType = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	userType = (String) obj;
            }
        }
        if (soapObject.hasProperty("whseName"))
        {
            Object obj = soapObject.getProperty("whseName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                whseName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	whseName = (String) obj;
            }
        }
        
        // Each block is independent of the others, so their order does not matter, and a new field
        // only needs its own block here plus matching entries in the index methods.
        if (soapObject.hasProperty("whseNo"))
        {
            Object obj = soapObject.getProperty("whseNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j =(SoapPrimitive) obj;
                whseNo = j.toString();
            }
            else if (obj!= null && obj instanceof String){
            	whseNo = (String) obj;
            }
        }
    }
	/**
	 * Returns the field at position arg0 for ksoap2 to serialize. The boolean and int fields are
	 * autoboxed into Boolean and Integer, and any index outside 0 to 25 returns null. Each
	 * position must name the same field as the same index in getPropertyInfo, or a value would be
	 * written under another element's name.
	 */
	@Override
	public Object getProperty(int arg0) {
		Object obj = null;
		switch (arg0) {
			case 0:
				obj = brandID;
				break;
			case 1:
				obj = brandName;
				break;
			case 2:
				obj = custName;
				break;
			case 3:
				obj = customerID;
				break;
			case 4:
				obj = deliveryBranchName;
				break;
			case 5:
				obj = deliveryBranchNo;
				break;
			case 6:
				obj = deliveryBranchNumber;
				break;
			case 7:
				obj = doorName;
				break;
			case 8:
				obj = doorNo;
				break;
			case 9:
				obj = emailAddress;
				break;
			case 10:
				obj = mobilePhoneNumber;
				break;
			case 11:
				obj = officePhoneNumber;
				break;
			case 12:
				obj = securityAuthkey;
				break;
			case 13:
				obj = stoName;
				break;
			case 14:
				obj = storeID;
				break;
			case 15:
				obj = systemUseDisableDate;
				break;
			case 16:
				obj = systemUseDisableDateSpecified;
				break;
			case 17:
				obj = systemUseDisableReason;
				break;
			case 18:
				obj = systemUseEnableFlag;
				break;
			case 19:
				obj = systemUseEnableFlagSpecified;
				break;
			case 20:
				obj = userActualName;
				break;
			case 21:
				// Written as an Integer even when userIDSpecified is false, because nothing in
				// this method looks at the Specified flags.
				obj = userID;
				break;
			case 22:
				obj = userIDSpecified;
				break;
			case 23:
				obj = userType;
				break;
			case 24:
				obj = whseName;
				break;
			case 25:
				obj = whseNo;
				break;
			default:
				break;
		}
		return obj;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases handled in getProperty and getPropertyInfo. ksoap2 asks
		// for indices 0 up to this count minus one, so a larger value would reach indices the
		// switches do not handle, and a smaller one would leave out the last fields.
		return 26;
	}

	/**
	 * This method is for getting property info
	 * @param index  - Index of the property
	 * @param arg1  - Hashtable to get information
	 * @param info  - Property Info Object
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		// Fills in the element name and the type for the given index. The names are the same
		// strings that the SOAP constructor looks up, so a record written out and read back maps
		// each element to the same field. The Hashtable argument is not used.
		switch (index) {
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "brandID";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "brandName";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "custName";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "customerID";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "deliveryBranchName";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "deliveryBranchNo";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "deliveryBranchNumber";
				break;
			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "doorName";
				break;
			case 8:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "doorNo";
				break;
			case 9:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "emailAddress";
				break;
			case 10:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mobilePhoneNumber";
				break;
			case 11:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "officePhoneNumber";
				break;
			case 12:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "securityAuthkey";
				break;
			case 13:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "stoName";
				break;
			case 14:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "storeID";
				break;
			case 15:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "systemUseDisableDate";
				break;
			case 16:
				// The boolean fields at indices 16, 18, 19 and 22 are declared BOOLEAN_CLASS, so
				// their type matches the Boolean values that getProperty returns for those
				// positions.
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "systemUseDisableDateSpecified";
				break;
			case 17:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "systemUseDisableReason";
				break;
			case 18:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "systemUseEnableFlag";
				break;
			case 19:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "systemUseEnableFlagSpecified";
				break;
			case 20:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "userActualName";
				break;
			case 21:
				// Only index 21 uses INTEGER_CLASS, matching the int field userID, which
				// getProperty returns as an Integer.
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "userID";
				break;
			case 22:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "userIDSpecified";
				break;
			case 23:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "userType";
				break;
			case 24:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "whseName";
				break;
			case 25:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "whseNo";
				break;
			// An unknown index leaves info exactly as the caller passed it, with no name or type
			// assigned.
			default:
				break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}

}

/*
 * Maps one parcel delivery-completion record between a ksoap2 SOAP message and plain public String
 * fields. The SoapObject constructor fills the fields by element name when reading a response. The
 * three KvmSerializable methods expose the same fields by index when ksoap2 writes the object out.
 * That index order is a second mapping, separate from field order: getProperty and getPropertyInfo
 * must agree on it, and getPropertyCount must cover it. Fields that are absent, null or of an
 * unexpected type stay null.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DeliveryParcelIssueCompleteData implements KvmSerializable {

	/**
	 * Every field is a String that starts as null and is sent as a string element under the same
	 * name, so any dates or numbers arrive exactly as the server formatted them.
	 */
	public String brandId;
	public String custId;
	public String delivCompleteDate;
	public String delivCompleteDateTime;
	public String delivCompleteNum;
	public String delivCompleteUserId;
	public String delivIssueBranchNum;
	public String stoId;
	public String storeUserName;
	public String waybillNumber;
	public String stoName;
	public String senderCustomerID;
	public String senderBrandID;
	public String senderStoreID;
	public String senderStoreName;
	
	/**
	 * The packing and delivery-type fields are declared after the sender fields, but they are
	 * exported at indices 11 to 13, before the sender fields at 14 to 17.
	 */
	public String packingNumber;
	public String packingType;
	public String delivType;

	/**
	 * Leaves every field null; a caller building a request assigns the public fields directly
	 * before handing the object to ksoap2.
	 */
	public DeliveryParcelIssueCompleteData() {

	}

	/**
	 * Copies each of the 18 known element names from a parsed response into the field of the same
	 * name, one independent block per field, so a missing element affects only its own field.
	 */
	public DeliveryParcelIssueCompleteData(SoapObject soapObj) {

        // A null response yields an object whose fields are all still null instead of throwing.
        if (soapObj == null)
        	{
        	return ;
        	}
        
        // Checking hasProperty first means an element left out of the response is skipped rather
        // than looked up; the same guard-then-convert block repeats for each field below.
        if (soapObj.hasProperty("brandId"))
        	{
            Object obj = soapObj.getProperty("brandId");
            // This is an exact class match, not instanceof, so only a plain SoapPrimitive takes
            // this branch; a nested SoapObject or any other type matches neither branch and leaves
            // the field null.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            	{
            	SoapPrimitive j =(SoapPrimitive) obj;
            	// For a response holding the element brandId with text 12, the primitive's
            	// toString gives "12", which is stored as is.
            	brandId = j.toString();
            	}
            else if (obj!= null && obj instanceof String)
            	{
                // This covers a value already held as a Java String, which is stored without
                // conversion.
                brandId = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("custId"))
        	{
            Object obj = soapObj.getProperty("custId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                custId = j.toString();
                }
            else if (obj!= null && obj instanceof String)
            	{
            	custId = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("delivCompleteDate")) 
        	{
            Object obj = soapObj.getProperty("delivCompleteDate");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                delivCompleteDate = j.toString();
                }
            else if (obj!= null && obj instanceof String)
            	{
            	delivCompleteDate = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("delivCompleteDateTime")) 
        	{
            Object obj = soapObj.getProperty("delivCompleteDateTime");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                delivCompleteDateTime = j.toString();
                }
            else if (obj!= null && obj instanceof String)
            	{
            	delivCompleteDateTime = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("delivCompleteNum"))
        	{
            Object obj = soapObj.getProperty("delivCompleteNum");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                delivCompleteNum = j.toString();
                }
            else if (obj!= null && obj instanceof String)
            	{
            	delivCompleteNum = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("delivCompleteUserId")) 
        	{
            Object obj = soapObj.getProperty("delivCompleteUserId");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                delivCompleteUserId = j.toString();
                }
            else if (obj!= null && obj instanceof String)
            	{
            	delivCompleteUserId = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("delivIssueBranchNum")) 
        	{
            Object obj = soapObj.getProperty("delivIssueBranchNum");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                delivIssueBranchNum = j.toString();
                }
            else if (obj!= null && obj instanceof String)
            	{
            	delivIssueBranchNum = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("stoId"))
        	{
            Object obj = soapObj.getProperty("stoId");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                stoId = j.toString();
                }
            else if (obj!= null && obj instanceof String)
            	{
            	stoId = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("storeUserName"))
        	{
            Object obj = soapObj.getProperty("storeUserName");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                storeUserName = j.toString();
                }
            else if (obj!= null && obj instanceof String)
            	{
            	storeUserName = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("waybillNumber"))
        	{
            Object obj = soapObj.getProperty("waybillNumber");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                waybillNumber = j.toString();
                }
            else if (obj!= null && obj instanceof String)
            	{
            	waybillNumber = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("stoName"))
    	{
        Object obj = soapObj.getProperty("stoName");
        if( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
            SoapPrimitive j =(SoapPrimitive) obj;
            stoName = j.toString();
            }
        else if (obj!= null && obj instanceof String)
        	{
        	stoName = (String)obj;
        	}
    	}
    
        // The four sender fields are read the same way as the fields above; only their position in
        // the export order differs.
        if (soapObj.hasProperty("senderCustomerID"))
    	{
        Object obj = soapObj.getProperty("senderCustomerID");
        if( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
            SoapPrimitive j =(SoapPrimitive) obj;
            senderCustomerID = j.toString();
            }
        else if (obj!= null && obj instanceof String)
        	{
        	senderCustomerID = (String)obj;
        	}
    	}
    
        if (soapObj.hasProperty("senderBrandID"))
    	{
        Object obj = soapObj.getProperty("senderBrandID");
        if( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
            SoapPrimitive j =(SoapPrimitive) obj;
            senderBrandID = j.toString();
            }
        else if (obj!= null && obj instanceof String)
        	{
        	senderBrandID = (String)obj;
        	}
    	}
    
        if (soapObj.hasProperty("senderStoreID"))
    	{
        Object obj = soapObj.getProperty("senderStoreID");
        if( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
            SoapPrimitive j =(SoapPrimitive) obj;
            senderStoreID = j.toString();
            }
        else if (obj!= null && obj instanceof String)
        	{
        	senderStoreID = (String)obj;
        	}
    	}
    
        if (soapObj.hasProperty("senderStoreName"))
    	{
        Object obj = soapObj.getProperty("senderStoreName");
        if( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
            SoapPrimitive j =(SoapPrimitive) obj;
            senderStoreName = j.toString();
            }
        else if (obj!= null && obj instanceof String)
        	{
        	senderStoreName = (String)obj;
        	}
    	}
        // Packing number and type are read here in declaration order, but getProperty and
        // getPropertyInfo emit packingType before packingNumber.
        if (soapObj.hasProperty("packingNumber"))
    	{
        Object obj = soapObj.getProperty("packingNumber");
        if( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
            SoapPrimitive j =(SoapPrimitive) obj;
            packingNumber = j.toString();
            }
        else if (obj!= null && obj instanceof String)
        	{
        	packingNumber = (String)obj;
        	}
    	}
        if (soapObj.hasProperty("packingType"))
    	{
        Object obj = soapObj.getProperty("packingType");
        if( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
            SoapPrimitive j =(SoapPrimitive) obj;
            packingType = j.toString();
            }
        else if (obj!= null && obj instanceof String)
        	{
        	packingType = (String)obj;
        	}
    	}
        if (soapObj.hasProperty("delivType")) 
    	{
        Object obj = soapObj.getProperty("delivType");
        if( obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
            SoapPrimitive j =(SoapPrimitive) obj;
            delivType = j.toString();
            }
        else if (obj!= null && obj instanceof String)
        	{
        	delivType = (String)obj;
        	}
    	}
	}

	/**
	 * ksoap2 calls this for each index from 0 up to getPropertyCount minus 1 and writes the
	 * returned value under the name getPropertyInfo gives for that same index.
	 */
	@Override
	public Object getProperty(int arg0) {
		switch(arg0){
        case 0:
        	return brandId;
        case 1:
            return custId;
        case 2:
            return delivCompleteDate;
        case 3:
            return delivCompleteDateTime;
        case 4:
            return delivCompleteNum;
        case 5:
            return delivCompleteUserId;
        case 6:
            return delivIssueBranchNum;
        case 7:
            return stoId;
        case 8:
            return storeUserName;
        case 9:
            return waybillNumber;
        case 10:
        	return stoName;
        // Index 11 is packingType and index 12 is packingNumber, the reverse of declaration order;
        // getPropertyInfo uses the same pairing, so the names and values line up.
        case 11: 
        	return packingType;
        case 12: 
        	return packingNumber;
        case 13:
        	return delivType;
        // Indices 14 to 17 carry the sender fields, matching cases 14 to 17 in getPropertyInfo.
        case 14:
        	return senderCustomerID;
        case 15:
        	return senderBrandID;
        case 16:
        	return senderStoreID;
        case 17:
        	return senderStoreName;
    	}
		// Any index outside 0 to 17 falls through here and yields null.
		return null;
	}

	@Override
	public int getPropertyCount() {

		// With a count of 18, the serializer asks for indices 0 to 17; adding a field means
		// raising this and adding a matching case in both switches.
		return 18;
	}

	/**
	 * Fills the name and type the serializer uses for the element at this index; the Hashtable
	 * argument is not read.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1,
			PropertyInfo info) {
		switch(index){
        case 0:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "brandId";
            break;
        case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "custId";
            break;
        case 2:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "delivCompleteDate";
            break;
        case 3:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "delivCompleteDateTime";
            break;
        case 4:
           info.type = PropertyInfo.STRING_CLASS;
           info.name = "delivCompleteNum";
           break;
        case 5:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "delivCompleteUserId";
            break;
        case 6:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "delivIssueBranchNum";
            break;
        case 7:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "stoId";
            break;
        case 8:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "storeUserName";
            break;
        case 9:
           info.type = PropertyInfo.STRING_CLASS;
           info.name = "waybillNumber";
           break;
        case 10:
           info.type = PropertyInfo.STRING_CLASS;
           info.name = "stoName";
           break;
        // Cases 11 and 12 give the names packingType and packingNumber, so with getProperty the
        // values are serialized under the right names despite the changed order.
        case 11:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "packingType";
        	break;
        case 12:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "packingNumber";
        	break;
        case 13:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "delivType";
        	break;
        case 14:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "senderCustomerID";
        	break;
        case 15:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "senderBrandID";
        	break;
        case 16:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "senderStoreID";
        	break;
        // Index 17 is the last case; for an index with no case, info is left exactly as the caller
        // passed it.
        case 17:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "senderStoreName";
        	break;     	
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		
		
		
	}
}

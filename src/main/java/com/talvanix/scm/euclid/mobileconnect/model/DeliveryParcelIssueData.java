/*
 * Maps one parcel issue record between a ksoap2 SOAP message and nine public String fields. The
 * SoapObject constructor reads the fields by element name from a response. getPropertyCount,
 * getProperty and getPropertyInfo let ksoap2 write the same fields by index 0 to 8 when sending.
 * Here that index order matches the field declaration order.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DeliveryParcelIssueData implements KvmSerializable {

	/**
	 * Each field is a String that stays null until the constructor or a caller sets it, and it is
	 * sent under its own name.
	 */
	public String brandId;
	public String custId;
	public String issueBranchNum;
	public String issueDate;
	public String issueDateTime;
	public String issueNum;
	public String issueUserId;
	public String stoId;
	public String waybillNumber;

	/**
	 * Gives an object with every field null, to be filled through the public fields before it is
	 * sent.
	 */
	public DeliveryParcelIssueData() {

	}

	/**
	 * Pulls each of the nine named elements from a parsed response into the matching field; a
	 * missing element only leaves its own field null.
	 */
	public DeliveryParcelIssueData(SoapObject soapObj) {

        // A null response returns an object with every field still null.
        if (soapObj==null)
        	{
        	return ;
        	}
        if (soapObj.hasProperty("brandId")) 
        	{
            Object obj = soapObj.getProperty("brandId");
            // The exact class match means only a plain SoapPrimitive is converted through
            // toString; a nested SoapObject or any other type matches neither branch and the field
            // stays null.
            if( obj!=null && obj.getClass().equals(SoapPrimitive.class))
            	{
            	SoapPrimitive j =(SoapPrimitive) obj;
            	brandId = j.toString();
            	}
            else if( obj!= null && obj instanceof String)
            	{
                // A value already held as a Java String is stored directly.
                brandId = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("custId"))
        	{
            Object obj = soapObj.getProperty("custId");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                custId = j.toString();
                }
            else if( obj!= null && obj instanceof String)
            	{
            	custId = (String)obj;
            	}
        	}
        // The remaining blocks repeat the same hasProperty check followed by SoapPrimitive or
        // String conversion, each for one element name.
        if (soapObj.hasProperty("issueBranchNum")) 
        	{
            Object obj = soapObj.getProperty("issueBranchNum");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                issueBranchNum = j.toString();
                }
            else if( obj!= null && obj instanceof String)
            	{
            	issueBranchNum = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("issueDate"))
        	{
            Object obj = soapObj.getProperty("issueDate");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                issueDate = j.toString();
                }
            else if( obj!= null && obj instanceof String)
            	{
            	issueDate = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("issueDateTime")) 
        	{
            Object obj = soapObj.getProperty("issueDateTime");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                issueDateTime = j.toString();
                }
            else if( obj!= null && obj instanceof String)
            	{
            	issueDateTime = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("issueNum")) 
        	{
            Object obj = soapObj.getProperty("issueNum");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                issueNum = j.toString();
                }
            else if( obj!= null && obj instanceof String)
            	{
            	issueNum = (String)obj;
            	}
        	}
        if (soapObj.hasProperty("issueUserId"))
        	{
            Object obj = soapObj.getProperty("issueUserId");
            if( obj != null && obj.getClass().equals(SoapPrimitive.class))
                {
                SoapPrimitive j =(SoapPrimitive) obj;
                issueUserId = j.toString();
                }
            else if( obj!= null && obj instanceof String)
            	{
            	issueUserId = (String)obj;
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
            else if( obj!= null && obj instanceof String)
            	{
            	stoId = (String)obj;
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
            else if( obj!= null && obj instanceof String)
            	{
            	waybillNumber = (String)obj;
            	}
        	}
	}

	/**
	 * Returns the field for each index from 0 to 8 in declaration order; this must stay aligned
	 * with the names getPropertyInfo gives for the same indices.
	 */
	@Override
	public Object getProperty(int arg0) {
		switch(arg0){
        case 0:
        	return brandId;
        case 1:
            return custId;
        case 2:
            return issueBranchNum;
        case 3:
            return issueDate;
        case 4:
            return issueDateTime;
        case 5:
            return issueNum;
        case 6:
            return issueUserId;
        case 7:
            return stoId;
        case 8:
            return waybillNumber;
    	}
		// An index above 8 or below 0 yields null.
		return null;
	}

	@Override
	public int getPropertyCount() {

		// A count of 9 makes the serializer request indices 0 to 8, so a new field needs this
		// raised and a case added in both switches.
		return 9;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1,
			PropertyInfo info) {
		// Sets the string type and the element name for the index; for example, index 4 is written
		// as issueDateTime with the value from getProperty case 4. The Hashtable argument is not
		// used, and an unknown index leaves info unchanged.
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
            info.name = "issueBranchNum";
            break;
        case 3:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "issueDate";
            break;
        case 4:
           info.type = PropertyInfo.STRING_CLASS;
           info.name = "issueDateTime";
           break;
        case 5:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "issueNum";
            break;
        case 6:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "issueUserId";
            break;
        case 7:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "stoId";
            break;
        case 8:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "waybillNumber";
            break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		
		
		
	
	}
}

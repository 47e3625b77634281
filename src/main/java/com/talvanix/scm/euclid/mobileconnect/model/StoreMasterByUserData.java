/*
 * Describes one store linked to a user: brand, customer and store IDs and names plus a default
 * waybill request quantity. The SoapObject constructor copies each named property into a public
 * field, and the KvmSerializable methods expose the same eight fields at indexes 0 to 7 for ksoap2
 * serialization. It is also Serializable, so it can travel inside Serializable holders such as
 * PickupPackingData, which reads custId, brandId, storeId and storeName when building pickup
 * entries.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class StoreMasterByUserData implements KvmSerializable, Serializable {  
	/**
	 * Fixed so that Java serialization stays compatible while the field set is unchanged.
	 */
	private static final long serialVersionUID = 3482018056313160504L;
	public String brandId;
	public String brandName;
	public String custId;
	public String custName;
	/**
	 * Stays 0 when the property is absent, null or of an unhandled type.
	 */
	public int defaultWaybillReqQty;
	public boolean defaultWaybillReqQtySpecified;
	public String storeId;
	public String storeName;

    public StoreMasterByUserData() {
    	super();
    }
    
    /**
     * Every property is optional and left at its default when missing or null; string fields
     * accept a SoapPrimitive (read through toString) or a String, and anything else is ignored.
     */
    public StoreMasterByUserData(SoapObject soapObject) {
		if (soapObject == null) {
			return;
		}

        
        if (soapObject.hasProperty("brandId")) {
    		Object obj = soapObject.getProperty("brandId");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
    			SoapPrimitive j =(SoapPrimitive) obj;
    			brandId = j.toString();
    		}	else if(obj!=null && obj instanceof String) {
    			brandId = (String) obj;
    		}
        }
        
        if (soapObject.hasProperty("brandName")) {
    		Object obj = soapObject.getProperty("brandName");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
    			SoapPrimitive j =(SoapPrimitive) obj;
    			brandName = j.toString();
    		}	else if(obj!=null && obj instanceof String) {
    			brandName = (String) obj;
    		}
        }
        
        if (soapObject.hasProperty("custId")) {
    		Object obj = soapObject.getProperty("custId");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
    			SoapPrimitive j =(SoapPrimitive) obj;
    			custId = j.toString();
    		}	else if(obj!=null && obj instanceof String) {
    			custId = (String) obj;
    		}
        }
        
        if (soapObject.hasProperty("custName")) {
    		Object obj = soapObject.getProperty("custName");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
    			SoapPrimitive j =(SoapPrimitive) obj;
    			custName = j.toString();
    		}	else if(obj!=null && obj instanceof String) {
    			custName = (String) obj;
    		}
        }
        
        // A SoapPrimitive is parsed with Integer.parseInt, so text that is not a whole number
        // throws NumberFormatException and the fields after this one are never filled; a Number is
        // truncated by intValue, e.g. 3.9 becomes 3.
        if (soapObject.hasProperty("defaultWaybillReqQty")) {
    		Object obj = soapObject.getProperty("defaultWaybillReqQty");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
    			SoapPrimitive j =(SoapPrimitive) obj;
    			defaultWaybillReqQty = Integer.parseInt(j.toString());
    		}	else if(obj!=null && obj instanceof Number) {
    			defaultWaybillReqQty = ((Number) obj).intValue();
    		}
        }
        
        // Boolean.parseBoolean turns only "true" in any case into true; every other text,
        // including a missing value, leaves or sets false.
        if (soapObject.hasProperty("defaultWaybillReqQtySpecified")) {
    		Object obj = soapObject.getProperty("defaultWaybillReqQtySpecified");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
    			SoapPrimitive j =(SoapPrimitive) obj;
    			defaultWaybillReqQtySpecified = Boolean.parseBoolean(j.toString());
    		}	else if(obj!=null && obj instanceof Boolean) {
    			defaultWaybillReqQtySpecified = (Boolean) obj;
    		}
        }
        
        if (soapObject.hasProperty("storeId")) {
    		Object obj = soapObject.getProperty("storeId");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
    			SoapPrimitive j =(SoapPrimitive) obj;
    			storeId = j.toString();
    		}	else if(obj!=null && obj instanceof String) {
    			storeId = (String) obj;
    		}
        }
        
        if (soapObject.hasProperty("storeName")) {
    		Object obj = soapObject.getProperty("storeName");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
    			SoapPrimitive j =(SoapPrimitive) obj;
    			storeName = j.toString();
    		}	else if(obj!=null && obj instanceof String) {
    			storeName = (String) obj;
    		}
        }
    }

	/**
	 * Index order must match getPropertyInfo: 4 returns the quantity as a boxed Integer and 5 as a
	 * boxed Boolean, matching their declared types; indexes outside 0 to 7 return null.
	 */
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return brandId;
		case 1:
			return brandName;
		case 2:
			return custId;
		case 3:
			return custName;
		case 4:
			return defaultWaybillReqQty;
		case 5:
			return defaultWaybillReqQtySpecified;
		case 6:
			return storeId;
		case 7:
			return storeName;
		}
		return null;
	}

	/**
	 * Must equal the number of indexes handled by getProperty and getPropertyInfo.
	 */
	public int getPropertyCount() {
		return 8;
	}

	/**
	 * Each index sets the wire name and type for the field getProperty returns at that index; the
	 * names match those the constructor reads, so an object read in is written back under the same
	 * property names.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){  
        case 0:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "brandId";
            break;
	    case 1:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "brandName";
	        break;
	    case 2:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "custId";
	        break;
	    case 3:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "custName";
	        break;
	    case 4:
	        info.type = PropertyInfo.INTEGER_CLASS;
	        info.name = "defaultWaybillReqQty";
	        break;
	    case 5:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name = "defaultWaybillReqQtySpecified";
	        break;
	    case 6:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "storeId";
	        break;
	    case 7:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name = "storeName";
	        break;
		}
	}

	public void setProperty(int index, Object value) {
		
	}

	@Override
	public String toString() {
		return "StoreMasterByUserData [brandId=" + brandId + ", brandName=" + brandName + ", custId=" + custId
				+ ", custName=" + custName + ", defaultWaybillReqQty=" + defaultWaybillReqQty
				+ ", defaultWaybillReqQtySpecified=" + defaultWaybillReqQtySpecified + ", storeId=" + storeId
				+ ", storeName=" + storeName + "]";
	}
	
	
}

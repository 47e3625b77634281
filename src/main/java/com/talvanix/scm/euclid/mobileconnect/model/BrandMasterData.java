/*
 * Holds one brand's identifier, name and customer identifier as strings. The constructor builds
 * them from a ksoap2 SoapObject, and they are exposed back to ksoap2 by index for serialization.
 * Indexes 0 to 2 follow field declaration order in getProperty and getPropertyInfo, and the count
 * of 3 must match them.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/***************************************************************************/
//  Description : 브랜드 정보
/***************************************************************************/
public class BrandMasterData  implements KvmSerializable {

	public String brandId;
	public String brandName;
	public String customerID;
	
	public BrandMasterData() {
		
	}

	/**
	 * A null soapObject, an absent property, or a value that is neither exactly a SoapPrimitive
	 * nor a String leaves the matching field null. A primitive is converted with toString.
	 */
	public BrandMasterData(SoapObject soapObject) {
		if (soapObject != null){
			Object property;
			if(soapObject.hasProperty("brandId")){
				property = soapObject.getProperty("brandId");
				if (property != null&& property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					this.brandId = j.toString();
				} else if (property != null&& property instanceof String) {
					this.brandId = (String) property;
				}
			}
			if(soapObject.hasProperty("brandName")){
				property = soapObject.getProperty("brandName");
				if (property != null&& property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					this.brandName = j.toString();
				} else if (property != null&& property instanceof String) {
					this.brandName = (String) property;
				}
			}
			if(soapObject.hasProperty("customerID")){
				property = soapObject.getProperty("customerID");
				if (property != null&& property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					this.customerID = j.toString();
				} else if (property != null&& property instanceof String) {
					this.customerID = (String) property;
				}
			}
		}
	}

	/**
	 * Returns null for any index other than 0, 1 or 2.
	 */
	@Override
	public Object getProperty(int index) {
		switch (index) {
			case 0: return brandId;
			case 1: return brandName;
			case 2: return customerID;
			default:
				break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	/**
	 * All three fields are declared as string elements, and other indexes leave info untouched.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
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
				info.name = "customerID";
				break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}

}

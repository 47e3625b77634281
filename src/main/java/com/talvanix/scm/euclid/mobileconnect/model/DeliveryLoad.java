/*
 * Holds one load record for ksoap2 SOAP mapping. The SoapObject constructor copies matching
 * properties from a received message into the public fields. The KvmSerializable methods hand the
 * same nineteen values back to the serializer by index. getPropertyCount, getProperty and
 * getPropertyInfo share one index scheme, from 0 for TXNNo to 18 for recipientStoreName. The
 * serializer walks indexes 0 to getPropertyCount()-1 and pairs each value with the wire name and
 * type given for the same index. Instances share no state, and clone gives a field-by-field copy.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Fields are public and read or written directly, and their declaration order matches the index
 * order used by the KvmSerializable methods below.
 */
public class DeliveryLoad implements KvmSerializable, Cloneable {
  /**
   * Wire name is "TXNNo" with a capital T. Stays 0 when the incoming object lacks it or holds a
   * value of an unusable type.
   */
  public int tXNNo;
  /**
   * Travels as its own boolean property next to TXNNo. Defaults to false when absent.
   */
  public boolean tXNNoSpecified;
  public String deliveryBranchNumber;
  public String loadCreateType;
  public String loadDate;
  public String loadType;
  public String loadWorkerName;
  public String packingNumber;
  public String packingType;
  public String waybillNumber;
  public String delivType;
  public String senderCustomerID;
  public String senderBrandID;
  public String senderStoreID;
  public String senderStoreName;
  public String recipientCustomerID;
  public String recipientBrandID;
  public String recipientStoreID;
  public String recipientStoreName;

  public DeliveryLoad() {
  }
  
  /**
   * A null argument leaves every field at its default (0, false or null). Each property is read
   * only if hasProperty finds it. A present value that is null, or is of any type other than the
   * two handled, also leaves its field untouched.
   */
  public DeliveryLoad(SoapObject soapObject) {
    if (soapObject == null) {
      return;
    }    
    if (soapObject.hasProperty("TXNNo")) {
      Object obj = soapObject.getProperty("TXNNo");
      // The exact-class test matches SoapPrimitive itself and not its subclasses, and its text is
      // then parsed. Integer.parseInt throws NumberFormatException on text such as "" or "12a".
      // That exception aborts the whole constructor, so later fields are never filled.
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        tXNNo = Integer.parseInt(j.toString());
      }
      else if (obj!= null && obj instanceof Number){
        tXNNo = ((Number) obj).intValue();
      }
    }
    if (soapObject.hasProperty("TXNNoSpecified")) {
      Object obj = soapObject.getProperty("TXNNoSpecified");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        // parseBoolean returns true only for "true" in any letter case, so "1" or "yes" both yield
        // false.
        tXNNoSpecified = Boolean.parseBoolean(j.toString());
      }
      else if (obj!= null && obj instanceof Boolean){
        tXNNoSpecified = (Boolean) obj;
      }
    }
    // Every string property from here down uses the same pattern. A SoapPrimitive contributes its
    // text through toString, and a plain String is taken as is.
    if (soapObject.hasProperty("deliveryBranchNumber")) {
      Object obj = soapObject.getProperty("deliveryBranchNumber");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        // toString gives the primitive's text value, so an empty element yields "" rather than
        // null.
        deliveryBranchNumber = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        deliveryBranchNumber = (String) obj;
      }
    }
    if (soapObject.hasProperty("loadCreateType")) {
      Object obj = soapObject.getProperty("loadCreateType");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        loadCreateType = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        loadCreateType = (String) obj;
      }
    }
    if (soapObject.hasProperty("loadDate")) {
      Object obj = soapObject.getProperty("loadDate");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        loadDate = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        loadDate = (String) obj;
      }
    }
    if (soapObject.hasProperty("loadType")) {
      Object obj = soapObject.getProperty("loadType");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        loadType = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        loadType = (String) obj;
      }
    }
    if (soapObject.hasProperty("loadWorkerName")) {
      Object obj = soapObject.getProperty("loadWorkerName");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        loadWorkerName = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        loadWorkerName = (String) obj;
      }
    }
    if (soapObject.hasProperty("packingNumber")) {
      Object obj = soapObject.getProperty("packingNumber");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        packingNumber = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        packingNumber = (String) obj;
      }
    }
    if (soapObject.hasProperty("packingType")) {
      Object obj = soapObject.getProperty("packingType");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        packingType = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        packingType = (String) obj;
      }
    }
    if (soapObject.hasProperty("waybillNumber")) {
      Object obj = soapObject.getProperty("waybillNumber");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        waybillNumber = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        waybillNumber = (String) obj;
      }
    }
    if (soapObject.hasProperty("delivType")) {
      Object obj = soapObject.getProperty("delivType");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        delivType = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        delivType = (String) obj;
      }
    }
    if (soapObject.hasProperty("senderCustomerID")) {
      Object obj = soapObject.getProperty("senderCustomerID");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        senderCustomerID = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        senderCustomerID = (String) obj;
      }
    }
    if (soapObject.hasProperty("senderBrandID")) {
      Object obj = soapObject.getProperty("senderBrandID");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        senderBrandID = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        senderBrandID = (String) obj;
      }
    }
    if (soapObject.hasProperty("senderStoreID")) {
      Object obj = soapObject.getProperty("senderStoreID");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        senderStoreID = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        senderStoreID = (String) obj;
      }
    }
    if (soapObject.hasProperty("senderStoreName")) {
      Object obj = soapObject.getProperty("senderStoreName");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        senderStoreName = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        senderStoreName = (String) obj;
      }
    }
    if (soapObject.hasProperty("recipientCustomerID")) {
      Object obj = soapObject.getProperty("recipientCustomerID");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        recipientCustomerID = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        recipientCustomerID = (String) obj;
      }
    }
    if (soapObject.hasProperty("recipientBrandID")) {
      Object obj = soapObject.getProperty("recipientBrandID");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        recipientBrandID = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        recipientBrandID = (String) obj;
      }
    }
    if (soapObject.hasProperty("recipientStoreID")) {
      Object obj = soapObject.getProperty("recipientStoreID");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        recipientStoreID = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        recipientStoreID = (String) obj;
      }
    }
    if (soapObject.hasProperty("recipientStoreName")) {
      Object obj = soapObject.getProperty("recipientStoreName");
      if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
        SoapPrimitive j =(SoapPrimitive) obj;
        recipientStoreName = j.toString();
      }
      else if (obj!= null && obj instanceof String){
        recipientStoreName = (String) obj;
      }
    }
  }  
  
  @Override
  public Object getProperty(int arg0) {
    switch(arg0){
      case 0:
        return tXNNo;
      case 1:
        return tXNNoSpecified;
      case 2:
        return deliveryBranchNumber;
      case 3:
        return loadCreateType;
      case 4:
        return loadDate;
      case 5:
        return loadType;
      case 6:
        return loadWorkerName;
      case 7:
        return packingNumber;
      case 8:
        return packingType;
      case 9:
        return waybillNumber;
      case 10:
        return delivType;
      case 11:
        return senderCustomerID;
      case 12:
        return senderBrandID;
      case 13:
        return senderStoreID;
      case 14:
        return senderStoreName;
      case 15:
        return recipientCustomerID;
      case 16:
        return recipientBrandID;
      case 17:
        return recipientStoreID;
      case 18:
        return recipientStoreName;
    }
    // Any index outside 0 to 18 falls through to here and yields null.
    return null;
  }
  
  @Override
  public int getPropertyCount() {
    // Must equal the number of cases in getProperty and getPropertyInfo. A larger count would make
    // the serializer request indexes that return null and leave PropertyInfo unfilled.
    return 19;
  }
  
  @Override
  public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {    
    switch(index){
      case 0:
        info.type = PropertyInfo.INTEGER_CLASS;
        // This wire name differs from the field name tXNNo in its first letter. Every other
        // property uses its field name unchanged.
        info.name = "TXNNo";
        break;
      case 1:
        // Declared as boolean so the serializer writes it as a boolean, matching the Boolean that
        // getProperty returns for index 1.
        info.type = PropertyInfo.BOOLEAN_CLASS;
        info.name = "TXNNoSpecified";
        break;
      case 2:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "deliveryBranchNumber";
        break;
      case 3:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "loadCreateType";
        break;
      case 4:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "loadDate";
        break;
      case 5:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "loadType";
        break;
      case 6:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "loadWorkerName";
        break;
      case 7:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "packingNumber";
        break;
      case 8:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "packingType";
        break;
      case 9:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "waybillNumber";
        break;
      case 10:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "delivType";
        break;
      case 11:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "senderCustomerID";
        break;
      case 12:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "senderBrandID";
        break;
      case 13:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "senderStoreID";
        break;
      case 14:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "senderStoreName";
        break;
      case 15:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "recipientCustomerID";
        break;
      case 16:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "recipientBrandID";
        break;
      case 17:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "recipientStoreID";
        break;
      case 18:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "recipientStoreName";
        break;
    }
  }  
  
  @Override
  public void setProperty(int index, Object arg1) {    
  }  

  @Override
  public Object clone() throws CloneNotSupportedException {
    
    return super.clone();
  }
}

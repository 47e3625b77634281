/*
 * Holds one pickup record exchanged with a SOAP service through the kSOAP2 library, in 27 public
 * String and boolean fields. The SoapObject constructor copies each named property of a response
 * into the matching field. getPropertyCount, getProperty and getPropertyInfo expose 26 of those
 * fields by index, 0 to 25, so kSOAP2 can write the object out as a KvmSerializable. Those three
 * methods share one index order and one count, so they must be changed together. senderBrandName
 * is filled by the constructor but has no index, so it is not written back out.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * 픽업 정보 데이터
 */
public class PickupInfo
  implements KvmSerializable, Serializable, Cloneable
{
  /**
   * A fixed serialVersionUID lets Java serialization keep reading stored or sent instances after
   * compatible field changes. Changing the value makes streams written with the old value fail to
   * deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = -6158167766740548082L;
  
  public String senderStoreName;
  public String recipentStoreName;
  public boolean actualCheckFlag;
  /**
   * Each Specified boolean is read and indexed on its own, apart from the flag it follows. Nothing
   * here derives one from the other, and each stays false when the response lacks it.
   */
  public boolean actualCheckFlagSpecified;
  public String deliveryBranchNumber;
  public String deliveryRequestNumber;
  public boolean itemContainingFlag;
  public boolean itemContainingFlagSpecified;
  public String packNumber;
  public String packType;
  public String pickerName;
  public boolean pickupCompleteStatus;
  public boolean pickupCompleteStatusSpecified;
  public String pickupDate;
  public String pickupNumber;
  public String recipientStoreID;
  public String recipientBrandID;
  public boolean recipientChangeFlag;
  public boolean recipientChangeFlagSpecified;
  public String recipientcustomerID;
  public String senderBrandId;
  public String senderCustomerID;
  public String senderStoreID;
  public String waybillNumber;
  public String whseNo;
  public String deliveyType;
  /**
   * Only the SoapObject constructor or direct field access sets this field. getProperty and
   * getPropertyInfo have no index for it, so kSOAP2 never writes it.
   */
  public String senderBrandName;
 
  /**
   * Leaves every String null and every boolean false. This is the same state the SoapObject
   * constructor leaves for any property the response does not carry.
   */
  public PickupInfo() {}
  
  /**
   * Copies each property found in rentry into its field. A property that is absent, or present but
   * null, leaves the field at its default. The value is taken either as a SoapPrimitive, whose
   * toString gives the text, or as an already-typed object. Blocks run top to bottom, so when a
   * name is read twice, the later block's assignment is the one kept.
   */
  public PickupInfo(SoapObject rentry)
  {
    // A null entry yields the same empty object as the no-argument constructor instead of
    // throwing.
    if (rentry == null) {
        return;
    }
    Object obj;
    if (rentry.hasProperty("senderBrandName"))
    {
      obj = rentry.getProperty("senderBrandName");
      // Exact class equality is used here, so only SoapPrimitive itself matches. A subclass of
      // SoapPrimitive would fall through to the instanceof test below.
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        // A SoapPrimitive's toString returns its element text. For example, an element
        // senderBrandName with text ABC stores the String "ABC".
        this.senderBrandName = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.senderBrandName = ((String)obj);
      }
    }
    if (rentry.hasProperty("senderStoreName"))
    {
      obj = rentry.getProperty("senderStoreName");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.senderStoreName = j.toString();
      }
      else if ((obj != null) && ((obj instanceof Boolean)))
      {
        this.senderStoreName = ((String)obj);
      }
    }
    if (rentry.hasProperty("recipentStoreName"))
    {
      obj = rentry.getProperty("recipentStoreName");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.recipentStoreName = j.toString();
      }
      else if ((obj != null) && ((obj instanceof Boolean)))
      {
        this.recipentStoreName = ((String)obj);
      }
    }
    if (rentry.hasProperty("actualCheckFlag"))
    {
      obj = rentry.getProperty("actualCheckFlag");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        // Boolean.parseBoolean returns true only for the text true, in any letter case. Text such
        // as "1", "yes" or empty text all give false, so a service sending 1 for this flag leaves
        // it false.
        this.actualCheckFlag = Boolean.parseBoolean(j.toString());
      }
      else if ((obj != null) && ((obj instanceof Boolean)))
      {
        // Handles a property that kSOAP2 has already decoded to a Boolean. Unboxing cannot throw
        // here because obj was checked non-null first.
        this.actualCheckFlag = ((Boolean)obj).booleanValue();
      }
    }
    // A response can carry a Specified flag without its value flag, or the reverse. Each is parsed
    // independently with the same true-only rule.
    if (rentry.hasProperty("actualCheckFlagSpecified"))
    {
      obj = rentry.getProperty("actualCheckFlagSpecified");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.actualCheckFlagSpecified = Boolean.parseBoolean(j.toString());
      }
      else if ((obj != null) && ((obj instanceof Boolean)))
      {
        this.actualCheckFlagSpecified = ((Boolean)obj).booleanValue();
      }
    }
    if (rentry.hasProperty("deliveryBranchNumber"))
    {
      obj = rentry.getProperty("deliveryBranchNumber");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.deliveryBranchNumber = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.deliveryBranchNumber = ((String)obj);
      }
    }
    if (rentry.hasProperty("deliveryRequestNumber"))
    {
      obj = rentry.getProperty("deliveryRequestNumber");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.deliveryRequestNumber = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.deliveryRequestNumber = ((String)obj);
      }
    }
    if (rentry.hasProperty("itemContainingFlag"))
    {
      obj = rentry.getProperty("itemContainingFlag");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.itemContainingFlag = Boolean.parseBoolean(j.toString());
      }
      else if ((obj != null) && ((obj instanceof Boolean)))
      {
        this.itemContainingFlag = ((Boolean)obj).booleanValue();
      }
    }
    if (rentry.hasProperty("itemContainingFlagSpecified"))
    {
      obj = rentry.getProperty("itemContainingFlagSpecified");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.itemContainingFlagSpecified = Boolean.parseBoolean(j.toString());
      }
      else if ((obj != null) && ((obj instanceof Boolean)))
      {
        this.itemContainingFlagSpecified = ((Boolean)obj).booleanValue();
      }
    }
    if (rentry.hasProperty("packNumber"))
    {
      obj = rentry.getProperty("packNumber");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.packNumber = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.packNumber = ((String)obj);
      }
    }
    if (rentry.hasProperty("packType"))
    {
      obj = rentry.getProperty("packType");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.packType = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.packType = ((String)obj);
      }
    }
    if (rentry.hasProperty("pickerName"))
    {
      obj = rentry.getProperty("pickerName");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.pickerName = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.pickerName = ((String)obj);
      }
    }
    if (rentry.hasProperty("pickupCompleteStatus"))
    {
      obj = rentry.getProperty("pickupCompleteStatus");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.pickupCompleteStatus = Boolean.parseBoolean(j.toString());
      }
      else if ((obj != null) && ((obj instanceof Boolean)))
      {
        this.pickupCompleteStatus = ((Boolean)obj).booleanValue();
      }
    }
    if (rentry.hasProperty("pickupCompleteStatusSpecified"))
    {
      obj = rentry.getProperty("pickupCompleteStatusSpecified");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.pickupCompleteStatusSpecified = Boolean.parseBoolean(j.toString());
      }
      else if ((obj != null) && ((obj instanceof Boolean)))
      {
        this.pickupCompleteStatusSpecified = ((Boolean)obj).booleanValue();
      }
    }
    if (rentry.hasProperty("pickupDate"))
    {
      obj = rentry.getProperty("pickupDate");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        // pickupDate is kept as raw text. No date parsing or format check happens here, so any
        // string the service sends is stored as is.
        this.pickupDate = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.pickupDate = ((String)obj);
      }
    }
    if (rentry.hasProperty("pickupNumber"))
    {
      obj = rentry.getProperty("pickupNumber");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.pickupNumber = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.pickupNumber = ((String)obj);
      }
    }
    if (rentry.hasProperty("recipientStoreID"))
    {
      obj = rentry.getProperty("recipientStoreID");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.recipientStoreID = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.recipientStoreID = ((String)obj);
      }
    }
    if (rentry.hasProperty("recipientBrandID"))
    {
      obj = rentry.getProperty("recipientBrandID");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.recipientBrandID = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.recipientBrandID = ((String)obj);
      }
    }
    if (rentry.hasProperty("recipientChangeFlag"))
    {
      obj = rentry.getProperty("recipientChangeFlag");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        // Parsing is case-insensitive, so text TRUE sets recipientChangeFlag to true, while text Y
        // sets it to false.
        this.recipientChangeFlag = Boolean.parseBoolean(j.toString());
      }
      else if ((obj != null) && ((obj instanceof Boolean)))
      {
        this.recipientChangeFlag = ((Boolean)obj).booleanValue();
      }
    }
    if (rentry.hasProperty("recipientChangeFlagSpecified"))
    {
      obj = rentry.getProperty("recipientChangeFlagSpecified");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.recipientChangeFlagSpecified = Boolean.parseBoolean(j.toString());
      }
      else if ((obj != null) && ((obj instanceof Boolean)))
      {
        this.recipientChangeFlagSpecified = ((Boolean)obj).booleanValue();
      }
    }
    if (rentry.hasProperty("recipientcustomerID"))
    {
      obj = rentry.getProperty("recipientcustomerID");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.recipientcustomerID = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.recipientcustomerID = ((String)obj);
      }
    }
    if (rentry.hasProperty("senderBrandId"))
    {
      obj = rentry.getProperty("senderBrandId");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.senderBrandId = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.senderBrandId = ((String)obj);
      }
    }
    if (rentry.hasProperty("senderCustomerID"))
    {
      obj = rentry.getProperty("senderCustomerID");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.senderCustomerID = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.senderCustomerID = ((String)obj);
      }
    }
    if (rentry.hasProperty("senderStoreID"))
    {
      obj = rentry.getProperty("senderStoreID");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.senderStoreID = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.senderStoreID = ((String)obj);
      }
    }
    if (rentry.hasProperty("waybillNumber"))
    {
      obj = rentry.getProperty("waybillNumber");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.waybillNumber = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.waybillNumber = ((String)obj);
      }
    }
    if (rentry.hasProperty("whseNo"))
    {
      obj = rentry.getProperty("whseNo");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.whseNo = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.whseNo = ((String)obj);
      }
    }
    // The property name must match this exact spelling. A response element spelled any other way
    // leaves deliveyType null.
    if (rentry.hasProperty("deliveyType"))
    {
      obj = rentry.getProperty("deliveyType");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.deliveyType = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.deliveyType = ((String)obj);
      }
    }
    // Reads recipentStoreName a second time. Because this block runs after the earlier one, its
    // assignment replaces that one, and it also accepts a plain String value.
    if (rentry.hasProperty("recipentStoreName"))
    {
      obj = rentry.getProperty("recipentStoreName");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.recipentStoreName = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.recipentStoreName = ((String)obj);
      }
    }
    // Reads senderStoreName again for the same reason as above. This final block decides the
    // stored value whenever the property is present and non-null.
    if (rentry.hasProperty("senderStoreName"))
    {
      obj = rentry.getProperty("senderStoreName");
      if ((obj != null) && (obj.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive j = (SoapPrimitive)obj;
        this.senderStoreName = j.toString();
      }
      else if ((obj != null) && ((obj instanceof String)))
      {
        this.senderStoreName = ((String)obj);
      }
    }
  }
  
  /**
   * Returns field values in the index order kSOAP2 walks, from 0 to getPropertyCount() - 1.
   * Boolean fields are autoboxed to Boolean. Any other index, such as 26 or -1, returns null.
   * recipentStoreName and senderStoreName come last, at 24 and 25, after the fields in declaration
   * order.
   */
  public Object getProperty(int arg0)
  {
    switch (arg0)
    {
    default: 
      return null;
    case 0: 
      return this.actualCheckFlag;
    case 1: 
      return this.actualCheckFlagSpecified;
    case 2: 
      return this.deliveryBranchNumber;
    case 3: 
      return this.deliveryRequestNumber;
    case 4: 
      return this.itemContainingFlag;
    case 5: 
      return this.itemContainingFlagSpecified;
    case 6: 
      return this.packNumber;
    case 7: 
      return this.packType;
    case 8: 
      return this.pickerName;
    case 9: 
      return this.pickupCompleteStatus;
    case 10: 
      return this.pickupCompleteStatusSpecified;
    case 11: 
      return this.pickupDate;
    case 12: 
      return this.pickupNumber;
    case 13: 
      return this.recipientStoreID;
    case 14: 
      return this.recipientBrandID;
    case 15: 
      return this.recipientChangeFlag;
    case 16: 
      return this.recipientChangeFlagSpecified;
    case 17: 
      return this.recipientcustomerID;
    case 18: 
      return this.senderBrandId;
    case 19: 
      return this.senderCustomerID;
    case 20: 
      return this.senderStoreID;
    case 21: 
      return this.waybillNumber;
    case 22: 
      return this.whseNo;
    case 23: 
      return this.deliveyType;
    case 24: 
      return this.recipentStoreName;
    case 25:
        return this.senderStoreName;
    }
  }
  
  public int getPropertyCount()
  {
    // Must equal the number of cases in getProperty and getPropertyInfo, which is 26 for indices 0
    // to 25. Raising it without adding cases would give kSOAP2 null values with unnamed, untyped
    // properties.
    return 26;
  }
  
  /**
   * Fills info with the element name and type for the same index that getProperty uses. The
   * Hashtable argument is not read, and an index outside 0 to 25 leaves info untouched.
   */
  public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
  {
    switch (index)
    {
    case 0: 
      // BOOLEAN_CLASS tells kSOAP2 to treat the value as a boolean, matching the Boolean that
      // getProperty returns for index 0.
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "actualCheckFlag";
      break;
    case 1: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "actualCheckFlagSpecified";
      break;
    case 2: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "deliveryBranchNumber";
      break;
    case 3: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "deliveryRequestNumber";
      break;
    case 4: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "itemContainingFlag";
      break;
    case 5: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "itemContainingFlagSpecified";
      break;
    case 6: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "packNumber";
      break;
    case 7: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "packType";
      break;
    case 8: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "pickerName";
      break;
    case 9: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "pickupCompleteStatus";
      break;
    case 10: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "pickupCompleteStatusSpecified";
      break;
    case 11: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "pickupDate";
      break;
    case 12: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "pickupNumber";
      break;
    case 13: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "recipientStoreID";
      break;
    case 14: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "recipientBrandID";
      break;
    case 15: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "recipientChangeFlag";
      break;
    case 16: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "recipientChangeFlagSpecified";
      break;
    case 17: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "recipientcustomerID";
      break;
    case 18: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "senderBrandId";
      break;
    case 19: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "senderCustomerID";
      break;
    case 20: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "senderStoreID";
      break;
    case 21: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "waybillNumber";
      break;
    case 22: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "whseNo";
      break;
    case 23: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "deliveyType";
      break;
    case 24: 
      info.type = PropertyInfo.STRING_CLASS;
      // Element names here must match the spellings the constructor reads. For that reason this
      // name keeps the form recipentStoreName.
      info.name = "recipentStoreName";
      break;
    case 25: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "senderStoreName";
      break;
    }
  }
  
  public void setProperty(int arg0, Object arg1) {}
  
  /**
   * Object.clone makes a shallow copy of all 27 fields. Since the fields are Strings and
   * primitives, the copy shares only immutable String objects with the source. Implementing
   * Cloneable is what keeps super.clone from throwing CloneNotSupportedException.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }
  
}

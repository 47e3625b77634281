/*
 * Maps one delivery request between a ksoap2 SoapObject and plain Java fields. The SoapObject
 * constructor copies each named property it finds into the matching public field, taking text from
 * SoapPrimitive values and parsing booleans from that text. The KvmSerializable methods let ksoap2
 * walk the same fields by position: getPropertyCount gives 31, getProperty returns the value at an
 * index, and getPropertyInfo names and types it. The index tables must stay in the same order,
 * because the serializer pairs each value with the name given for the same index. setProperty
 * stores nothing.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Implements Serializable as well as KvmSerializable, so an instance can also pass through Java
 * object serialization; only the public fields carry state.
 */
public class DeliveryRequestData implements KvmSerializable, Serializable
{
	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -7968058845112670978L;
	/**
	 * Each field name is spelled exactly like the SOAP property it is read from and written as,
	 * including freighDescription, recipientSoterID and senderbrandID. Renaming a field alone does
	 * not change the wire name; the strings in the constructor and in getPropertyInfo must change
	 * too.
	 */
	public String deliveryDate;
	public String deliveryNotices;
	public String deliveryNoticesItem;
	/**
	 * Boolean fields are primitives, so a property that is absent or of an unexpected type leaves
	 * them false rather than null; each has a companion Specified field that is read and written
	 * as an independent property.
	 */
	public boolean fragileFlag;
	public boolean fragileFlagSpecified;
	public String freighDescription;
	public String freightCharge;
	public String freightWeight;
	public boolean handleWithCareGoods;
	public boolean handleWithCareGoodsSpecified;
	public String packingNumber;
	public String packingType;
	public String pickupDate;
	public boolean pickupFlag;
	public boolean pickupFlagSpecified;
	public String recipientBrandID;
	public String recipientCustomerID;
	public String recipientFreightCharge;
	public String recipientSoterID;
	public String recvBrandName;
	public String recvCustName;
	public String recvStoreName;
	public String requestNumber;
	public String senderBrandName;
	public String senderCustName;
	public String senderCustomerID;
	public String senderStoreID;
	public String senderStoreName;
	public String senderbrandID;
	public String waybillNumber;
	public String delivType;
	
	/**
	 * An instance built this way has to get its values by direct field assignment, because
	 * setProperty stores nothing.
	 */
	public DeliveryRequestData()
	{
		
	}
	
	/**
	 * Every property is handled by the same block: skip it if absent, take toString of an exact
	 * SoapPrimitive, or accept an already typed String or Boolean. Any other value type, or null,
	 * leaves the field at its default. Properties not listed are ignored, and the order of the
	 * blocks has no effect on the result.
	 */
	public DeliveryRequestData(SoapObject so)
	{
		// A null argument yields an instance identical to one from the no-argument constructor.
		if(so == null) return;
		
		// Presence is checked before reading, so an element missing from the response leaves
		// deliveryDate null instead of reaching getProperty with an unknown name.
		if(so.hasProperty("deliveryDate"))
		{
			Object obj = so.getProperty("deliveryDate");
			// Exact class comparison rather than instanceof, so an object whose class is a
			// subclass of SoapPrimitive does not take this branch and, not being a String either,
			// leaves the field unset.
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				// The primitive's text is stored unchanged; no date format is checked here, so
				// deliveryDate and pickupDate hold whatever string the response carried.
				deliveryDate = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				deliveryDate = (String) obj;
			}
		}
		if(so.hasProperty("deliveryNotices"))
		{
			Object obj = so.getProperty("deliveryNotices");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				deliveryNotices = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				deliveryNotices = (String) obj;
			}
		}
		if(so.hasProperty("deliveryNoticesItem"))
		{
			Object obj = so.getProperty("deliveryNoticesItem");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				deliveryNoticesItem = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				deliveryNoticesItem = (String) obj;
			}
		}
		// Boolean.parseBoolean accepts only the text true in any letter case: a primitive reading
		// TRUE sets fragileFlag to true, while 1, yes or an empty string set it to false without
		// throwing.
		if(so.hasProperty("fragileFlag"))
		{
			Object obj = so.getProperty("fragileFlag");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				fragileFlag = Boolean.parseBoolean(j.toString());
			}
			else if(obj!= null && obj instanceof Boolean)
			{
				// Unboxes a Boolean already typed in the object; the null test in the branch
				// condition keeps this cast from throwing.
				fragileFlag = (Boolean) obj;
			}
		}
		// The Specified companion is parsed independently of fragileFlag; nothing here sets it
		// when fragileFlag arrives, so a response carrying only fragileFlag leaves
		// fragileFlagSpecified false.
		if(so.hasProperty("fragileFlagSpecified"))
		{
			Object obj = so.getProperty("fragileFlagSpecified");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				fragileFlagSpecified = Boolean.parseBoolean(j.toString());
			}
			else if(obj!= null && obj instanceof Boolean)
			{
				fragileFlagSpecified = (Boolean) obj;
			}
		}
		if(so.hasProperty("freighDescription"))
		{
			Object obj = so.getProperty("freighDescription");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				freighDescription = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				freighDescription = (String) obj;
			}
		}
		if(so.hasProperty("freightCharge"))
		{
			Object obj = so.getProperty("freightCharge");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				// Charge and weight stay as text; no numeric conversion happens here, so a value
				// such as 12.50 keeps its trailing zero.
				freightCharge = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				freightCharge = (String) obj;
			}
		}
		if(so.hasProperty("freightWeight"))
		{
			Object obj = so.getProperty("freightWeight");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				freightWeight = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				freightWeight = (String) obj;
			}
		}
		if(so.hasProperty("handleWithCareGoods"))
		{
			Object obj = so.getProperty("handleWithCareGoods");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				handleWithCareGoods = Boolean.parseBoolean(j.toString());
			}
			else if(obj!= null && obj instanceof Boolean)
			{
				handleWithCareGoods = (Boolean) obj;
			}
		}
		if(so.hasProperty("handleWithCareGoodsSpecified"))
		{
			Object obj = so.getProperty("handleWithCareGoodsSpecified");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				handleWithCareGoodsSpecified = Boolean.parseBoolean(j.toString());
			}
			else if(obj!= null && obj instanceof Boolean)
			{
				handleWithCareGoodsSpecified = (Boolean) obj;
			}
		}
		if(so.hasProperty("packingNumber"))
		{
			Object obj = so.getProperty("packingNumber");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				packingNumber = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				packingNumber = (String) obj;
			}
		}
		if(so.hasProperty("packingType"))
		{
			Object obj = so.getProperty("packingType");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				packingType = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				packingType = (String) obj;
			}
		}
		if(so.hasProperty("pickupDate"))
		{
			Object obj = so.getProperty("pickupDate");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				pickupDate = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				pickupDate = (String) obj;
			}
		}
		if(so.hasProperty("pickupFlag"))
		{
			Object obj = so.getProperty("pickupFlag");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				pickupFlag = Boolean.parseBoolean(j.toString());
			}
			else if(obj!= null && obj instanceof Boolean)
			{
				pickupFlag = (Boolean) obj;
			}
		}
		if(so.hasProperty("pickupFlagSpecified"))
		{
			Object obj = so.getProperty("pickupFlagSpecified");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				pickupFlagSpecified = Boolean.parseBoolean(j.toString());
			}
			else if(obj!= null && obj instanceof Boolean)
			{
				pickupFlagSpecified = (Boolean) obj;
			}
		}
		if(so.hasProperty("recipientBrandID"))
		{
			Object obj = so.getProperty("recipientBrandID");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				recipientBrandID = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				recipientBrandID = (String) obj;
			}
		}
		if(so.hasProperty("recipientCustomerID"))
		{
			Object obj = so.getProperty("recipientCustomerID");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				recipientCustomerID = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				recipientCustomerID = (String) obj;
			}
		}
		if(so.hasProperty("recipientFreightCharge"))
		{
			Object obj = so.getProperty("recipientFreightCharge");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				recipientFreightCharge = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				recipientFreightCharge = (String) obj;
			}
		}
		// The property name is looked up with this exact spelling, matching the name written in
		// getPropertyInfo for index 18.
		if(so.hasProperty("recipientSoterID"))
		{
			Object obj = so.getProperty("recipientSoterID");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				recipientSoterID = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				recipientSoterID = (String) obj;
			}
		}
		if(so.hasProperty("recvBrandName"))
		{
			Object obj = so.getProperty("recvBrandName");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				recvBrandName = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				recvBrandName = (String) obj;
			}
		}
		if(so.hasProperty("recvCustName"))
		{
			Object obj = so.getProperty("recvCustName");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				recvCustName = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				recvCustName = (String) obj;
			}
		}
		if(so.hasProperty("recvStoreName"))
		{
			Object obj = so.getProperty("recvStoreName");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				recvStoreName = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				recvStoreName = (String) obj;
			}
		}
		if(so.hasProperty("requestNumber"))
		{
			Object obj = so.getProperty("requestNumber");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				requestNumber = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				requestNumber = (String) obj;
			}
		}
		if(so.hasProperty("senderBrandName"))
		{
			Object obj = so.getProperty("senderBrandName");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				senderBrandName = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				senderBrandName = (String) obj;
			}
		}
		if(so.hasProperty("senderCustName"))
		{
			Object obj = so.getProperty("senderCustName");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				senderCustName = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				senderCustName = (String) obj;
			}
		}
		if(so.hasProperty("senderCustomerID"))
		{
			Object obj = so.getProperty("senderCustomerID");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				senderCustomerID = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				senderCustomerID = (String) obj;
			}
		}
		if(so.hasProperty("senderStoreID"))
		{
			Object obj = so.getProperty("senderStoreID");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				senderStoreID = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				senderStoreID = (String) obj;
			}
		}
		if(so.hasProperty("senderStoreName"))
		{
			Object obj = so.getProperty("senderStoreName");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				senderStoreName = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				senderStoreName = (String) obj;
			}
		}
		// The lowercase b matches the field and the name at index 28; changing one without the
		// others breaks the round trip.
		if(so.hasProperty("senderbrandID"))
		{
			Object obj = so.getProperty("senderbrandID");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				senderbrandID = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				senderbrandID = (String) obj;
			}
		}
		if(so.hasProperty("waybillNumber"))
		{
			Object obj = so.getProperty("waybillNumber");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				waybillNumber = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				waybillNumber = (String) obj;
			}
		}
		// delivType is the last property read and sits at index 30, the highest index covered by
		// getPropertyCount.
		if(so.hasProperty("delivType"))
		{
			Object obj = so.getProperty("delivType");
			if(obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				delivType = j.toString();
			}
			else if(obj!= null && obj instanceof String)
			{
				delivType = (String) obj;
			}
		}
	}
	
	/**
	 * Returns the field for an index from 0 to 30, boxing booleans to Boolean; any other index,
	 * including a negative one, returns null. The order must match getPropertyInfo. For example,
	 * index 3 yields fragileFlag here and is described there as fragileFlag with BOOLEAN_CLASS, so
	 * swapping cases in only one method would send a value under the wrong element name.
	 */
	@Override
	public Object getProperty(int index)
	{
		switch(index)
		{
		case 0:
			return deliveryDate;
		case 1:
			return deliveryNotices;
		case 2:
			return deliveryNoticesItem;
		case 3:
			// Autoboxed, so the serializer receives Boolean.TRUE or Boolean.FALSE, never null, for
			// this index and the other boolean indices 4, 8, 9, 13 and 14.
			return fragileFlag;
		case 4:
			return fragileFlagSpecified;
		case 5:
			return freighDescription;
		case 6:
			return freightCharge;
		case 7:
			return freightWeight;
		case 8:
			return handleWithCareGoods;
		case 9:
			return handleWithCareGoodsSpecified;
		case 10:
			return packingNumber;
		case 11:
			return packingType;
		case 12:
			return pickupDate;
		case 13:
			return pickupFlag;
		case 14:
			return pickupFlagSpecified;
		case 15:
			return recipientBrandID;
		case 16:
			return recipientCustomerID;
		case 17:
			return recipientFreightCharge;
		case 18:
			return recipientSoterID;
		case 19:
			return recvBrandName;
		case 20:
			return recvCustName;
		case 21:
			return recvStoreName;
		case 22:
			return requestNumber;
		case 23:
			return senderBrandName;
		case 24:
			return senderCustName;
		case 25:
			return senderCustomerID;
		case 26:
			return senderStoreID;
		case 27:
			return senderStoreName;
		case 28:
			return senderbrandID;
		case 29:
			return waybillNumber;
		case 30:
			return delivType;
		default:
			break;
		}
		// Reached only through the default branch, since every listed case returns.
		return null;
	}
	
	@Override
	public int getPropertyCount()
	{
		// Must equal the number of indices served by getProperty and getPropertyInfo, 0 through 30
		// inclusive. Adding a field means raising this to 32 and adding case 31 to both switches;
		// otherwise the new field is never written.
		return 31;
	}
	
	/**
	 * Fills only the name and type of the supplied PropertyInfo; the properties table is not
	 * consulted, and an index outside 0 to 30 leaves info as it was passed in.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
	{
		switch(index)
		{
		case 0:
			// Text fields are declared as STRING_CLASS and booleans as BOOLEAN_CLASS, matching the
			// Java types returned by getProperty at the same index.
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "deliveryDate";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "deliveryNotices";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "deliveryNoticesItem";
			break;
		case 3:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "fragileFlag";
			break;
		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "fragileFlagSpecified";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "freighDescription";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "freightCharge";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "freightWeight";
			break;
		case 8:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "handleWithCareGoods";
			break;
		case 9:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "handleWithCareGoodsSpecified";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "packingNumber";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "packingType";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "pickupDate";
			break;
		case 13:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "pickupFlag";
			break;
		case 14:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "pickupFlagSpecified";
			break;
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recipientBrandID";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recipientCustomerID";
			break;
		case 17:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recipientFreightCharge";
			break;
		case 18:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recipientSoterID";
			break;
		case 19:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recvBrandName";
			break;
		case 20:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recvCustName";
			break;
		case 21:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recvStoreName";
			break;
		case 22:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "requestNumber";
			break;
		case 23:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderBrandName";
			break;
		case 24:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderCustName";
			break;
		case 25:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderCustomerID";
			break;
		case 26:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderStoreID";
			break;
		case 27:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderStoreName";
			break;
		case 28:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "senderbrandID";
			break;
		case 29:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "waybillNumber";
			break;
		case 30:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "delivType";
			break;
		// Unknown indices fall through without changes, in step with the null returned by
		// getProperty for the same index.
		default:
			break;
		}
	}
	
	/**
	 * If ksoap2 builds an instance through the no-argument constructor and fills it with this
	 * method, the result keeps every String null and every boolean false.
	 */
	@Override
	public void setProperty(int index, Object value)
	{
		// Values are only read from the SOAP response in the constructor; setting is ignored.
	}
}

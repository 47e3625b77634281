/*
 * Holds one delivery status record of twenty values and converts it between a ksoap2 SoapObject
 * and plain fields. It also implements Java Serializable, so a filled instance can be written by
 * object streams. The SoapObject constructor looks up each property by the same name that
 * getPropertyInfo reports. getProperty, getPropertyInfo and getPropertyCount walk the fields by
 * index 0 to 19 in one shared order, which ksoap2 uses when writing the object into a message.
 * Adding, removing or reordering a field means changing the constructor, both switches and the
 * count together.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DeliveryStatusData implements KvmSerializable, Serializable
{

	/**
	 * A fixed UID stops Java serialization from computing one from the class shape, so editing
	 * members does not by itself reject earlier streams; incompatible field type changes still
	 * fail when reading.
	 */
	private static final long serialVersionUID = 8036754135503988807L;
	/**
	 * Each string field stays null unless the source SoapObject carries a usable property of the
	 * same name.
	 */
	public String brandID;
	public String brandName;
	public String custID;
	public String custName;
	public String delivBranchNumber;
	public String delivDate;
	public String deliverCompleteData;
	/**
	 * Both flags are primitives, so they read false both when the property is absent and when it
	 * is sent as false; the field alone cannot tell these apart.
	 */
	public boolean deliveryCompleteFlag;
	public boolean deliveryCompleteFlagSpecified;
	public String pickupBranchNumber;
	public String procStep;
	public String r_BrandID;
	public String r_BrandName;
	public String r_CustID;
	public String r_CustName;
	public String r_StoID;
	public String r_StoName;
	public String stoID;
	public String stoName;
	public String waybillNo;

	/**
	 * An instance built here has every string null and both flags false until its public fields
	 * are assigned.
	 */
	public DeliveryStatusData()
	{
	}

	/**
	 * Reads each of the twenty properties by name. A property that is missing, null, or neither a
	 * SoapPrimitive nor the field's plain Java type leaves its field untouched, so a partly filled
	 * reply still yields an object.
	 */
	public DeliveryStatusData(SoapObject sob)
	{
		// A null source returns with all defaults rather than throwing.
		if (sob == null) return;
		Object OB;
		if (sob.hasProperty("brandID"))
		{
			OB = sob.getProperty("brandID");
			// getClass().equals matches SoapPrimitive itself only, not subclasses; the primitive's
			// toString gives its text, so an element whose text is 12345 becomes the string
			// "12345".
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.brandID = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.brandID = (String) OB;
			}
		}
		if (sob.hasProperty("brandName"))
		{
			OB = sob.getProperty("brandName");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.brandName = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.brandName = (String) OB;
			}
		}
		if (sob.hasProperty("custID"))
		{
			OB = sob.getProperty("custID");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.custID = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.custID = (String) OB;
			}
		}
		if (sob.hasProperty("custName"))
		{
			OB = sob.getProperty("custName");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.custName = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.custName = (String) OB;
			}
		}
		if (sob.hasProperty("delivBranchNumber"))
		{
			OB = sob.getProperty("delivBranchNumber");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.delivBranchNumber = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.delivBranchNumber = (String) OB;
			}
		}
		if (sob.hasProperty("delivDate"))
		{
			OB = sob.getProperty("delivDate");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.delivDate = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.delivDate = (String) OB;
			}
		}
		if (sob.hasProperty("deliverCompleteData"))
		{
			OB = sob.getProperty("deliverCompleteData");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.deliverCompleteData = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.deliverCompleteData = (String) OB;
			}
		}
		if (sob.hasProperty("deliveryCompleteFlag"))
		{
			OB = sob.getProperty("deliveryCompleteFlag");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				// Boolean.parseBoolean returns true only for "true" ignoring case; "1", "yes" or
				// empty text all give false.
				this.deliveryCompleteFlag = Boolean.parseBoolean(j.toString());
			}
			else if (OB != null && OB instanceof Boolean)
			{
				// Unboxes a Boolean value that is already typed rather than text.
				this.deliveryCompleteFlag = (Boolean) OB;
			}
		}
		if (sob.hasProperty("deliveryCompleteFlagSpecified"))
		{
			OB = sob.getProperty("deliveryCompleteFlagSpecified");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				// Parsed the same way as the flag above, so this marker is true only for the text
				// "true".
				this.deliveryCompleteFlagSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (OB != null && OB instanceof Boolean)
			{
				this.deliveryCompleteFlagSpecified = (Boolean) OB;
			}
		}
		if (sob.hasProperty("pickupBranchNumber"))
		{
			OB = sob.getProperty("pickupBranchNumber");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.pickupBranchNumber = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.pickupBranchNumber = (String) OB;
			}
		}
		if (sob.hasProperty("procStep"))
		{
			OB = sob.getProperty("procStep");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.procStep = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.procStep = (String) OB;
			}
		}
		if (sob.hasProperty("r_BrandID"))
		{
			OB = sob.getProperty("r_BrandID");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.r_BrandID = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.r_BrandID = (String) OB;
			}
		}
		if (sob.hasProperty("r_BrandName"))
		{
			OB = sob.getProperty("r_BrandName");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.r_BrandName = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.r_BrandName = (String) OB;
			}
		}
		if (sob.hasProperty("r_CustID"))
		{
			OB = sob.getProperty("r_CustID");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.r_CustID = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.r_CustID = (String) OB;
			}
		}
		if (sob.hasProperty("r_CustName"))
		{
			OB = sob.getProperty("r_CustName");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.r_CustName = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.r_CustName = (String) OB;
			}
		}
		if (sob.hasProperty("r_StoID"))
		{
			OB = sob.getProperty("r_StoID");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.r_StoID = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.r_StoID = (String) OB;
			}
		}
		if (sob.hasProperty("r_StoName"))
		{
			OB = sob.getProperty("r_StoName");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.r_StoName = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.r_StoName = (String) OB;
			}
		}
		if (sob.hasProperty("stoID"))
		{
			OB = sob.getProperty("stoID");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.stoID = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.stoID = (String) OB;
			}
		}
		if (sob.hasProperty("stoName"))
		{
			OB = sob.getProperty("stoName");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.stoName = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.stoName = (String) OB;
			}
		}
		if (sob.hasProperty("waybillNo"))
		{
			OB = sob.getProperty("waybillNo");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.waybillNo = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.waybillNo = (String) OB;
			}
		}
	}

	/**
	 * Returns the field at the index that getPropertyInfo names; the two boolean cases are
	 * autoboxed to Boolean.
	 */
	@Override
	public Object getProperty(int arg0)
	{
		switch (arg0)
		{
		case 0:
			return this.brandID;
		case 1:
			return this.brandName;
		case 2:
			return this.custID;
		case 3:
			return this.custName;
		case 4:
			return this.delivBranchNumber;
		case 5:
			return this.delivDate;
		case 6:
			return this.deliverCompleteData;
		case 7:
			return this.deliveryCompleteFlag;
		case 8:
			return this.deliveryCompleteFlagSpecified;
		case 9:
			return this.pickupBranchNumber;
		case 10:
			return this.procStep;
		case 11:
			return this.r_BrandID;
		case 12:
			return this.r_BrandName;
		case 13:
			return this.r_CustID;
		case 14:
			return this.r_CustName;
		case 15:
			return this.r_StoID;
		case 16:
			return this.r_StoName;
		case 17:
			return this.stoID;
		case 18:
			return this.stoName;
		case 19:
			return this.waybillNo;
		}
		// Indices outside 0 to 19 return null.
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// Must match the twenty cases in getProperty and getPropertyInfo; a larger count would
		// reach indices that return null and leave info unset.
		return 20;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info)
	{
		// Sets the type and element name for each index. The names equal the keys the SoapObject
		// constructor reads, so the same names are used going out as coming in.
		switch (index)
		{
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
			info.name = "custID";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "custName";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "delivBranchNumber";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "delivDate";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "deliverCompleteData";
			break;
		case 7:
			// The two flags are declared BOOLEAN_CLASS and every other index STRING_CLASS,
			// matching the values getProperty returns.
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "deliveryCompleteFlag";
			break;
		case 8:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "deliveryCompleteFlagSpecified";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "pickupBranchNumber";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "procStep";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "r_BrandID";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "r_BrandName";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "r_CustID";
			break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "r_CustName";
			break;
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "r_StoID";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "r_StoName";
			break;
		case 17:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "stoID";
			break;
		case 18:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "stoName";
			break;
		case 19:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "waybillNo";
			break;

		// An unknown index leaves info exactly as passed in.
		default:
			break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1)
	{
	}
}

/*
 * Holds the four values of a delivery request reply and moves them between ksoap2 SOAP objects and
 * plain Java fields. The SoapObject constructor copies named properties into the public fields.
 * getPropertyCount, getPropertyInfo and getProperty describe the same four fields by index 0 to 3,
 * which lets ksoap2 write them out. The three index-based methods must keep one shared order.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DeliveryRequestResult implements KvmSerializable
{
	public String message;
	public boolean processResult;
	public boolean processResultSpecified;
	public String requestNumber;

	public DeliveryRequestResult()
	{
	}

	public DeliveryRequestResult(SoapObject sob)
	{
		// A null source leaves every field at its default: null strings and false flags.
		if (sob == null) return;
		Object OB;
		if (sob.hasProperty("message"))
		{
			OB = sob.getProperty("message");
			// The exact-class test matches SoapPrimitive itself, not subclasses, so a subclass
			// instance falls through both branches and leaves the field unset, just as an absent
			// property does.
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.message = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.message = (String) OB;
			}
		}
		if (sob.hasProperty("processResult"))
		{
			OB = sob.getProperty("processResult");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				// Boolean.parseBoolean yields true only for the text "true" in any letter case, so
				// a wire value of "1" becomes false.
				this.processResult = Boolean.parseBoolean(j.toString());
			}
			else if (OB != null && OB instanceof Boolean)
			{
				this.processResult = (Boolean) OB;
			}
		}
		if (sob.hasProperty("processResultSpecified"))
		{
			OB = sob.getProperty("processResultSpecified");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.processResultSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (OB != null && OB instanceof Boolean)
			{
				this.processResultSpecified = (Boolean) OB;
			}
		}
		if (sob.hasProperty("requestNumber"))
		{
			OB = sob.getProperty("requestNumber");
			if (OB != null && OB.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) OB;
				this.requestNumber = j.toString();
			}
			else if (OB != null && OB instanceof String)
			{
				this.requestNumber = (String) OB;
			}
		}
	}

	@Override
	public Object getProperty(int arg0)
	{
		switch (arg0)
		{
		case 0:
			return this.message;
		case 1:
			return this.processResult;
		case 2:
			return this.processResultSpecified;
		case 3:
			return this.requestNumber;
		}
		// Any index outside 0 to 3 returns null.
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the number of cases handled in getProperty and getPropertyInfo.
		return 4;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info)
	{
		switch (index)
		{
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "message";
			break;
		case 1:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "processResult";
			break;
		case 2:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "processResultSpecified";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "requestNumber";
			break;

		default:
			break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1)
	{
	}
	
	@Override
	public String toString()
	{
		// Flags print as true or false, and strings never filled from the source print as null.
		return "DeliveryRequestResult [message=" + message + ", processResult=" + processResult + ", processResultSpecified=" + processResultSpecified + ", requestNumber=" + requestNumber + "]";
	}
}

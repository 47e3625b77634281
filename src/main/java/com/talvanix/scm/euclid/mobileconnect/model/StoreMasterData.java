/*
 * Holds one store's master record as ten string fields, read from a SOAP response and exposed to
 * ksoap2 by position. The SoapObject constructor copies each same-named property of the response
 * into its field. getProperty, getPropertyInfo and getPropertyCount then expose those fields by
 * index 0 to 9, with the *_IDX constants as the key shared by both switches. Fields are public and
 * mutable, and setProperty leaves them untouched, so after construction values change only through
 * direct assignment.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Implements KvmSerializable so ksoap2 can walk the fields by index when it writes this object
 * into a request envelope.
 */
public class StoreMasterData implements KvmSerializable {
    /**
     * Each index constant sits beside the field it selects. The values run 0 to 9 without gaps,
     * which getPropertyCount relies on, so a new field needs a new index, a case in both switches
     * and a higher count.
     */
    public static final int BILLINGADDRESS_IDX = 0;
    public String billingAddress;
    public static final int BILLINGPOSTCODE_IDX = 1;
    public String billingPostcode;
    public static final int BRANDID_IDX = 2;
    public String brandID;
    public static final int CUSTOMERID_IDX = 3;
    public String customerID;
    public static final int MAINFAXNUMBER_IDX = 4;
    public String mainFaxNumber;
    public static final int MAINPHONENUMBER_IDX = 5;
    public String mainPhoneNumber;
    public static final int SHIPPINGADDRESS_IDX = 6;
    public String shippingAddress;
    public static final int SHIPPINGPOSTCODE_IDX = 7;
    public String shippingPostcode;
    public static final int STOREID_IDX = 8;
    public String storeID;
    public static final int STORENAME_IDX = 9;
    public String storeName;

    /**
     * Fills fields from a SOAP response. A null source yields an object with every field null, and
     * any property that is absent, null or of another type also leaves its field null. Example:
     * storeName as a SoapPrimitive holding "North" becomes the string "North".
     */
    public StoreMasterData(SoapObject source) {
        if (source != null) {
            Object prop;
            // Reused for each property in turn and only meaningful inside the branch that has just
            // assigned it.
            SoapPrimitive j;
            if (source.hasProperty("billingAddress")) {
                prop = source.getProperty("billingAddress");

                // toString on a SoapPrimitive gives its text value. The exact-class test means a
                // subclass of SoapPrimitive does not match here and, not being a String, is
                // skipped entirely.
                if (prop != null && prop.getClass().equals(SoapPrimitive.class)) {
                    j = (SoapPrimitive) prop;
                    this.billingAddress = j.toString();
                } else if (prop != null && (prop instanceof String)) {
                    // Covers responses where the parser has already produced a plain String rather
                    // than a SoapPrimitive wrapper.
                    this.billingAddress = (String) prop;
                }
            }

            if (source.hasProperty("billingPostcode")) {
                prop = source.getProperty("billingPostcode");

                if (prop != null && prop.getClass().equals(SoapPrimitive.class)) {
                    j = (SoapPrimitive) prop;
                    this.billingPostcode = j.toString();
                } else if (prop != null && (prop instanceof String)) {
                    this.billingPostcode = (String) prop;
                }
            }

            if (source.hasProperty("brandID")) {
                prop = source.getProperty("brandID");

                if (prop != null && prop.getClass().equals(SoapPrimitive.class)) {
                    j = (SoapPrimitive) prop;
                    this.brandID = j.toString();
                } else if (prop != null && (prop instanceof String)) {
                    this.brandID = (String) prop;
                }
            }

            if (source.hasProperty("customerID")) {
                prop = source.getProperty("customerID");

                if (prop != null && prop.getClass().equals(SoapPrimitive.class)) {
                    j = (SoapPrimitive) prop;
                    this.customerID = j.toString();
                } else if (prop != null && (prop instanceof String)) {
                    this.customerID = (String) prop;
                }
            }

            if (source.hasProperty("mainFaxNumber")) {
                prop = source.getProperty("mainFaxNumber");

                if (prop != null && prop.getClass().equals(SoapPrimitive.class)) {
                    j = (SoapPrimitive) prop;
                    this.mainFaxNumber = j.toString();
                } else if (prop != null && (prop instanceof String)) {
                    this.mainFaxNumber = (String) prop;
                }
            }

            if (source.hasProperty("mainPhoneNumber")) {
                prop = source.getProperty("mainPhoneNumber");

                if (prop != null && prop.getClass().equals(SoapPrimitive.class)) {
                    j = (SoapPrimitive) prop;
                    this.mainPhoneNumber = j.toString();
                } else if (prop != null && (prop instanceof String)) {
                    this.mainPhoneNumber = (String) prop;
                }
            }

            if (source.hasProperty("shippingAddress")) {
                prop = source.getProperty("shippingAddress");

                if (prop != null && prop.getClass().equals(SoapPrimitive.class)) {
                    j = (SoapPrimitive) prop;
                    this.shippingAddress = j.toString();
                } else if (prop != null && (prop instanceof String)) {
                    this.shippingAddress = (String) prop;
                }
            }

            if (source.hasProperty("shippingPostcode")) {
                prop = source.getProperty("shippingPostcode");

                if (prop != null && prop.getClass().equals(SoapPrimitive.class)) {
                    j = (SoapPrimitive) prop;
                    this.shippingPostcode = j.toString();
                } else if (prop != null && (prop instanceof String)) {
                    this.shippingPostcode = (String) prop;
                }
            }

            if (source.hasProperty("storeID")) {
                prop = source.getProperty("storeID");

                if (prop != null && prop.getClass().equals(SoapPrimitive.class)) {
                    j = (SoapPrimitive) prop;
                    this.storeID = j.toString();
                } else if (prop != null && (prop instanceof String)) {
                    this.storeID = (String) prop;
                }
            }

            if (source.hasProperty("storeName")) {
                prop = source.getProperty("storeName");

                if (prop != null && prop.getClass().equals(SoapPrimitive.class)) {
                    j = (SoapPrimitive) prop;
                    this.storeName = j.toString();
                } else if (prop != null && (prop instanceof String)) {
                    this.storeName = (String) prop;
                }
            }

        }
    }

    /**
     * Leaves every field null, for building an instance that is filled by assignment before it is
     * sent.
     */
    public StoreMasterData() {
    }

    /**
     * Returns the field for the given index, as a String or null. Any index outside 0 to 9 also
     * returns null, so null alone does not show whether the index was valid.
     */
    @Override
    public Object getProperty(int arg0) {
        Object object = null;
        switch (arg0) {
            case BILLINGADDRESS_IDX:
                object = this.billingAddress;
                break;

            case BILLINGPOSTCODE_IDX:
                object = this.billingPostcode;
                break;

            case BRANDID_IDX:
                object = this.brandID;
                break;

            case CUSTOMERID_IDX:
                object = this.customerID;
                break;

            case MAINFAXNUMBER_IDX:
                object = this.mainFaxNumber;
                break;

            case MAINPHONENUMBER_IDX:
                object = this.mainPhoneNumber;
                break;

            case SHIPPINGADDRESS_IDX:
                object = this.shippingAddress;
                break;

            case SHIPPINGPOSTCODE_IDX:
                object = this.shippingPostcode;
                break;

            case STOREID_IDX:
                object = this.storeID;
                break;

            case STORENAME_IDX:
                object = this.storeName;
                break;

            // Unknown indices fall through here and keep object at its initial null.
            default:
                break;
        }

        return object;
    }

    /**
     * Must equal the number of index constants. ksoap2 asks for indices 0 to count minus one, so a
     * count of 10 covers BILLINGADDRESS_IDX through STORENAME_IDX.
     */
    @Override
    public int getPropertyCount() {
        return 10;
    }

    /**
     * Tells the serializer the element name and type for each index, and every field is declared
     * as a string. The Hashtable argument is not read, and for an unknown index info is left as
     * the caller passed it.
     */
    @Override
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo info) {
        switch (arg0) {
            case BILLINGADDRESS_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "billingAddress";
                break;

            case BILLINGPOSTCODE_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "billingPostcode";
                break;

            case BRANDID_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "brandID";
                break;

            case CUSTOMERID_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "customerID";
                break;

            case MAINFAXNUMBER_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "mainFaxNumber";
                break;

            case MAINPHONENUMBER_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "mainPhoneNumber";
                break;

            case SHIPPINGADDRESS_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "shippingAddress";
                break;

            case SHIPPINGPOSTCODE_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "shippingPostcode";
                break;

            case STOREID_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "storeID";
                break;

            case STORENAME_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "storeName";
                break;

            default:
                break;
        }
    }

    /**
     * Ignores both arguments, so index-based assignment from the serializer has no effect. Fields
     * get values only from the SoapObject constructor or from direct assignment.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

}

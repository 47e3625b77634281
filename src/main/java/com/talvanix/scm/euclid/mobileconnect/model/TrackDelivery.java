/*
 * Holds one delivery tracking event from a SOAP response: six text fields, one int and two boolean
 * flags, exposed to ksoap2 by index. The SoapObject constructor converts each same-named property
 * to its Java type. getProperty, getPropertyInfo and getPropertyCount use the *_IDX constants 0 to
 * 8 as a common key, so names, types and values line up when the object is serialized. setProperty
 * makes no change, so fields change after construction only by direct assignment.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * The raw Hashtable in the getPropertyInfo signature comes from the KvmSerializable interface, and
 * the annotation only silences that warning.
 */
@SuppressWarnings("rawtypes")
public class TrackDelivery implements KvmSerializable {
    /**
     * Indices run 0 to 8 without gaps to match getPropertyCount. Adding a field means a new
     * constant, a case in both switches and a higher count.
     */
    public static final int TRACKDETAILDESCRIPTION_IDX = 0;
    public String trackDetailDescription;
    public static final int TRACKSEQUENCENUMBER_IDX = 1;
    /**
     * Being a primitive, this stays 0 when the response omits it, so this field alone cannot tell
     * a real 0 from a missing value.
     */
    public int trackSequenceNumber;
    public static final int TRACKSEQUENCENUMBERSPECIFIED_IDX = 2;
    /**
     * The constructor reads this flag independently of trackSequenceNumber and does not set it
     * from whether that property was present.
     */
    public boolean trackSequenceNumberSpecified;
    public static final int WAYBILLNO_IDX = 3;
    public String waybillNo;
    public static final int WORKDATETIME_IDX = 4;
    public String workDateTime;
    public static final int WORKDATETIMESPECIFIED_IDX = 5;
    public boolean workDateTimeSpecified;
    public static final int WORKLOCATIONDESCRIPTION_IDX = 6;
    public String workLocationDescription;
    public static final int WORKLOCATIONTYPE_IDX = 7;
    public String workLocationType;
    public static final int WORKTYPE_IDX = 8;
    public String workType;

    /**
     * A null source or an absent property leaves strings null, the int 0 and the booleans false.
     * Values of an unexpected type are skipped rather than rejected.
     */
    public TrackDelivery(SoapObject source) {
        if (source != null) {
            Object obj;
            if (source.hasProperty("trackDetailDescription")) {
                obj = source.getProperty("trackDetailDescription");

                // The exact-class test means a SoapPrimitive subclass falls through to the String
                // check and, failing it, is skipped.
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    this.trackDetailDescription = j.toString();
                } else if (obj != null && (obj instanceof String)) {
                    this.trackDetailDescription = (String) obj;
                }
            }

            if (source.hasProperty("trackSequenceNumber")) {
                obj = source.getProperty("trackSequenceNumber");

                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    // Throws NumberFormatException out of the constructor when the text is not a
                    // whole number in int range. "42" gives 42, while "42.0" or " 42" with a
                    // leading space fails.
                    this.trackSequenceNumber = Integer.parseInt(j.toString());
                } else if (obj != null && (obj instanceof Number)) {
                    // intValue truncates toward zero, so a Double of 3.9 becomes 3.
                    this.trackSequenceNumber = ((Number) obj).intValue();
                }
            }

            if (source.hasProperty("trackSequenceNumberSpecified")) {
                obj = source.getProperty("trackSequenceNumberSpecified");

                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    // parseBoolean returns true only for "true" in any letter case. "TRUE" gives
                    // true, but "1", "yes" or empty text give false without an error.
                    this.trackSequenceNumberSpecified = Boolean.parseBoolean(j.toString());
                } else if (obj != null && (obj instanceof Boolean)) {
                    // Unboxes the Boolean, and the null check above keeps this from throwing.
                    this.trackSequenceNumberSpecified = (Boolean) obj;
                }
            }

            if (source.hasProperty("waybillNo")) {
                obj = source.getProperty("waybillNo");

                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    this.waybillNo = j.toString();
                } else if (obj != null && (obj instanceof String)) {
                    this.waybillNo = (String) obj;
                }
            }

            // Kept as the raw text of the response. No date parsing happens here, so its format is
            // whatever the service sent.
            if (source.hasProperty("workDateTime")) {
                obj = source.getProperty("workDateTime");

                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    this.workDateTime = j.toString();
                } else if (obj != null && (obj instanceof String)) {
                    this.workDateTime = (String) obj;
                }
            }

            if (source.hasProperty("workDateTimeSpecified")) {
                obj = source.getProperty("workDateTimeSpecified");

                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    this.workDateTimeSpecified = Boolean.parseBoolean(j.toString());
                } else if (obj != null && (obj instanceof Boolean)) {
                    this.workDateTimeSpecified = (Boolean) obj;
                }
            }

            if (source.hasProperty("workLocationDescription")) {
                obj = source.getProperty("workLocationDescription");

                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    this.workLocationDescription = j.toString();
                } else if (obj != null && (obj instanceof String)) {
                    this.workLocationDescription = (String) obj;
                }
            }

            if (source.hasProperty("workLocationType")) {
                obj = source.getProperty("workLocationType");

                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    this.workLocationType = j.toString();
                } else if (obj != null && (obj instanceof String)) {
                    this.workLocationType = (String) obj;
                }
            }

            if (source.hasProperty("workType")) {
                obj = source.getProperty("workType");

                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    this.workType = j.toString();
                } else if (obj != null && (obj instanceof String)) {
                    this.workType = (String) obj;
                }
            }

        }
    }

    /**
     * Leaves strings null, trackSequenceNumber 0 and both flags false.
     */
    public TrackDelivery() {
    }

    @Override
    public Object getProperty(int arg0) {
        Object object = null;

        switch (arg0) {
            case TRACKDETAILDESCRIPTION_IDX:
                object = this.trackDetailDescription;
                break;

            case TRACKSEQUENCENUMBER_IDX:
                // The int here and the two booleans below are boxed to Integer and Boolean. An
                // index outside 0 to 8 returns null.
                object = this.trackSequenceNumber;
                break;

            case TRACKSEQUENCENUMBERSPECIFIED_IDX:
                object = this.trackSequenceNumberSpecified;
                break;

            case WAYBILLNO_IDX:
                object = this.waybillNo;
                break;

            case WORKDATETIME_IDX:
                object = this.workDateTime;
                break;

            case WORKDATETIMESPECIFIED_IDX:
                object = this.workDateTimeSpecified;
                break;

            case WORKLOCATIONDESCRIPTION_IDX:
                object = this.workLocationDescription;
                break;

            case WORKLOCATIONTYPE_IDX:
                object = this.workLocationType;
                break;

            case WORKTYPE_IDX:
                object = this.workType;
                break;

            default:
                break;
        }

        return object;
    }

    /**
     * ksoap2 requests indices 0 to count minus one, so 9 covers TRACKDETAILDESCRIPTION_IDX through
     * WORKTYPE_IDX.
     */
    @Override
    public int getPropertyCount() {
        return 9;
    }

    /**
     * Declares the element name and type per index: trackSequenceNumber is INTEGER_CLASS, the two
     * flags are BOOLEAN_CLASS and the rest are strings. An unknown index leaves info unchanged,
     * and the Hashtable is not read.
     */
    @Override
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo info) {
        switch (arg0) {
            case TRACKDETAILDESCRIPTION_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "trackDetailDescription";
                break;

            case TRACKSEQUENCENUMBER_IDX:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "trackSequenceNumber";
                break;

            case TRACKSEQUENCENUMBERSPECIFIED_IDX:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "trackSequenceNumberSpecified";
                break;

            case WAYBILLNO_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "waybillNo";
                break;

            case WORKDATETIME_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "workDateTime";
                break;

            case WORKDATETIMESPECIFIED_IDX:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "workDateTimeSpecified";
                break;

            case WORKLOCATIONDESCRIPTION_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "workLocationDescription";
                break;

            case WORKLOCATIONTYPE_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "workLocationType";
                break;

            case WORKTYPE_IDX:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "workType";
                break;

            default:
                break;
        }
    }

    /**
     * Ignores both arguments, so values arrive only through the SoapObject constructor or direct
     * field assignment.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

}

package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * List of PickupInfo. It is read from a whole response body and sent as an array whose items are
 * named after the item type.
 */
@SuppressWarnings("rawtypes")
public class VectorPickupInfo extends Vector<PickupInfo> implements KvmSerializable {
    private static final long serialVersionUID = 1L;

    public VectorPickupInfo() {
    }

    /**
     * Adds one PickupInfo for each child that is a SoapObject. Other children are skipped.
     */
    public VectorPickupInfo(SoapObject soap) {
        if (soap == null) {
            return;
        }

        for (int i = 0; i < soap.getPropertyCount(); i++) {
            Object obj = soap.getProperty(i);

            if (obj instanceof SoapObject) {
                add(new PickupInfo((SoapObject) obj));
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        return get(index);
    }

    @Override
    public int getPropertyCount() {
        return size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "PickupInfo";
        info.type = PickupInfo.class;
    }

    @Override
    public void setProperty(int index, Object value) {
    }
}

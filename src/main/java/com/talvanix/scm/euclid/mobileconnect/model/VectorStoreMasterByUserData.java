package com.talvanix.scm.euclid.mobileconnect.model;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * List of StoreMasterByUserData. It is read from a whole response body and sent as an array whose items are
 * named after the item type.
 */
@SuppressWarnings("rawtypes")
public class VectorStoreMasterByUserData extends Vector<StoreMasterByUserData> implements KvmSerializable {
    private static final long serialVersionUID = 1L;

    public VectorStoreMasterByUserData() {
    }

    /**
     * Adds one StoreMasterByUserData for each child that is a SoapObject. Other children are skipped.
     */
    public VectorStoreMasterByUserData(SoapObject soap) {
        if (soap == null) {
            return;
        }

        for (int i = 0; i < soap.getPropertyCount(); i++) {
            Object obj = soap.getProperty(i);

            if (obj instanceof SoapObject) {
                add(new StoreMasterByUserData((SoapObject) obj));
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
        info.name = "StoreMasterByUserData";
        info.type = StoreMasterByUserData.class;
    }

    @Override
    public void setProperty(int index, Object value) {
    }
}

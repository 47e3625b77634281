package com.talvanix.scm.euclid.mobileconnect.model;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * List of one model type. It is read from a whole response body, one child per item, and sent as
 * an array whose items are named after the item type.
 */
@SuppressWarnings("rawtypes")
public abstract class VectorSoap<T> extends Vector<T> implements KvmSerializable {
    private static final long serialVersionUID = 1L;

    private final Class<T> type;

    protected VectorSoap(Class<T> type) {
        this.type = type;
    }

    /**
     * Adds one item, made by the type's SoapObject constructor, for each child that is a
     * SoapObject. Other children are skipped.
     */
    protected VectorSoap(Class<T> type, SoapObject soap) {
        this(type);
        if (soap == null) {
            return;
        }

        try {
            Constructor<T> item = type.getConstructor(SoapObject.class);
            for (int i = 0; i < soap.getPropertyCount(); i++) {
                Object obj = soap.getProperty(i);

                if (obj instanceof SoapObject) {
                    add(item.newInstance(obj));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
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
        info.name = type.getSimpleName();
        info.type = type;
    }

    @Override
    public void setProperty(int index, Object value) {
    }
}

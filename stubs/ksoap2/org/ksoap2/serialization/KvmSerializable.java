/*
 * Stands in for ksoap2's org.ksoap2.serialization.KvmSerializable: an object written to a request
 * as one child element per index, named by getPropertyInfo.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {

    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    /** Fills info.name (the element name) and info.type for the property at index. */
    @SuppressWarnings("rawtypes")
    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}

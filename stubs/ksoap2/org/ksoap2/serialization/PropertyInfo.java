/*
 * Stands in for ksoap2's org.ksoap2.serialization.PropertyInfo: the name and type of one property
 * of a KvmSerializable.
 */
package org.ksoap2.serialization;

import java.util.Vector;

public class PropertyInfo {

    public static final Class<?> OBJECT_CLASS = Object.class;
    public static final Class<?> STRING_CLASS = String.class;
    public static final Class<?> INTEGER_CLASS = Integer.class;
    public static final Class<?> LONG_CLASS = Long.class;
    public static final Class<?> BOOLEAN_CLASS = Boolean.class;
    public static final Class<?> VECTOR_CLASS = Vector.class;

    public String name;
    public String namespace;
    /** Not written to the request: the app always sends without xsi:type. */
    public Object type = OBJECT_CLASS;
}

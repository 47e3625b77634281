/*
 * Stands in for ksoap2's org.ksoap2.serialization.PropertyInfo: the name and type of one property
 * of a KvmSerializable.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

    public static final Class<?> OBJECT_CLASS = Object.class;
    public static final Class<?> STRING_CLASS = String.class;
    public static final Class<?> INTEGER_CLASS = Integer.class;
    public static final Class<?> BOOLEAN_CLASS = Boolean.class;

    public String name;
    /** Not written to the request: the app always sends without xsi:type. */
    public Object type = OBJECT_CLASS;
}

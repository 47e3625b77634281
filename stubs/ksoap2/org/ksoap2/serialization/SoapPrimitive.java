/*
 * Stands in for ksoap2's org.ksoap2.serialization.SoapPrimitive: a response element that held
 * text. Callers test for this exact class and read the text with toString().
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

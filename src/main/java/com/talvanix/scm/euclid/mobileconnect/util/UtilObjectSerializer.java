package com.talvanix.scm.euclid.mobileconnect.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Java serialisation to and from text, so objects can be kept in SharedPreferences.
 */
public class UtilObjectSerializer {

    /**
     * Returns the ObjectOutputStream bytes of o as Base64 text.
     */
    public static String serialize(Serializable o) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(o);
        oos.close();
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Reads back an object written by serialize.
     */
    public static Object deserialize(String s) throws IOException, ClassNotFoundException {
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.DEFAULT)));
        try {
            return ois.readObject();
        } finally {
            ois.close();
        }
    }

    /**
     * Deep copy made by serialising and reading back.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T cloneThroughSerialize(T o) throws IOException, ClassNotFoundException {
        return (T) deserialize(serialize(o));
    }
}

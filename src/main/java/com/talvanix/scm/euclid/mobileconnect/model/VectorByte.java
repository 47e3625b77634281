package com.talvanix.scm.euclid.mobileconnect.model;

import android.util.Base64;

/**
 * Image bytes sent as text. The signature requests send toString(), the Base64 form of the
 * bytes on one line.
 */
public class VectorByte {
    private final byte[] bytes;

    public VectorByte(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}

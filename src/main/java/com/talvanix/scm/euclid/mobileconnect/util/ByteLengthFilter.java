package com.talvanix.scm.euclid.mobileconnect.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.Charset;

/**
 * Caps the text at maxBytes bytes as encoded in the given charset. Input that does not fit is
 * cut back to the part that does.
 */
public class ByteLengthFilter implements InputFilter {

    private final int maxBytes;
    private final Charset charset;

    /**
     * An alias the platform does not know (Android may not know "KSC5601") falls back to
     * EUC-KR, then to the default charset.
     */
    public ByteLengthFilter(int maxBytes, String charsetName) {
        this.maxBytes = maxBytes;

        if (Charset.isSupported(charsetName)) {
            charset = Charset.forName(charsetName);
        } else if (Charset.isSupported("EUC-KR")) {
            charset = Charset.forName("EUC-KR");
        } else {
            charset = Charset.defaultCharset();
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        int room = maxBytes - kept.getBytes(charset).length;

        int e = end;
        while (e > start && source.subSequence(start, e).toString().getBytes(charset).length > room) {
            e--;
        }

        if (e == end) {
            // Everything fits: keep the input as it is.
            return null;
        }

        // Do not leave half of a surrogate pair.
        if (e > start && Character.isHighSurrogate(source.charAt(e - 1))) {
            e--;
        }

        return source.subSequence(start, e);
    }
}

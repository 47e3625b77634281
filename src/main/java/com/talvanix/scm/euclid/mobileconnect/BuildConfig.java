package com.talvanix.scm.euclid.mobileconnect;

/**
 * Build constants, as the Android build would generate them for this package.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}

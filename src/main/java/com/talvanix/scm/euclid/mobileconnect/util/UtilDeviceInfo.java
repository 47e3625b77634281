package com.talvanix.scm.euclid.mobileconnect.util;

import android.content.Context;

public class UtilDeviceInfo {

    /**
     * The app's version name from Utils.getVersionName, or "" when it cannot be read.
     */
    public static String getAppVersion(Context c) {
        String version = Utils.getVersionName(c);
        return version != null ? version : "";
    }
}

/*
 * Reports whether the device's API level is at least Honeycomb or at least KitKat, so callers can
 * pick version-dependent code.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import android.os.Build;

public class AndroidVersionUtil {

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}

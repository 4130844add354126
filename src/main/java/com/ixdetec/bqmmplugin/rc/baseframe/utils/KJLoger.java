/*
 * Writes debug messages to logcat under one tag; null is logged as "null".
 */
package com.ixdetec.bqmmplugin.rc.baseframe.utils;

import android.util.Log;

public class KJLoger {

    private static final String TAG = "BQMM";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

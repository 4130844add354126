/*
 * Reports whether a connected network exists, the Android release, and the device's Android id.
 */
package com.ixdetec.bqmmplugin.rc.baseframe.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        // Gives exactly the same result as isNetworkAvailable.
        return isNetworkAvailable(context);
    }

    /** The Android release, e.g. "14"; BQMMConfig prefixes it with "Android". */
    public static String getPlatform() {
        return Build.VERSION.RELEASE;
    }

    /** The device's id, sent to the server as device_no. */
    public static String getUserId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never returns null, because an absent id becomes an empty string.
        return id != null ? id : "";
    }
}

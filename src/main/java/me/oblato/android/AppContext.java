/*
 * Gives static, app-wide access to the application Context and to package data read through it.
 * getContext finds the running Application by reflection and caches it, and getVersionCode and
 * getMetaData build on it, falling back to -1 or null when no Context is found or the lookup
 * fails.
 */
package me.oblato.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppContext {
    private static Context context;

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        try {
            // Reflectively calls the static ActivityThread.currentApplication(). A failure is not
            // cached, so the next call tries again.
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
            return context;
        } catch (Exception e1) {
            return null;
        }
    }

    public static int getVersionCode() {
        // Stays -1 when there is no Context or the package lookup throws.
        int versionCode = -1;
        Context context = getContext();
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            try {
                versionCode = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return versionCode;
    }

    public static Bundle getMetaData() {
        Context context = getContext();

        if (context != null) {
            PackageManager manager = context.getPackageManager();
            try {
                ApplicationInfo info = manager.getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                return info.metaData;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}

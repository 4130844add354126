package me.oblato.ryze.util;

import android.os.Build;
import android.text.TextUtils;

// Which vendor system the phone runs, from its build and system properties; the status bar code works around each.
public class RomUtils {

    private static String property(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(property("ro.miui.ui.version.name"));
    }

    // MIUI V6 and later set the status bar's dark text through their own window flag.
    public static boolean isMiuiV6() {
        String version = property("ro.miui.ui.version.name");
        try {
            return version.startsWith("V") && Integer.parseInt(version.substring(1)) >= 6;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(property("ro.build.version.emui"));
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    // Before Lollipop the status bar takes no colour: it can only be made translucent.
    public static boolean needsTranslucentStatus() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    // EMUI 3 ignores the status bar colour and keeps it translucent.
    public static boolean forcesTranslucentStatus() {
        return property("ro.build.version.emui").startsWith("EmotionUI_3");
    }
}

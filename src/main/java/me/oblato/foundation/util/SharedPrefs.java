/*
 * Opens SharedPreferences files, either one fixed file through the app-wide context or a
 * caller-named file that gets a fixed prefix.
 */
package me.oblato.foundation.util;

import android.content.Context;
import android.content.SharedPreferences;

import me.oblato.android.AppContext;

public class SharedPrefs {
    public static SharedPreferences getDefaultPrefs() {
        Context context = AppContext.getContext();
        // Returns null rather than throwing when AppContext has no context; mode 0 equals
        // MODE_PRIVATE.
        return context != null ? context.getSharedPreferences("sp_oblato_foundation", 0) : null;
    }

    public static SharedPreferences getPrefs(Context context, String name, int mode) {
        return context.getSharedPreferences("me_oblato_" + name, mode);
    }
}

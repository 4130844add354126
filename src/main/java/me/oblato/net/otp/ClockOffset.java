/*
 * Supplies the current time shifted by a minute correction that is kept in the default
 * SharedPreferences under timeCorrectionMinutes. The value is cached on first read, and the change
 * listener clears the cache so the next read reloads it.
 */
package me.oblato.net.otp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ClockOffset implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final Object lock = new Object();
    private final SharedPreferences prefs;
    private Integer cachedMinutes;

    public ClockOffset(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public long correctedTimeMillis() {
        // Minutes become milliseconds, so a correction of -2 subtracts 120000 ms.
        return System.currentTimeMillis() + (getCorrectionMinutes() * 60000);
    }

    public int getCorrectionMinutes() {
        synchronized (lock) {
            if (cachedMinutes == null) {
                try {
                    cachedMinutes = prefs.getInt("timeCorrectionMinutes", 0);
                } catch (ClassCastException cce) {
                    cachedMinutes = Integer.valueOf(prefs.getString("timeCorrectionMinutes", "0"));
                }
            }
            return cachedMinutes;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("timeCorrectionMinutes")) {
            cachedMinutes = null;
        }
    }
}

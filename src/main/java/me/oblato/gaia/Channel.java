/*
 * Resolves a channel string once per process, caching it in static fields under the class lock. It
 * prefers the value stored in the gaia preferences file, and otherwise reads the bundled asset
 * named channel and stores it there for later runs.
 */
package me.oblato.gaia;

import android.content.Context;
import android.content.SharedPreferences;

import me.oblato.android.AppContext;
import me.oblato.foundation.util.StreamUtil;

import java.io.IOException;

public class Channel {

    private static boolean loaded = false;
    private static String channel;

    public static synchronized String getChannel() {
        if (!loaded) {
            // Set before the lookup, so a failed asset read is never retried and channel stays
            // null for the rest of the process.
            loaded = true;
            Context context = AppContext.getContext();
            SharedPreferences sharedPreferences = context.getSharedPreferences("gaia", 0);
            // A stored value wins over the asset even when it is empty.
            if (sharedPreferences.contains("channel")) {
                channel = sharedPreferences.getString("channel", null);
            } else {
                try {
                    channel = StreamUtil.readStream(context.getAssets().open("channel"));
                    sharedPreferences.edit().putString("channel", channel).apply();
                } catch (IOException ignord) {
                }
            }
        }
        return channel;
    }
}

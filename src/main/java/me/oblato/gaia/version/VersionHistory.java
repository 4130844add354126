/*
 * Detects first installs and upgrades by comparing a stored version code with the running one.
 * checkUpgrade reads "last_version", where -1 means no record. It calls onNewInstall on every
 * listener, or onUpgrade if the stored code is lower, then saves the current code. Listeners must
 * be added before checkUpgrade. An equal or higher stored code notifies no one.
 */
package me.oblato.gaia.version;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import me.oblato.android.AppContext;
import me.oblato.foundation.util.SharedPrefs;
import me.oblato.gaia.util.AppLogger;

/**
 * Save installed version code and check if it is a new install or an upgrade.
 */
public class VersionHistory {
    private SharedPreferences prefs;
    private ArrayList<VersionListener> listeners = new ArrayList<>();

    public VersionHistory(Context context) {
        prefs = SharedPrefs.getPrefs(context, "upgrade_history", Context.MODE_PRIVATE);
    }

    public void checkUpgrade() {
        int lastVersion = prefs.getInt("last_version", -1);
        if(lastVersion == -1) {
            AppLogger.getLogger().info("check new install");
            for(VersionListener item : listeners) {
                if(item != null)
                    item.onNewInstall();
            }
        }
        else {
            AppLogger.getLogger().info("check old install");
            if(lastVersion < AppContext.getVersionCode()) {
                AppLogger.getLogger().info("check new version");
                for (VersionListener item : listeners) {
                    if (item != null)
                        item.onUpgrade();
                }
            }
        }

        // Saved after notifying, whatever the outcome, so the same version never triggers again.
        // apply() writes asynchronously.
        prefs.edit().putInt("last_version", AppContext.getVersionCode()).apply();
    }

    public void addListener(VersionListener listener) {
        listeners.add(listener);
    }
}

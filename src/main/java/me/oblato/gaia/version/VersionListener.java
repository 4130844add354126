/*
 * Callbacks VersionHistory fires on a first run or a version increase.
 */
package me.oblato.gaia.version;

public interface VersionListener {
    void onNewInstall();
    void onUpgrade();
}

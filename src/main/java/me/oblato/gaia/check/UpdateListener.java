/*
 * Receives UpdateChecker's outcome: one method per parsed server reply.
 */
package me.oblato.gaia.check;

public interface UpdateListener {
    void onNoUpdate();
    void onUpdateFound(UpdateInfo update);
}

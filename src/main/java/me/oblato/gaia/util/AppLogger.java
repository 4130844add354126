/*
 * Returns the shared Logger tagged "Gaia" for library messages.
 */
package me.oblato.gaia.util;

import me.oblato.logging.Logger;

public class AppLogger {
    public static Logger getLogger() {
        return Logger.getInstance().withTag("Gaia");
    }
}

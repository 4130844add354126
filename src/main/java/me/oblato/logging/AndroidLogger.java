/*
 * Final stage of the logging chain, writing an event's priority, tag and message to the Android
 * log. prepare sets the default tag, which wrappers that run after it may override.
 */
package me.oblato.logging;

import android.util.Log;

import me.oblato.config.BuildState;

public class AndroidLogger implements Logger2 {
    private static int logLevel;

    private static boolean isEnabled() {
        // Logging passes only while logLevel is 0, its default value.
        return logLevel == 0 || (logLevel == 0 && BuildState.isRelease());
    }

    @Override
    public void prepare(LogEvent event) {
        event.setTag("Foundation");
    }

    @Override
    public void println(LogEvent event, String message) {
        if (!isEnabled()) return;

        Log.println(event.getPriority(), event.getTag(), message);
    }

    @Override
    public void printlnWithThrowable(LogEvent event, String message, Throwable t) {
        if (!isEnabled()) return;

        if (t != null) {
            message += "\n" + Log.getStackTraceString(t);
        }

        Log.println(event.getPriority(), event.getTag(), message);
    }
}

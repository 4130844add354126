/*
 * Checks that a logger built with a tag writes exactly one info-level entry with the given message
 * under that tag, read back from Robolectric's captured log.
 */
package me.oblato.logging;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void logsWithTagAndLevel() {
        // Clears the shared captured log first, so that the count of one is not thrown off by
        // entries from earlier tests.
        ShadowLog.clear();
        Logger.create().withTag("Tyrant").info("cache hit");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Tyrant");
        assertEquals(1, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("cache hit", logs.get(0).msg);
    }
}

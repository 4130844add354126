/*
 * Runs the parent fetcher against a mock web server. The fetcher reads an inviter code from the
 * clipboard, requests that inviter and caches the answer. It reports a failure when the server
 * answers with an error. The helper polls the main looper until the callback delivers a name or a
 * failure.
 */
package me.oblato.parent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParentFetcherTest {
    private final String[] result = new String[2];
    private int failures;

    /**
     * Resets only the name. It then waits up to 500 rounds of 10 ms (about five seconds), idling
     * the main looper each round so posted callbacks run. Because failures is never reset, any
     * earlier failure ends later waits at once.
     */
    private void fetch() throws InterruptedException {
        result[0] = null;
        ParentFetcher.start(new ParentCallback() {
            @Override public void onParentFetched(String name, String uid) {
                result[0] = name;
                result[1] = uid;
            }

            @Override public void onFetchFailed() {
                failures++;
            }
        });
        for (int i = 0; i < 500 && result[0] == null && failures == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void findsInviterFromClipboardThenCache() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"name\":\"Lin\",\"uid\":\"42\"}"));
        server.start();
        ParentFetcher.setParentUrl(server.url("/readparent/").toString());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "tyrant7e3"));

        fetch();
        assertEquals("Lin", result[0]);
        assertEquals("42", result[1]);
        // The clipboard text "tyrant7e3" leads to the path "/readparent/7e3", so the fetcher drops
        // the "tyrant" prefix and appends the rest to the URL.
        assertEquals("/readparent/7e3", server.takeRequest().getPath());

        fetch();
        assertEquals("Lin", result[0]);
        // The second fetch is answered from the cache, so the server still counts only one
        // request.
        assertEquals(1, server.getRequestCount());

        clipboard.setPrimaryClip(ClipData.newPlainText("", "tyrant999"));
        server.enqueue(new MockResponse().setResponseCode(404));
        // A different code is not in the cache, so it reaches the server, and the queued 404 is
        // counted as exactly one failure.
        fetch();
        assertEquals(1, failures);
        server.shutdown();
    }
}

/*
 * Drives a DownloadManager download against a local MockWebServer. The server can cut a whole-body
 * response mid-transfer, and it answers Range requests with 206 and the remaining bytes. The await
 * helper enqueues a task with the shared listener and polls until success or failure, and the
 * listener fields record the outcome and the last progress. One test covers task reuse, a failed
 * first attempt, restoring from the serialized task, resuming from the reached offset and a second
 * task with a default name.
 */
package me.oblato.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import me.oblato.download.task.VirtualFile;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * 300 KiB, filled by the test with the pattern i * 31 so the resumed file can be compared byte
     * by byte.
     */
    private final byte[] content = new byte[300 * 1024];
    private File done;
    private IOException failure;
    private long progress;

    private final DownloadListener listener = new DownloadListener() {
        @Override public void onStart() {
        }

        @Override public void onSuccess(File file) {
            done = file;
        }

        @Override public void onFailure(IOException e) {
            failure = e;
        }

        @Override public void onProgress(long sofar, long size) {
            progress = sofar;
        }
    };

    /**
     * Clears the previous outcome before enqueueing so a stale result cannot end the wait.
     */
    private void await(DownloadTask task) throws InterruptedException {
        done = null;
        failure = null;
        task.enqueue(listener);
        // At most 1000 rounds of 10 ms, about ten seconds. Idling the main looper each round lets
        // callbacks posted there run, and both fields stay null if neither callback arrives.
        for (int i = 0; i < 1000 && done == null && failure == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadsResumesAndRestoresTasks() throws Exception {
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31);
        }
        // While true, every whole-body response disconnects during the body.
        final boolean[] cut = {true};
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("Range");
                if (range == null) {
                    MockResponse whole = new MockResponse().setBody(new Buffer().write(content));
                    return cut[0] ? whole.setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY) : whole;
                }
                // Handles only the open form bytes=N-: the prefix and trailing dash are stripped,
                // so bytes=1000- gives 1000.
                int from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
                return new MockResponse().setResponseCode(206)
                        .setBody(new Buffer().write(Arrays.copyOfRange(content, from, content.length)));
            }
        });
        server.start();
        String url = server.url("/app.apk").toString();
        DownloadManager manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());

        DownloadTask task = manager.forTag("upgrade").create(url, "apk");
        // The same tag, URL and name must return the very same task.
        assertSame(task, manager.forTag("upgrade").create(url, "apk"));

        await(task);
        assertNull(done);
        // The cut response must fail with progress strictly between 0 and the full length.
        assertTrue(failure != null && progress > 0 && progress < content.length);
        assertTrue(!task.isCompleted());
        // The restored task keeps the tag joined to the name as upgrade_apk and still matches its
        // URL.
        VirtualFile restored = VirtualFile.restore(((VirtualFile) task).serialize(), manager);
        assertEquals("upgrade_apk", restored.getTag());
        assertTrue(restored.matchesUrl(url));

        long resumedAt = progress;
        await(task);
        // The retry must ask for bytes starting exactly at the progress the failed attempt
        // reached.
        assertEquals("bytes=" + resumedAt + "-", lastRange(server));
        assertEquals(content.length, progress);
        assertArrayEquals(content, Files.readAllBytes(done.toPath()));
        assertTrue(task.isCompleted());
        assertEquals(done, task.getFile());

        // Whole responses now complete, so the new task downloads in one request.
        cut[0] = false;
        DownloadTask other = manager.forTag("upgrade").createDefault(url);
        await(other);
        assertArrayEquals(content, Files.readAllBytes(other.getFile().toPath()));
        server.shutdown();
    }

    /**
     * Takes the recorded requests in arrival order and keeps the Range header of the last one. It
     * returns null when there are none or when the last one had no header.
     */
    private static String lastRange(MockWebServer server) throws InterruptedException {
        String range = null;
        for (int i = server.getRequestCount(); i > 0; i--) {
            range = server.takeRequest().getHeader("Range");
        }
        return range;
    }
}

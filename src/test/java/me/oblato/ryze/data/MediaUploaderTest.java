/*
 * Signs in, writes five bytes to a cache file, uploads it through the MediaUploader that
 * SessionModule builds, and checks the returned URL. The URL must sit under ServerSettings.media
 * with a u1_ name ending in .jpg. The file is then fetched with a plain OkHttp client and must
 * come back byte for byte.
 */
package me.oblato.ryze.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qiniu.android.storage.UpProgressHandler;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

import me.oblato.ryze.data.module.ClientModule;
import me.oblato.ryze.data.module.SessionModule;
import me.oblato.ryze.data.remote.ServerSettings;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MediaUploaderTest extends LocalServerTest {

    @Test
    public void uploadsAFileThatTheFileHostThenServes() throws Exception {
        signIn("13800000001");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(file.toPath(), bytes);
        MediaUploader uploader = SessionModule.create(app, api, ClientModule.create(app)).get();

        // the upload SDK answers on the main thread: run it while waiting
        TestObserver<String> upload = uploader.upload(file, 1, (UpProgressHandler) null).test();
        // Up to 500 rounds of 10 ms, about five seconds, idling the main Looper each round so the
        // SDK's callback can run; the loop stops at the first value or error.
        for (int i = 0; i < 500 && upload.valueCount() == 0 && upload.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        upload.assertNoErrors();
        String url = upload.values().get(0);
        // Pattern.quote keeps the dots and slashes of the media base URL literal in the regex.
        assertTrue(url, url.matches(Pattern.quote(ServerSettings.media) + "u1_[^/]+\\.jpg"));
        // A second, independent fetch proves that the file host serves what was uploaded, not only
        // that a URL came back.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(bytes, served);
    }
}

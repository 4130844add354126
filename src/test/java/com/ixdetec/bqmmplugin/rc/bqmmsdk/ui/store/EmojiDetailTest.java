/*
 * Checks that opening an emoji's detail starts EmojiDetail through an intent. The test replays
 * that intent into a new EmojiDetail and checks that the screen shows the emoji's package and can
 * download it. Robolectric only records the started activity, so the test builds it itself.
 * Loading and downloading run in the background, so the test waits first for the package name and
 * then for the stored emojis.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdetec.bqmmplugin.BqmmTestSupport;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.DownloadButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EmojiDetailTest {

    private StubServer server;

    @After
    public void stop() {
        server.shutdown();
    }

    @Test
    public void emojiPreviewShowsItsPackageAndDownloadsIt() throws Exception {
        server = BqmmTestSupport.serve();
        Activity chat = Robolectric.setupActivity(Activity.class);
        BQMM.getInstance().startOpenEmojiDetail(chat, "dog_ok");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(EmojiDetail.class.getName(), intent.getComponent().getClassName());

        EmojiDetail detail = Robolectric.buildActivity(EmojiDetail.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        BqmmTestSupport.await("the package", () -> BqmmTestSupport.text(root, "汪汪好心情") != null);
        // Only the enabled download button is clicked.
        BqmmTestSupport.find(root, DownloadButton.class, View::isEnabled).performClick();

        // The download counts as done once all three of the package's emojis are stored.
        BqmmTestSupport.await("the download", () -> PackageStore.getInstance().findEmojisByPackageId("bq-dog").size() == 3);
    }
}

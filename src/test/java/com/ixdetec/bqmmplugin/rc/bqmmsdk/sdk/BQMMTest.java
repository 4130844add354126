/*
 * Drives the BQMM singleton end to end against a stub server that each test starts. One test loads
 * keywords and opens the shortcut popup for a keyword. It then taps the sticker shown and checks
 * that the send listener gets it and that a send usage row reaches the server. The other test
 * fetches emojis by code and checks their order, their stored images and what clearing the cache
 * removes. Network and image work run in the background, so each check waits on a condition
 * instead of asserting at once.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixdetec.bqmmplugin.BqmmTestSupport;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMMessageText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BQMMTest {

    private StubServer server;

    /**
     * Each test assigns server first; this ends it after every test.
     */
    @After
    public void stop() {
        server.shutdown();
    }

    @Test
    public void loadFetchesKeywordsAndATypedKeywordPopsUpItsStickerToSend() throws Exception {
        server = BqmmTestSupport.serve();
        BQMM.getInstance().load();
        // load fetches the keyword table in the background. The test polls until the keyword has
        // an entry and then checks that its expiry lies in the future.
        BqmmTestSupport.await("the keywords", () -> DownloadStatusStore.getInstance().getEmojiKeywords("你好") != null);
        assertTrue(DownloadStatusStore.getInstance().getEmojiKeywordExpire() > System.currentTimeMillis());

        Activity activity = Robolectric.setupActivity(Activity.class);
        View anchor = new View(activity);
        activity.setContentView(anchor);
        final List<Emoji> sent = new ArrayList<>();
        BQMM.getInstance().setBqmmSendMsgListener(sent::add);
        // The anchor view is attached to the activity's content before the popup for the keyword
        // is shown on it.
        BQMM.getInstance().startShortcutPopupWindow("你好", anchor);

        BqmmTestSupport.await("the popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The first child of the popup's content holds one cell per sticker, and this keyword
        // matches exactly one.
        ViewGroup cells = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        assertEquals(1, cells.getChildCount());
        BQMMMessageText sticker = (BQMMMessageText) ((ViewGroup) cells.getChildAt(0)).getChildAt(0);
        // The click is repeated until the listener has recorded an emoji, because the sticker
        // takes a tap only after it has loaded.
        BqmmTestSupport.await("the sticker to load and take a tap", () -> sticker.performClick() && !sent.isEmpty());
        assertEquals("cat_hi", sent.get(0).getEmoCode());
        BqmmTestSupport.await("the send report", () -> !server.rows("emojiUsages").isEmpty());
        // The first usage row the server records is the send report for the tapped sticker.
        assertEquals("send", server.rows("emojiUsages").get(0).get("action").getAsString());
    }

    @Test
    public void emojisFetchedByCodeComeInOrderWithTheirImagesStored() throws Exception {
        server = BqmmTestSupport.serve();
        final List<Emoji> fetched = new ArrayList<>();
        // Codes are requested in a set order, including one the server does not know.
        BQMM.getInstance().fetchEmojisByCodeList(Arrays.asList("dog_ok", "cat_hi", "unknown"), new IFetchEmojisByCodeListCallback() {
            @Override
            public void onSuccess(List<Emoji> emojis) {
                fetched.addAll(emojis);
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }
        });

        BqmmTestSupport.await("the emojis", () -> !fetched.isEmpty());
        assertEquals(3, fetched.size());
        // Results keep the requested order; the unknown code still gets an entry, but with no
        // guid.
        assertEquals("bq-dog-1", fetched.get(0).getGuid());
        assertEquals("bq-cat", fetched.get(1).getPackageId());
        assertNull(fetched.get(2).getGuid());
        // A fetched emoji's image is written to a local file, and the emoji is stored so it can be
        // found by code afterwards.
        File image = new File(fetched.get(1).getPathofImage());
        assertTrue(image.length() > 0);
        assertEquals("你好", PackageStore.getInstance().findEmojisByCode("cat_hi").get(0).getEmoText());

        // no package installed yet: clearing the cache drops every stored emoji with its files
        BQMM.getInstance().clearCache();
        // Clearing deletes the image file as well as the stored rows.
        assertFalse(image.exists());
        assertTrue(PackageStore.getInstance().findAllEmojis().isEmpty());
    }
}

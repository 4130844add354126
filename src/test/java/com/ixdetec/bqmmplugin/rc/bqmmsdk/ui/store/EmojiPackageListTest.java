/*
 * Exercises the package store screen against the stub server. The first test waits for the
 * category list and the banner, then clicks a row's download button. It checks that the package is
 * installed with its images and thumbnails on disk and that a download report is sent. It then
 * opens another package's detail from its row. The second test removes a package's creation time
 * on the server and checks that the package is still listed.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.ixdetec.bqmmplugin.BqmmTestSupport;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiPackageManager;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiGridView;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EmojiPackageListTest {

    private StubServer server;

    @After
    public void stop() {
        server.shutdown();
    }

    @Test
    public void storeShowsBannerAndCategoriesAndARowDownloadInstallsThePackage() throws Exception {
        server = BqmmTestSupport.serve();
        EmojiPackageList store = Robolectric.buildActivity(EmojiPackageList.class).setup().get();
        View root = store.getWindow().getDecorView();
        ExpandableListView list = BqmmTestSupport.find(root, ExpandableListView.class);
        // Rows are built after the categories arrive, so the first download button shows that the
        // list is ready.
        BqmmTestSupport.await("the categories", () -> BqmmTestSupport.find(list, DownloadButton.class) != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // There are two category groups, and the first row of the first group is the package 喵喵日常.
        assertEquals(2, adapter.getGroupCount());
        assertEquals("喵喵日常", ((EmojiPackage) adapter.getChild(0, 0)).getName());
        BqmmTestSupport.await("the banner", () -> BqmmTestSupport.find(root, ViewPager.class).getAdapter() != null);
        // The banner pager gets its adapter after the list does, and it has two pages.
        assertEquals(2, BqmmTestSupport.find(root, ViewPager.class).getAdapter().getCount());

        // Clicks the first download button, which belongs to bq-cat according to the checks below.
        BqmmTestSupport.find(list, DownloadButton.class).performClick();

        BqmmTestSupport.await("the installed package", () -> EmojiPackageManager.getInstance().getInstalledPackages().stream()
                .anyMatch(p -> "bq-cat".equals(p.getGuid())));
        List<Emoji> emojis = PackageStore.getInstance().findEmojisByPackageId("bq-cat");
        // Installing stores the package's four emojis, each with a non-empty image file and a
        // non-empty thumbnail file.
        assertEquals(4, emojis.size());
        assertTrue(new File(emojis.get(0).getPathofImage()).length() > 0);
        assertTrue(new File(emojis.get(0).getPathofThumb()).length() > 0);
        BqmmTestSupport.await("the download report", () -> !server.rows("emojiUsages").isEmpty());
        // The usage report names the downloaded package.
        assertEquals("bq-cat", server.rows("emojiUsages").get(0).get("package_id").getAsString());

        ((View) BqmmTestSupport.text(list, "好运签").getParent().getParent()).performClick();
        // Clicking the row of 好运签 starts EmojiPackageDetail, and the intent is then replayed into
        // a new activity.
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(EmojiPackageDetail.class.getName(), intent.getComponent().getClassName());
        View detail = Robolectric.buildActivity(EmojiPackageDetail.class, intent).setup().get().getWindow().getDecorView();
        // The detail grid fills with the package's three emojis and shows the package name.
        BqmmTestSupport.await("the package's emojis", () -> BqmmTestSupport.find(detail, EmojiGridView.class).getCount() == 3);
        assertNotNull(BqmmTestSupport.text(detail, "好运签"));
    }

    @Test
    public void aPackageWithoutACreationTimeIsStillListed() throws Exception {
        server = BqmmTestSupport.serve();
        // Drops createtime from the bq-luck record before the store screen asks for it.
        server.rows("emojiPackages").stream().filter(p -> "bq-luck".equals(p.get("guid").getAsString()))
                .findFirst().get().remove("createtime");
        EmojiPackageList store = Robolectric.buildActivity(EmojiPackageList.class).setup().get();
        ExpandableListView list = BqmmTestSupport.find(store.getWindow().getDecorView(), ExpandableListView.class);
        // Listing still succeeds and shows the package by its name.
        BqmmTestSupport.await("the packages", () -> BqmmTestSupport.text(list, "好运签") != null);
    }
}

/*
 * Tests the emoji keyboard view inside a FragmentActivity, against the stub server. The first test
 * wires the keyboard into BQMM, shows it and waits for its emoji grid and its new-package dot. It
 * then checks that tapping the dot opens the package store and hides the dot. The second test
 * renames the server's recommend category so nothing is recommended, and checks that a preloaded
 * package is shown and then installed once pending packages are committed.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.ixdetec.bqmmplugin.BqmmTestSupport;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiPackageManager;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store.EmojiPackageList;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BQMMKeyboardTest {

    private StubServer server;

    @After
    public void stop() {
        server.shutdown();
    }

    @Test
    public void keyboardShowsItsPackagesAndTheNewPackageDotAndOpensTheStore() throws Exception {
        server = BqmmTestSupport.serve();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        BQMMKeyboard keyboard = new BQMMKeyboard(activity);
        activity.setContentView(keyboard);
        // The keyboard is created in code rather than inflated, so onFinishInflate is called by
        // hand to build its children.
        keyboard.onFinishInflate();
        // The keyboard is handed to BQMM before initKeyboard and showKeyboard run.
        BQMM.getInstance().setKeyboard(keyboard);
        keyboard.initKeyboard();
        keyboard.showKeyboard();

        ViewPager pages = BqmmTestSupport.find(keyboard, ViewPager.class);
        assertTrue(pages.getAdapter().getCount() > 0);
        // The pages exist at once, but the grid fills in the background, so the test waits until a
        // grid has items.
        BqmmTestSupport.await("the emoji grid", () -> BqmmTestSupport.find(pages, GridView.class) != null
                && BqmmTestSupport.find(pages, GridView.class).getCount() > 0);
        View newDot = keyboard.findViewById(com.ixdetec.bqmmplugin.R.id.keyboardImageViewEmojiNew);
        BqmmTestSupport.await("the new package dot", () -> newDot.getVisibility() == View.VISIBLE);

        ((View) newDot.getParent()).performClick();
        // The tap goes to the dot's parent; it starts the store activity, and the dot is hidden
        // afterwards.
        assertEquals(EmojiPackageList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, newDot.getVisibility());
    }

    @Test
    public void preloadsAreInstalledWhenTheServerRecommendsNothing() throws Exception {
        server = BqmmTestSupport.serve();
        // Renaming the category's code field from "recommend" leaves the server without a
        // recommend category.
        server.rows("emojiCategories").stream().filter(c -> "recommend".equals(c.get("code_field").getAsString()))
                .findFirst().get().addProperty("code_field", "featured");
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        BQMMKeyboard keyboard = new BQMMKeyboard(activity);
        activity.setContentView(keyboard);
        keyboard.onFinishInflate();

        BqmmTestSupport.await("the preloaded package", () -> DownloadStatusStore.getInstance().getShowingEmojiPackageIds().contains("bq-cat"));
        // The package shows in the keyboard first; the install is checked only after
        // commitPendingPackages.
        EmojiPackageManager.getInstance().commitPendingPackages();
        assertTrue(BqmmTestSupport.installedGuids().contains("bq-cat"));
    }
}

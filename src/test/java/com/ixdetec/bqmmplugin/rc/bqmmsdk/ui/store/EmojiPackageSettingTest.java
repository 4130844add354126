/*
 * Tests removing and reordering installed packages. BqmmTestSupport installs the packages. The
 * settings screen removes one, and the sort screen reorders the rest through synthetic touch
 * events sent to a DragSortListView. The 完成 button then saves the new order. The second test drags
 * a row away and back in a second gesture and checks that only the first reorder is kept. Orders
 * are compared through BqmmTestSupport.installedGuids().
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.BqmmTestSupport;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.dragsort.DragSortListView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EmojiPackageSettingTest {

    private StubServer server;

    @After
    public void stop() {
        server.shutdown();
    }

    @Test
    public void installedPackagesAreRemovedAndReordered() throws Exception {
        server = BqmmTestSupport.serve();
        BqmmTestSupport.install("bq-cat");
        BqmmTestSupport.install("bq-dog");
        BqmmTestSupport.install("bq-luck");

        View settings = Robolectric.buildActivity(EmojiPackageSetting.class).setup().get().getWindow().getDecorView();
        BqmmTestSupport.await("the installed list", () -> BqmmTestSupport.text(settings, "喵喵日常") != null);
        // The third child of the name's parent is the row's remove control.
        TextView cat = BqmmTestSupport.text(settings, "喵喵日常");
        ((ViewGroup) cat.getParent()).getChildAt(2).performClick();
        BqmmTestSupport.await("the removal", () -> !BqmmTestSupport.installedGuids().contains("bq-cat"));
        // Removing a package also drops its stored emojis, and its row then leaves the list.
        assertTrue(PackageStore.getInstance().findEmojisByPackageId("bq-cat").isEmpty());
        BqmmTestSupport.await("the list", () -> BqmmTestSupport.text(settings, "喵喵日常") == null);

        // The order is read before the sort screen opens, so it can be compared with the order
        // after saving.
        List<String> before = BqmmTestSupport.installedGuids();
        EmojiPackageSort sort = Robolectric.buildActivity(EmojiPackageSort.class).setup().get();
        DragSortListView list = BqmmTestSupport.find(sort.getWindow().getDecorView(), DragSortListView.class);
        // Drags need row positions, so the test waits until there is one child row per installed
        // package.
        BqmmTestSupport.await("the sortable rows", () -> list.getChildCount() == before.size());
        // Moves the first row to the last position.
        drag(list, list.getChildAt(0), list.getChildAt(before.size() - 1));
        BqmmTestSupport.text(sort.getWindow().getDecorView(), "完成").performClick();

        List<String> after = BqmmTestSupport.installedGuids();
        // Dragging row 0 to the end turns [a, b, c] into [b, c, a]: the first guid moves last and
        // the others keep their order.
        assertEquals(before.get(0), after.get(after.size() - 1));
        assertEquals(before.subList(1, before.size()), after.subList(0, after.size() - 1));
        assertFalse(after.contains("bq-cat"));
    }

    @Test
    public void aDragLetGoWhereItStartedKeepsTheEarlierReorder() throws Exception {
        server = BqmmTestSupport.serve();
        BqmmTestSupport.install("bq-cat");
        BqmmTestSupport.install("bq-dog");

        List<String> before = BqmmTestSupport.installedGuids();
        EmojiPackageSort sort = Robolectric.buildActivity(EmojiPackageSort.class).setup().get();
        DragSortListView list = BqmmTestSupport.find(sort.getWindow().getDecorView(), DragSortListView.class);
        BqmmTestSupport.await("the sortable rows", () -> list.getChildCount() == before.size());
        drag(list, list.getChildAt(0), list.getChildAt(before.size() - 1));
        // The second drag starts at row 0, passes over row 1 and lets go at row 0 again, so it
        // leaves the earlier order unchanged.
        drag(list, list.getChildAt(0), list.getChildAt(1), list.getChildAt(0));
        BqmmTestSupport.text(sort.getWindow().getDecorView(), "完成").performClick();

        List<String> after = BqmmTestSupport.installedGuids();
        assertEquals(before.get(0), after.get(after.size() - 1));
        assertEquals(before.subList(1, before.size()), after.subList(0, after.size() - 1));
    }

    private static void drag(View list, View from, View to) {
        // A drag straight to its target moves over the same row it drops on.
        drag(list, from, to, to);
    }

    private static void drag(View list, View from, View over, View to) {
        // All three events share one down time and one event time.
        long time = SystemClock.uptimeMillis();
        // Every event uses the horizontal middle of the starting row; only the vertical position
        // changes.
        float x = from.getWidth() / 2f;
        // Each step pairs an action with a y, the vertical middle of its row: down on from, move
        // over over, up on to.
        for (float[] step : Arrays.asList(new float[]{MotionEvent.ACTION_DOWN, from.getTop() + from.getHeight() / 2f},
                new float[]{MotionEvent.ACTION_MOVE, over.getTop() + over.getHeight() / 2f},
                new float[]{MotionEvent.ACTION_UP, to.getTop() + to.getHeight() / 2f})) {
            // Each event goes through the list's dispatchTouchEvent with no meta state, so the
            // list handles it like a finger.
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, (int) step[0], x, step[1], 0));
        }
    }
}

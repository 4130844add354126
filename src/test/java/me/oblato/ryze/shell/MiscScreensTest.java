/*
 * Opens secondary screens the way the app does, by calling a Router route on the application and
 * then building the activity that route started. Views are located by type or by visible text, so
 * the tests do not depend on view ids. The tests cover a hidden cache clear on the about screen,
 * web history on the help page, the web page's title and URL, paging and tap-to-close in the image
 * viewer, and the result the region picker returns.
 */
package me.oblato.ryze.shell;

import static me.oblato.ryze.shell.ShellSupport.app;
import static me.oblato.ryze.shell.ShellSupport.await;
import static me.oblato.ryze.shell.ShellSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jude.router.Router;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import me.oblato.foundation.util.SharedPrefs;
import me.oblato.ryze.R;
import me.oblato.ryze.presentation.main.RegionActivity;
import me.oblato.ryze.presentation.main.WebActivity;
import me.oblato.ryze.presentation.other.AboutActivity;
import me.oblato.ryze.presentation.other.HelpActivity;
import me.oblato.ryze.presentation.other.ImageViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import win.himike.region.model.City;

/** About, help, web pages, the image viewer and the region picker, each opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MiscScreensTest {

    /**
     * Depth-first search that returns the first view of the given type or null. ImageButtons are
     * skipped because they are ImageViews too, and the about test wants the logo, not a toolbar
     * button.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && !(view instanceof ImageButton)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * findViewsWithText collects views whose text contains the string; the first match is taken
     * and the walk climbs to the nearest ancestor with a click listener. This is how list rows
     * whose text view is not itself clickable get tapped.
     */
    private static void tapText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs whatever the click posted, such as loading the next level of the region
        // list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aboutClearsTheCacheOnThreeQuickTaps() throws Exception {
        // Sets the first-start flag so the test can see the cache clear remove it.
        SharedPrefs.getDefaultPrefs().edit().putBoolean("once", false).apply();
        Router.from(app()).openAbout();
        AboutActivity about = open(AboutActivity.class);
        View logo = find(about.findViewById(android.R.id.content), ImageView.class);
        // The clock moves a second before tapping, so all three taps fall together after the
        // screen's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        logo.performClick();
        logo.performClick();
        // Two taps are not enough: the flag must still be present.
        assertTrue(SharedPrefs.getDefaultPrefs().contains("once"));
        logo.performClick();
        assertEquals("被你发现了,帮你清除了图片缓存", ShadowToast.getTextOfLatestToast());
        // The clear runs in the background after the toast, so the flag's removal is polled for.
        await(() -> !SharedPrefs.getDefaultPrefs().contains("once"));
    }

    @Test
    public void helpShowsItsPageAndStepsBack() throws Exception {
        Router.from(app()).openHelp("http://127.0.0.1/help.html");
        HelpActivity help = open(HelpActivity.class);
        WebView page = find(help.getWindow().getDecorView(), WebView.class);
        assertEquals("http://127.0.0.1/help.html", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "帮助中心");
        assertEquals("帮助中心", help.getTitle().toString());

        // While the web view can go back, back press steps its history once and the screen stays
        // open.
        shadowOf(page).setCanGoBack(true);
        help.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(help.isFinishing());
        shadowOf(page).setCanGoBack(false);
        // With no history left, the same press finishes the screen.
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    @Test
    public void webPageShowsTheRoutesTitleAndUrl() throws Exception {
        Router.from(app()).openWeb("用户协议", "http://127.0.0.1/agreement.html");
        WebActivity web = open(WebActivity.class);
        assertEquals("用户协议", web.getTitle().toString());
        WebView page = find(web.getWindow().getDecorView(), WebView.class);
        assertEquals("http://127.0.0.1/agreement.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void imageViewerPagesTheServersImagesAndClosesOnTap() throws Exception {
        StubServer server = ShellSupport.startServer();
        try {
            Router.from(app()).openImageView(
                    Arrays.asList(server.fileUrl() + "avatar.png", server.fileUrl() + "cover.png"), 1);
            ImageViewActivity viewer = open(ImageViewActivity.class);
            ViewPager pager = viewer.findViewById(R.id.page_image_view);
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals(1, pager.getCurrentItem());
            View page = null;
            // The page on screen is the child whose left edge equals the pager's scroll offset;
            // other children are the pages held beside it.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    page = pager.getChildAt(i);
                }
            }
            View wheel = page.findViewById(R.id.wheel);
            // The wheel is hidden once the image has loaded from the stub server, so the wait
            // proves the download finished.
            await(() -> wheel.getVisibility() == View.GONE);

            View photo = page.findViewById(R.id.photo_view);
            long now = SystemClock.uptimeMillis();
            photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            // A down and an up at the same point 50 ms apart form a single tap. The second of idle
            // time gives the tap detection time to fire.
            photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(viewer.isFinishing());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void regionPickerHandsBackTheChosenCity() {
        RegionActivity picker = Robolectric.buildActivity(RegionActivity.class,
                new Intent(app(), RegionActivity.class).putExtra("level", 2)).setup().get();
        tapText(picker, "河北省");
        tapText(picker, "石家庄市");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen city comes back as a parcelable extra under "selected" with RESULT_OK.
        City city = shadowOf(picker).getResultIntent().getParcelableExtra("selected");
        assertEquals("石家庄市", city.getName());
    }
}

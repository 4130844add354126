package me.oblato.ryze;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import me.oblato.ryze.data.remote.ServerSettings;
import me.oblato.ryze.presentation.main.GuideActivity;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.main.SplashActivity;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The start: the replacement server on loopback, the app's settings pointed at it, then the launcher as a user
 * goes through it (permissions granted, the guide swiped to its last page and its button tapped) to the main
 * screen, whose home tab shows the server's content. Writes a screenshot of each screen to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.shutdown();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        boolean reached = false;
        for (int i = 0; i < 1000 && !(reached = done.call()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(reached);
    }

    private static Intent nextStarted(Application app) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** draws the screen as its window lays it out, once the images Glide loads into it have come */
    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        await(() -> imagesLoaded(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Glide's cross-fades start at a first draw
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /** whether every image Glide was asked to load into the view's tree has loaded (or failed) */
    private static boolean imagesLoaded(View view) {
        if (view instanceof ImageView && view.getTag() instanceof Request) {
            return ((Request) view.getTag()).isComplete() || ((Request) view.getTag()).isFailed();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!imagesLoaded(group.getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void firstStartGoesThroughTheGuideToTheHomeTab() throws Exception {
        server = StubServer.start();
        ServerSettings.pointAt(server.baseUrl(), server.fileUrl(), server.uploadHost());
        // the replacement server takes an app id with the secret of its first token request
        ServerSettings.emojiAppId = "test-app";
        ServerSettings.emojiAppSecret = "test-secret";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // the device clock of a phone that has been on for an hour (Robolectric's starts near 0)
        ShadowSystemClock.advanceBy(Duration.ofHours(1));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        screenshot(splash, "1-splash");

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, nextStarted(app)).setup().get();
        screenshot(guide, "2-guide");
        ViewPager pager = guide.findViewById(R.id.viewpager);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        screenshot(guide, "3-guide-last-page");
        View go = null;
        for (int i = 0; i < pager.getChildCount() && go == null; i++) {
            View button = pager.getChildAt(i).findViewById(R.id.iv_go);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                go = button;
            }
        }
        assertNotNull(go);
        go.performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(app)).setup().get();
        await(() -> shows(main.getWindow().getDecorView(), "婚恋情感"));
        await(() -> shows(main.getWindow().getDecorView(), "玄机子"));
        android.widget.ViewSwitcher ticker = main.findViewById(R.id.home_notice);
        await(() -> ticker.getCurrentView() != null
                && ((TextView) ticker.getCurrentView()).getText().toString().contains("婚恋情感"));
        screenshot(main, "4-main-home");
    }
}

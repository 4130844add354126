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
import android.widget.TextView;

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

/**
 * The start: the replacement server on loopback, the app's settings pointed at it, then the launcher as a user
 * goes through it (permissions granted, the guide swiped to its last page and its button tapped) to the main
 * screen, whose home tab shows the server's content. Writes a screenshot of each screen to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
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

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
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

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        screenshot(splash, "1-splash");

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, nextStarted(app)).setup().get();
        screenshot(guide, "2-guide");
        ViewPager pager = guide.findViewById(R.id.viewpager);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, true);
            shadowOf(Looper.getMainLooper()).idle();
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
        screenshot(main, "4-main-home");
    }
}

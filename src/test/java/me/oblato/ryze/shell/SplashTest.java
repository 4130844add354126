/*
 * Starts the launcher screen through the package's launch intent. With storage and camera granted,
 * the first launch goes through the guide and later launches go straight to the main screen. When
 * the permission request is answered with a denial, a dialog leads to the app's system settings
 * page. The stub server runs only for the test that needs it, so teardown checks for null.
 */
package me.oblato.ryze.shell;

import static me.oblato.ryze.shell.ShellSupport.app;
import static me.oblato.ryze.shell.ShellSupport.nextStarted;
import static me.oblato.ryze.shell.ShellSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;

import com.tbruyelle.rxpermissions2.RxPermissions;

import me.oblato.foundation.util.SharedPrefs;
import me.oblato.ryze.R;
import me.oblato.ryze.presentation.main.GuideActivity;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.main.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The launcher: the guide only on the first start; without its permissions it leads to the app's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SplashTest {
    private StubServer server;

    @After
    public void tearDown() {
        // The permission test never starts a server, so the field can still be null here.
        if (server != null) server.shutdown();
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup().get();
    }

    @Test
    public void secondStartSkipsTheGuide() throws Exception {
        server = ShellSupport.startServer();
        // Granting both permissions in advance means the splash goes on without asking.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        launch();
        GuideActivity guide = open(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The jump to the third page skips the animation so the page is in place at once. Only the
        // child whose go button is shown is clicked, since the pager also keeps neighbouring
        // pages.
        pager.setCurrentItem(2, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.iv_go).isShown()) {
                pager.getChildAt(i).findViewById(R.id.iv_go).performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Finishing the guide records the first-start flag, which is what makes the next launch
        // skip it.
        assertTrue(SharedPrefs.getDefaultPrefs().contains("once"));

        SplashActivity again = launch();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void deniedPermissionsLeadToTheAppSettings() throws Exception {
        SplashActivity splash = launch();
        // RxPermissions asks through a headless fragment under this tag; answering through it
        // stands in for the system dialog.
        RxPermissions.RequestFragment asked = (RxPermissions.RequestFragment)
                splash.getFragmentManager().findFragmentByTag("RxPermissions");
        // Any request code works here; what matters is that the camera permission comes back
        // denied.
        asked.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_ok).performClick();
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this package's own details page through a package URI.
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
        // The splash does not wait for the user to return from settings; it has already finished.
        assertTrue(splash.isFinishing());
    }
}

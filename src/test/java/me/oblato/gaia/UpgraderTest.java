/*
 * Runs the Upgrader flow against a MockWebServer. The server answers the update check with the
 * update field, serves a 4096-byte APK that apkGate can hold back, and collects install reports
 * posted to /update/install. Before each test the static holders and FileProvider's path cache are
 * reset, both clients are pointed at the server, and a fresh activity is built. Tests cover the
 * upgrade dialog and its cancel button, the no-update toast, downloads over Wi-Fi and from the
 * dialog, a tap during a running download, install reports and the channel lookup.
 */
package me.oblato.gaia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

import me.oblato.android.AppContext;
import me.oblato.gaia.check.UpdateChecker;
import me.oblato.gaia.report.ReportClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgraderTest {
    private final MockWebServer server = new MockWebServer();
    private final StringBuilder reports = new StringBuilder();
    /**
     * Volatile because the server's dispatcher thread reads these fields while the test thread
     * writes them.
     */
    private volatile String update;
    /**
     * A count of zero lets await pass at once; a test swaps in a count of one to hold the APK
     * response.
     */
    private volatile CountDownLatch apkGate = new CountDownLatch(0);
    private Activity activity;

    /**
     * Nulls the static context, manager and task store so each test starts them again for its own
     * activity.
     */
    static void resetSingletons() throws Exception {
        for (String[] field : new String[][] {{"me.oblato.android.AppContext", "context"},
                {"me.oblato.download.DownloadManager", "instance"}, {"me.oblato.download.task.TaskStore", "instance"}}) {
            Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        Field paths = FileProvider.class.getDeclaredField("sCache"); // the install's file roots, per data folder
        paths.setAccessible(true);
        paths.set(null, new HashMap<>());
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/update/install")) {
                    // Bodies are appended so a test can compare every report sent since it last
                    // cleared the buffer.
                    reports.append(request.getBody().readUtf8());
                    return new MockResponse();
                }
                if (path.equals("/history/recent/me.oblato.ryze")) {
                    return new MockResponse().setBody(update);
                }
                if (path.equals("/ryze-2.apk")) {
                    try {
                        // Blocks the server thread until apkGate reaches zero.
                        apkGate.await();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                    return new MockResponse().setBody(new Buffer().write(new byte[4096]));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        UpdateChecker.setServerUrl(server.url("/").toString());
        ReportClient.setServerUrl(server.url("/").toString());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void check(boolean silent, boolean showDialog) throws Exception {
        // Waits a fixed 100 rounds of 10 ms with main-looper idling, about one second, rather than
        // for any particular result.
        new Upgrader.Builder(activity).setSilent(silent).setShowDialog(showDialog).build().start();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void serve(int versionCode, boolean force) {
        // versionName stays 2.0; only the version code and the force flag vary.
        update = "{\"url\":\"" + server.url("/ryze-2.apk") + "\",\"updateInfo\":\"fixes\",\"versionName\":\"2.0\","
                + "\"versionCode\":" + versionCode + ",\"force\":" + force + "}";
    }

    @Test
    public void showsUpgradeDialogAndHidesCancelWhenForced() throws Exception {
        // The installed version code is 1, as the report test shows, so code 2 counts as an update
        // and the cancel button stays visible.
        serve(2, false);
        check(true, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("发现新版本 2.0", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_cancel).getVisibility());

        serve(3, true);
        check(true, true);
        // A forced update keeps the cancel button's space but hides it as INVISIBLE.
        assertEquals(View.INVISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.img_cancel).getVisibility());
    }

    @Test
    public void noUpdateToastsOnlyWhenNotSilent() throws Exception {
        // Code 1 equals the installed version, so no update is found. A silent check must toast
        // nothing, and a non-silent one must toast and still show no dialog.
        serve(1, false);
        check(true, false);
        assertNull(ShadowToast.getTextOfLatestToast());
        check(false, false);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadsOnWifiThenInstalls() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network connected Wi-Fi for this flow.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        serve(2, false);
        check(true, false);
        // The first check shows no dialog. The second must show one whose tv_upgrade button
        // carries the install text.
        assertNull(ShadowDialog.getLatestDialog());
        check(true, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("立即安装", ((TextView) dialog.findViewById(R.id.tv_upgrade)).getText().toString());
        dialog.findViewById(R.id.tv_upgrade).performClick();
        // The install intent must view a content URI from the upgrade FileProvider authority.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals("me.oblato.ryze.upgrade", install.getData().getAuthority());
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round. It
     * returns the first non-null value, or null when time runs out.
     */
    private static <T> T until(Supplier<T> value) throws Exception {
        T found = null;
        for (int i = 0; i < 500 && (found = value.get()) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return found;
    }

    @Test
    public void downloadsFromTheDialogWithItsProgressThenInstalls() throws Exception {
        serve(2, false);
        new Upgrader.Builder(activity).setSilent(true).build().start();
        // Taps the dialog's tv_upgrade button as soon as a dialog exists, then waits for the
        // install intent.
        until(ShadowDialog::getLatestDialog).findViewById(R.id.tv_upgrade).performClick();
        Intent install = until(shadowOf(RuntimeEnvironment.getApplication())::getNextStartedActivity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The dialog must already be dismissed once installing starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadTappedWhileWifiDownloadRunsInstallsOnce() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Holding the APK response keeps the Wi-Fi download running while the dialog button is
        // tapped.
        apkGate = new CountDownLatch(1);
        serve(2, false);
        new Upgrader.Builder(activity).setSilent(true).build().start();
        until(ShadowDialog::getLatestDialog).findViewById(R.id.tv_upgrade).performClick();
        // Released only after the tap, so both the Wi-Fi download and the tap are waiting on the
        // same file.
        apkGate.countDown();
        Intent install = until(shadowOf(RuntimeEnvironment.getApplication())::getNextStartedActivity);
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        shadowOf(Looper.getMainLooper()).idle();
        // After one more idle, no second install intent may be queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void reportsNewInstallThenUpgrade() throws Exception {
        serve(1, false);
        check(true, false);
        // The first check reports type 0 with version code 1.
        assertEquals("{\"appId\":\"me.oblato.ryze\",\"type\":0,\"versionCode\":1}", reports.toString());
        reports.setLength(0);
        // Recording last_version as 0 makes the next check see an older stored version, which it
        // must report as type 1.
        activity.getSharedPreferences("me_oblato_upgrade_history", 0).edit().putInt("last_version", 0).commit();
        check(true, false);
        assertEquals("{\"appId\":\"me.oblato.ryze\",\"type\":1,\"versionCode\":1}", reports.toString());
    }

    @Test
    public void readsChannelFromPrefsElseAsset() throws Exception {
        // Clearing loaded makes the next getChannel look the channel up again; with nothing stored
        // in prefs it returns default.
        Field loaded = Channel.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        assertEquals("default", Channel.getChannel());
        loaded.set(null, false);
        // After another reset, a channel stored under the channel key in the gaia prefs wins.
        AppContext.getContext().getSharedPreferences("gaia", 0).edit().putString("channel", "youlu").commit();
        assertEquals("youlu", Channel.getChannel());
    }
}

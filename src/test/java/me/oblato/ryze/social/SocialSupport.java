package me.oblato.ryze.social;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import android.support.v4.app.Fragment;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import io.reactivex.Observable;
import io.rong.imlib.RongIMClient;

import me.oblato.net.HttpClients;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.remote.ServerSettings;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.user.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The replacement server, sign-in through the app's AccountManager, and a user's view of the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public abstract class SocialSupport {
    protected StubServer server;
    protected Application app;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // a new process: no IM session and no open almanac database from an earlier test
        io.rong.imlib.RongIMClient.getInstance().logout();
        java.lang.reflect.Field database = me.oblato.ryze.almanac.AlmanacProvider.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
        server = StubServer.start();
        ServerSettings.pointAt(server.baseUrl(), server.fileUrl(), server.uploadHost());
        // the replacement server takes an app id with the secret of its first token request
        ServerSettings.emojiAppId = "test-app";
        ServerSettings.emojiAppSecret = "test-secret";
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /** signs in with an SMS code through the app's own account manager */
    protected void signIn(String tel) throws Exception {
        Schedulers.PendingListener holder = new Schedulers.PendingListener();
        ((RyzeApplication) app).getAppComponent().visit(holder);
        AccountManager accounts = holder.accountManager;
        boolean[] done = new boolean[2];
        accounts.submitCode(tel).subscribe(() -> done[0] = true);
        await(() -> done[0]);
        accounts.registerAccount(tel, server.smsCode(tel), 0).subscribe(a -> done[1] = true);
        await(() -> done[1]);
    }

    /** another person on this phone: 我的 → logout, then signs in */
    protected void switchUser(MainActivity main, String tel) throws Exception {
        ((BottomNavigationViewEx) main.findViewById(R.id.navigation)).setCurrentItem(4);
        Fragment[] mine = new Fragment[1];
        await(() -> (mine[0] = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment && f.isVisible()).findFirst().orElse(null)) != null);
        View logout = ((ViewGroup) mine[0].getView().findViewById(R.id.view_anchor).getParent()).getChildAt(17);
        await(logout::hasOnClickListeners);
        // the last profile refresh has come back (a late one would sign the user in again)
        await(() -> HttpClients.getClient().dispatcher().runningCallsCount() == 0);
        logout.performClick();
        await(() -> RongIMClient.getInstance().getCurrentUserId() == null);
        signIn(tel);
        await(() -> RongIMClient.getInstance().getCurrentUserId() != null);
    }

    /** the first value that the app's data layer delivers on the main thread */
    @SuppressWarnings("unchecked")
    protected static <T> T value(Observable<T> source) throws Exception {
        Object[] out = new Object[1];
        source.subscribe(v -> out[0] = v);
        await(() -> out[0] != null);
        return (T) out[0];
    }

    public static void await(Callable<Boolean> done) throws Exception {
        boolean reached = false;
        for (int i = 0; i < 500 && !(reached = done.call()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(reached);
    }

    /** builds the activity of the given type that the app started next (by class or by a link it handles) */
    protected <T extends Activity> T opened(Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            ResolveInfo target = next[0] == null ? null : app.getPackageManager().resolveActivity(next[0], 0);
            return target != null && type.getName().equals(target.activityInfo.name);
        });
        ActivityController<T> screen = Robolectric.buildActivity(type, next[0]).setup();
        screens.add(screen);
        return screen.get();
    }

    /** closes the screens that opened(): an open chat reads its conversation in the IM client all tests share */
    protected void closeScreens() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
    }

    protected static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** the shown text view whose text is the given one, once it shows */
    public static TextView text(Activity activity, String text) throws Exception {
        TextView[] found = new TextView[1];
        await(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** the text view of the dialog shown last */
    public static TextView dialogText(String text) throws Exception {
        TextView[] found = new TextView[1];
        await(() -> ShadowDialog.getLatestDialog() != null
                && (found[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** the first text input under the view */
    public static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void toast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T> T notNull(T value) {
        assertNotNull(value);
        return value;
    }
}

package me.oblato.ryze.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jude.router2.ActivityNavigator;
import com.jude.router2.RouteResult;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.db.SkillDbHelper;
import me.oblato.ryze.data.remote.ServerSettings;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.user.LoginPresenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The replacement server, sign-in through the app's AccountManager, and screens opened by their routes. */
final class RoutingSupport {
    static final Gson GSON = new Gson();

    private RoutingSupport() {
    }

    static StubServer startServer() throws Exception {
        StubServer server = StubServer.start();
        ServerSettings.pointAt(server.baseUrl(), server.fileUrl(), server.uploadHost());
        return server;
    }

    static RyzeApplication app() {
        return (RyzeApplication) RuntimeEnvironment.getApplication();
    }

    /** the app's own AccountManager, as the component hands it to the login screen */
    static AccountManager accounts() throws Exception {
        LoginPresenter login = new LoginPresenter();
        app().getAppComponent().visit(login);
        Field field = LoginPresenter.class.getDeclaredField("userStore");
        field.setAccessible(true);
        return (AccountManager) field.get(login);
    }

    static void login(StubServer server, String tel) throws Exception {
        AccountManager accounts = accounts();
        boolean[] done = {false};
        accounts.submitCode(tel).subscribe(() ->
                accounts.registerAccount(tel, server.smsCode(tel), 0).subscribe(account -> done[0] = true));
        await(() -> done[0]);
    }

    static void await(Callable<Boolean> done) throws Exception {
        boolean reached = false;
        for (int i = 0; i < 1000 && !(reached = done.call()); i++) {
            settle(1);
        }
        assertTrue(reached);
    }

    /** lets the server answer and the main looper run, in steps of 10 ms */
    static void settle(int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** the app's main screen, from which the user goes everywhere (it also caches the skill list) */
    static FragmentActivity host() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SkillDbHelper skills = new SkillDbHelper(main);
        await(skills::hasSkills);
        return main;
    }

    /** opens a screen from the host through the navigator (or by its bare route) and builds the activity the router started */
    static <A extends Activity> A open(FragmentActivity host, Class<A> expected, Consumer<ActivityNavigator> route)
            throws Exception {
        if (route == null) {
            com.jude.router2.Router.navigate(host, expected.getName(), new RouteResult<>().callback);
        } else {
            route.accept(com.jude.router.Router.from(host));
        }
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        A activity = Robolectric.buildActivity(expected, started).setup().get();
        settle(50);
        return activity;
    }

    /** hands the result the opened screen finished with back to its caller */
    static void returnResult(FragmentActivity host, Activity opened) {
        assertTrue(opened.isFinishing());
        shadowOf(host).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(),
                shadowOf(opened).getResultIntent());
    }

    /** whether the screen shows a text view with exactly this text */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static <T> T model(Class<T> type, String json) {
        return GSON.fromJson(json, type);
    }
}

/*
 * Base class for the skill tests. Before each test it starts a fresh stub server and points the
 * app's server settings at it, and after each test it shuts the server down. Tests sign in through
 * an AccountManager built from the app's own modules, open screens through router calls, and catch
 * the screens the app starts next. They find views by their exact shown text, and poll with await,
 * which also advances the main looper so posted work runs. The tall screen qualifier lets more
 * rows lay out without scrolling.
 */
package me.oblato.ryze.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import io.reactivex.android.plugins.RxAndroidPlugins;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import me.oblato.ryze.data.module.AppModule;
import me.oblato.ryze.data.module.ContextModule;
import me.oblato.ryze.data.module.DispatcherModule;
import me.oblato.ryze.data.module.GsonModule;
import me.oblato.ryze.data.module.RepositoryModule;
import me.oblato.ryze.data.module.ApiModule;
import me.oblato.ryze.data.module.SettingsModule;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.remote.ServerSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The replacement server, a sign-in through the app's AccountManager, screens opened by their routes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public abstract class SkillSupport {
    /**
     * A new server per test, so rows a test changes never reach the next one.
     */
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // Resets any main-thread scheduler hook so Rx results are delivered on the main looper
        // that await drives.
        RxAndroidPlugins.reset();
        server = StubServer.start();
        // Must run before any screen or module builds its network clients from these settings.
        ServerSettings.pointAt(server.baseUrl(), server.fileUrl(), server.uploadHost());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /** signs in with an SMS code; the account is kept where the app's own AccountManager reads it */
    protected void signIn(String tel) throws Exception {
        // The same module graph the app uses is built by hand, so the account is stored where the
        // app's screens read it.
        AppModule module = new AppModule(app);
        AccountManager accounts = RepositoryModule.create(module,
                SettingsModule.create(module, ApiModule.create(module), GsonModule.create(module)),
                ContextModule.create(module), GsonModule.create(module),
                DispatcherModule.create(module, ContextModule.create(module))).get();
        // One flag serves both steps: it turns true when the code is sent and back to false once
        // registration returns an account.
        boolean[] sent = new boolean[1];
        accounts.submitCode(tel).subscribe(() -> sent[0] = true);
        await(() -> sent[0]);
        // The stub server hands back the code it issued for this number; registration cannot
        // succeed before submitCode has completed.
        accounts.registerAccount(tel, server.smsCode(tel), 0).subscribe(account -> sent[0] = false);
        await(() -> !sent[0]);
    }

    /**
     * Polls up to 1500 times, 10 ms apart, which is about 15 s of real time plus 15 s of looper
     * time, and then fails. The condition is checked before the first sleep, so a condition that
     * is already true returns at once.
     */
    protected static void await(Callable<Boolean> done) throws Exception {
        boolean reached = false;
        for (int i = 0; i < 1500 && !(reached = done.call()); i++) {
            Thread.sleep(10);
            // The sleep lets background threads progress; idling then runs whatever they posted to
            // the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(reached);
    }

    /** the next screen the app starts, which must be a {@code cls} */
    protected Intent started(Class<? extends Activity> cls) throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // caught once.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** the next screen the app starts, created and shown */
    protected <A extends Activity> A next(Class<A> cls) throws Exception {
        // setup() drives the new activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    /** opens a route from the application, as a tap outside an activity would */
    protected <A extends Activity> A open(Class<A> cls, Consumer<com.jude.router2.ActivityNavigator> route) throws Exception {
        route.accept(com.jude.router.Router.from(app));
        return next(cls);
    }

    /**
     * Depth-first search that returns the first match, or null. The full text must be equal and
     * the view shown, so hidden views with the same text are skipped.
     */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the view a layout lists at {@code index} under the screen's root (0 is the toolbar) */
    protected static View slot(Activity activity, int index) {
        // Relies on the toolbar sharing one parent with the form's rows.
        return ((ViewGroup) activity.findViewById(me.oblato.ryze.R.id.toolbar).getParent()).getChildAt(index);
    }

    protected static void awaitText(Activity activity, String text) throws Exception {
        awaitText(activity.getWindow(), text);
    }

    protected static void awaitText(Window window, String text) throws Exception {
        await(() -> find(window.getDecorView(), text) != null);
    }

    protected static void click(Activity activity, String text) throws Exception {
        click(activity.getWindow(), text);
    }

    protected static void click(Dialog dialog, String text) throws Exception {
        click(dialog.getWindow(), text);
    }

    private static void click(Window window, String text) throws Exception {
        awaitText(window, text);
        View view = find(window.getDecorView(), text);
        // Labels often sit inside a clickable row, so the click goes to the nearest clickable
        // ancestor; if there is none, the topmost view reached gets it.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertNotNull(view);
        view.performClick();
    }
}

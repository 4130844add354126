/*
 * Shared helpers for the shell tests. startServer points the app's server settings at a fresh stub
 * server, and signIn builds an AccountManager from the app's own modules and completes SMS sign-in
 * synchronously so screens built afterwards find a stored account. await and nextStarted poll with
 * real sleeps while advancing the main looper, which lets background work and posted UI work both
 * progress. open and shows then build a started screen and search its views for text.
 */
package me.oblato.ryze.shell;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.concurrent.Callable;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.module.ApiModule;
import me.oblato.ryze.data.module.AppModule;
import me.oblato.ryze.data.module.ContextModule;
import me.oblato.ryze.data.module.DispatcherModule;
import me.oblato.ryze.data.module.GsonModule;
import me.oblato.ryze.data.module.RepositoryModule;
import me.oblato.ryze.data.module.SettingsModule;
import me.oblato.ryze.data.remote.ServerSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The replacement server, sign-in through the app's AccountManager, and the waits the screens need. */
final class ShellSupport {
    private ShellSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static StubServer startServer() throws Exception {
        StubServer server = StubServer.start();
        // Must run before anything builds network clients, so requests go to the stub and not the
        // configured servers.
        ServerSettings.pointAt(server.baseUrl(), server.fileUrl(), server.uploadHost());
        return server;
    }

    /** signs in by SMS code as the app does, before the screens read the kept account; a new number is a new account */
    static AccountManager signIn(StubServer server, String tel) {
        AppModule module = new AppModule(app());
        Provider<Context> context = ContextModule.create(module);
        Provider<Gson> gson = GsonModule.create(module);
        // The manager is assembled from the module factories rather than taken from the app
        // component. DoubleCheck makes the settings provider create its instance only once.
        AccountManager accounts = RepositoryModule.create(module,
                DoubleCheck.provider(SettingsModule.create(module, ApiModule.create(module), gson)),
                context, gson, DispatcherModule.create(module, context)).get();
        // Work scheduled on RxAndroid's main-thread scheduler runs on the calling thread while the
        // test blocks. Otherwise it would wait on a looper that nobody idles.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            accounts.submitCode(tel).blockingAwait();
            // The code must be read after submitCode completes, since the stub only holds it once
            // the request was handled.
            accounts.registerAccount(tel, server.smsCode(tel), 0).blockingFirst();
        } finally {
            // Resetting in finally restores the main-thread scheduler even when sign-in throws, so
            // later screens post to the real looper again.
            RxAndroidPlugins.reset();
        }
        return accounts;
    }

    static void await(Callable<Boolean> done) throws Exception {
        boolean reached = false;
        // The condition is tried before each round, so a condition already true returns at once.
        // Up to 1000 rounds of 10 ms sleep plus 10 ms of looper time gives about ten seconds
        // before the assert fails.
        for (int i = 0; i < 1000 && !(reached = done.call()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(reached);
    }

    static Intent nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand out the intent it consumed;
        // getNextStartedActivity removes it from the queue, so it is read only once.
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** the screen the app started last, created and shown */
    static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent intent = nextStarted();
        // The actual class name is the assertion message, so a wrong screen is named in the
        // failure.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean shows(View view, String text) {
        // Matches on containment, so a label that adds other text around the wanted words still
        // counts; only a shown view is accepted.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}

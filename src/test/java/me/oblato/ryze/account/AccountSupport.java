/*
 * Base class for the account tests. Before each test it starts a fresh stub server, points the
 * app's settings at it, clears the session and takes the account manager from the app's dependency
 * graph. The helpers let tests act as a user would. await polls a condition while advancing the
 * main looper, opened and next take the intents a screen launched, and finishTo passes results
 * back by hand. find, views, text and click search the view tree by type and by shown text.
 */
package me.oblato.ryze.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.remote.ServerSettings;
import me.oblato.ryze.data.remote.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The replacement server, the app's own account manager, and a host screen that opens routes and takes their results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public abstract class AccountSupport {
    protected StubServer server;
    protected AccountManager accounts;
    protected FragmentActivity host;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        ServerSettings.pointAt(server.baseUrl(), server.fileUrl(), server.uploadHost());
        // Clears the static session fields, so a sign-in from one test does not carry over into
        // the next.
        UserSession.token = "";
        UserSession.userId = "";
        // The listener visits the app component and keeps the account manager it holds, so the
        // tests drive the manager the app itself was built with.
        Schedulers.PendingListener listener = new Schedulers.PendingListener();
        ((RyzeApplication) RuntimeEnvironment.getApplication()).getAppComponent().visit(listener);
        accounts = listener.accountManager;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A bare host activity that starts routes and receives their results.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /**
     * Idles once so work already posted can finish before the first check. It then polls up to 500
     * times, sleeping 10 ms and advancing the looper clock by 10 ms each round, so both background
     * threads and delayed messages make progress. Fails the test if the condition never holds.
     */
    protected static void await(Callable<Boolean> done) throws Exception {
        boolean reached = false;
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && !(reached = done.call()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(reached);
    }

    /** signs in through the app's account manager with the code the server sent */
    protected AccountInfo signIn(String tel) throws Exception {
        boolean[] sent = new boolean[1];
        // Asks for a code first so the server records one for the number; registration then uses
        // that code, read back from the server.
        accounts.submitCode(tel).subscribe(() -> sent[0] = true);
        await(() -> sent[0]);
        AccountInfo[] account = new AccountInfo[1];
        accounts.registerAccount(tel, server.smsCode(tel), 0).subscribe(a -> account[0] = a);
        await(() -> account[0] != null);
        return account[0];
    }

    /** the screen the caller started last, created and resumed */
    protected static <T extends Activity> T opened(Activity caller, Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        // Peeking leaves the intent in the queue so the class check can run first; building the
        // screen from getNextStartedActivity then takes it off the queue.
        await(() -> (next[0] = shadowOf(caller).peekNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** hands the finished screen's result back to the caller, as the system does */
    protected static void finishTo(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        // Delivers the finished screen's result code and data to the caller's result handler,
        // matched by the screen's own intent, then idles so the handler's work runs.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first in pre-order and returns the first view of the type that passes the
     * predicate, or null if there is none.
     */
    protected static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        if (type.isInstance(root) && match.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static <T extends View> List<T> views(Activity screen, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The predicate adds each view of the type and returns false, so the search never stops
        // early and the list ends up with all of them in tree order.
        find(screen.getWindow().getDecorView(), type, v -> !found.add(v));
        return found;
    }

    /** the intent the caller started last */
    protected static Intent next(Activity caller) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(caller).getNextStartedActivity()) != null);
        return next[0];
    }

    /** puts a picture in the device's pictures folder, where the image picker finds it */
    protected static void picture() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Uses the stub server's avatar resource as the picture and overwrites any copy left by an
        // earlier test.
        Files.copy(StubServer.class.getResourceAsStream("files/avatar.png"), new File(dir, "evidence.png").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    protected static TextView text(Activity screen, String text) {
        // Matches only shown views whose text is exactly equal, so hidden copies on other tabs or
        // pages are skipped.
        return find(screen.getWindow().getDecorView(), TextView.class, v -> v.isShown() && text.equals(v.getText().toString()));
    }

    protected static void awaitText(Activity screen, String text) throws Exception {
        await(() -> text(screen, text) != null);
    }

    protected static void awaitToast(String text) throws Exception {
        // Compares only the latest toast, so a matching toast followed by a different one does not
        // count.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity screen, String text) throws Exception {
        // Waits for the text first, since the view may appear only after a server answer.
        awaitText(screen, text);
        text(screen, text).performClick();
    }
}

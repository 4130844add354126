package me.oblato.ryze.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.concurrent.Callable;

import me.oblato.ryze.base.RyzeApplication;
import io.reactivex.Completable;
import io.rong.imlib.RongIMClient;
import io.reactivex.Observable;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.OrderRepository;
import me.oblato.ryze.data.module.ApiModule;
import me.oblato.ryze.data.module.AppModule;
import me.oblato.ryze.data.module.GsonModule;
import me.oblato.ryze.data.module.SettingsModule;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.remote.ServerSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The replacement server, the app pointed at it, sign-in through the app's AccountManager, screens opened by route. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public abstract class OrderSupport {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        ServerSettings.pointAt(server.baseUrl(), server.fileUrl(), server.uploadHost());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // the IM stand-in keeps its connection across tests
        RongIMClient.getInstance().logout();
        server.shutdown();
    }

    static void await(Callable<Boolean> done) throws Exception {
        boolean reached = false;
        for (int i = 0; i < 500 && !(reached = done.call()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(reached);
    }

    /** the app's own account manager, as the component hands it to the screens */
    protected AccountManager accounts() {
        Schedulers.PendingListener holder = new Schedulers.PendingListener();
        ((RyzeApplication) app).getAppComponent().visit(holder);
        return holder.accountManager;
    }

    /** signs in with the SMS code the server issued */
    protected void login(String tel) throws Exception {
        AccountManager accounts = accounts();
        accounts.submitCode(tel).subscribe();
        await(() -> server.smsCode(tel) != null);
        accounts.registerAccount(tel, server.smsCode(tel), 0).subscribe();
        await(() -> tel.equals(accounts.getAccount().getTel()));
    }

    /** the screen the app started last, created as the system would */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A open(Class<A> screen) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    /** the shown text view that reads {@code text}, or null */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** the first shown view of a type, in layout order */
    static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** a tap that lands on the nearest view that listens for it, as a row's text passes it to the row */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static TextView await(Activity screen, String text) throws Exception {
        try {
            await(() -> find(screen.getWindow().getDecorView(), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(screen.getWindow().getDecorView(), new StringBuilder()));
        }
        return find(screen.getWindow().getDecorView(), text);
    }

    /** the first value of a stream the app's code delivers on the main thread */
    @SuppressWarnings("unchecked")
    static <T> T value(Observable<T> source) throws Exception {
        Object[] out = new Object[1];
        source.subscribe(v -> out[0] = v, e -> out[0] = e);
        await(() -> out[0] != null);
        if (out[0] instanceof Throwable) {
            throw new AssertionError((Throwable) out[0]);
        }
        return (T) out[0];
    }

    static void done(Completable source) throws Exception {
        value(source.toSingleDefault(true).toObservable());
    }

    /** the data layer as the app builds it, for setting up orders through the API */
    protected OrderRepository orders() {
        AppModule module = new AppModule(app);
        return new OrderRepository(SettingsModule.create(module, ApiModule.create(module), GsonModule.create(module)).get());
    }

    /** the signed-in user orders the master 13800000002's first service, an hour ahead */
    protected int placeOrder() throws Exception {
        return value(orders().getOrderInfo(1, System.currentTimeMillis() / 1000 + 3600, 1, "想问事业")).getOrderId();
    }

    /** the text view that reads {@code text} in the dialog shown last */
    static TextView inDialog(String text) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    protected JsonObject row(String table, int id) {
        return server.rows(table).stream().filter(r -> r.get("id").getAsInt() == id).findFirst().orElse(null);
    }
}

/*
 * Base for data-layer tests: before each test it starts a StubServer on loopback, points
 * ServerSettings at the server's base, file and upload addresses, and builds the context, Gson,
 * ApiService and AccountManager providers from an AppModule around the Robolectric application.
 * Subclasses build their repositories from these protected fields in their own @Before methods,
 * which JUnit runs after this one. signIn gets an SMS code from the server and registers with it.
 * stopServer shuts the server down and removes the scheduler hook.
 */
package me.oblato.ryze.data;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import io.reactivex.android.plugins.RxAndroidPlugins;

import javax.inject.Provider;

import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.module.ApiModule;
import me.oblato.ryze.data.module.AppModule;
import me.oblato.ryze.data.module.ContextModule;
import me.oblato.ryze.data.module.DispatcherModule;
import me.oblato.ryze.data.module.GsonModule;
import me.oblato.ryze.data.module.RepositoryModule;
import me.oblato.ryze.data.module.SettingsModule;
import me.oblato.ryze.data.remote.ApiService;
import me.oblato.ryze.data.remote.ServerSettings;
import me.oblato.ryze.data.remote.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The replacement server on loopback, and the data layer wired to it by the component's modules. */
@RunWith(RobolectricTestRunner.class)
public abstract class LocalServerTest {
    protected StubServer server;
    protected AppModule app;
    protected Provider<Context> context;
    protected Provider<Gson> gson;
    protected Provider<ApiService> api;
    protected AccountManager accounts;

    @Before
    public void startServer() throws Exception {
        // Work that observes on the Android main thread now runs on the calling thread at once, so
        // blockingFirst and blockingAwait get their results without idling the Looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.trampoline());
        server = StubServer.start();
        ServerSettings.pointAt(server.baseUrl(), server.fileUrl(), server.uploadHost());
        // The token is static and outlives a test, so it is reset before anything is built.
        UserSession.token = "";
        app = new AppModule(RuntimeEnvironment.getApplication());
        context = ContextModule.create(app);
        gson = GsonModule.create(app);
        // DoubleCheck memoizes, so every repository built from api in one test shares a single
        // ApiService.
        api = DoubleCheck.provider(SettingsModule.create(app, ApiModule.create(app), gson));
        accounts = newAccountManager();
    }

    @After
    public void stopServer() {
        server.shutdown();
        // Undoes the handler set in startServer so the next test starts from the default
        // scheduler.
        RxAndroidPlugins.reset();
    }

    /**
     * Kept protected so a subclass can build a further AccountManager from the same modules.
     */
    protected AccountManager newAccountManager() {
        return RepositoryModule.create(app, api, context, gson, DispatcherModule.create(app, context)).get();
    }

    /** signs in with an SMS code; a new number makes a new account */
    protected AccountInfo signIn(String tel) {
        // Makes the server issue a code for the number, which server.smsCode reads back on the
        // next line.
        accounts.submitCode(tel).blockingAwait();
        return accounts.registerAccount(tel, server.smsCode(tel), 0).blockingFirst();
    }
}

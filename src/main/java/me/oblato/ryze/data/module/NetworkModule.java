/*
 * Supplies a new ImManager on each get, built from the context, API service and account manager
 * taken from their providers when get is called.
 */
package me.oblato.ryze.data.module;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.remote.ApiService;

public final class NetworkModule {
    private NetworkModule() {
    }

    public static Provider<ImManager> create(AppModule module, Provider<Context> context, Provider<ApiService> api,
                                             Provider<AccountManager> accountManager, Provider<Gson> gson) {
        return () -> new ImManager(context.get(), api.get(), accountManager.get());
    }
}

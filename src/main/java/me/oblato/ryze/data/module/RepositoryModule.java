/*
 * Supplies AccountManager to the injector: every get() of the returned provider builds a new
 * AccountManager from the API service, context, Gson and shared preferences.
 */
package me.oblato.ryze.data.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.remote.ApiService;

public final class RepositoryModule {
    private RepositoryModule() {
    }

    public static Provider<AccountManager> create(AppModule module, Provider<ApiService> api, Provider<Context> context,
                                                  Provider<Gson> gson, Provider<SharedPreferences> prefs) {
        // Nothing is cached here, so two get() calls yield two separate AccountManager objects.
        return () -> new AccountManager(api.get(), context.get(), gson.get(), prefs.get());
    }
}

/*
 * Supplies DataSource to the injector: every get() of the returned provider constructs a new
 * DataSource from the API service, context and Gson.
 */
package me.oblato.ryze.data.module;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

import me.oblato.ryze.data.DataSource;
import me.oblato.ryze.data.remote.ApiService;

public final class RemoteDataModule {
    private RemoteDataModule() {
    }

    public static Provider<DataSource> create(AppModule module, Provider<ApiService> api, Provider<Context> context,
                                              Provider<Gson> gson) {
        // All three providers are resolved at each call, so their own scoping decides whether
        // instances are shared.
        return () -> new DataSource(api.get(), context.get(), gson.get());
    }
}

/*
 * Supplies a new UserDataSource on each get, built from the API service and Gson its providers
 * return at that moment.
 */
package me.oblato.ryze.data.module;

import com.google.gson.Gson;

import javax.inject.Provider;

import me.oblato.ryze.data.UserDataSource;
import me.oblato.ryze.data.remote.ApiService;

public final class LocalDataModule {
    private LocalDataModule() {
    }

    public static Provider<UserDataSource> create(AppModule module, Provider<ApiService> api, Provider<Gson> gson) {
        return () -> new UserDataSource(api.get(), gson.get());
    }
}

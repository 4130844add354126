/*
 * Supplies ServiceRepository to the injector: every get() of the returned provider builds a new
 * repository from the API service and Gson.
 */
package me.oblato.ryze.data.module;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.remote.ApiService;

public final class UserRepositoryModule {
    private UserRepositoryModule() {
    }

    public static Provider<ServiceRepository> create(AppModule module, Provider<ApiService> api, Provider<Context> context,
                                                     Provider<Gson> gson) {
        // Both providers are resolved per call, so each repository gets whatever instances their
        // scoping returns.
        return () -> new ServiceRepository(api.get(), gson.get());
    }
}

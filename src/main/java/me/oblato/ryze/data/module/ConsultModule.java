/*
 * Supplies a new ConsultRepository on each get, built from the API service and Gson its providers
 * return at that moment.
 */
package me.oblato.ryze.data.module;

import com.google.gson.Gson;

import javax.inject.Provider;

import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.remote.ApiService;

public final class ConsultModule {
    private ConsultModule() {
    }

    public static Provider<ConsultRepository> create(AppModule module, Provider<ApiService> api, Provider<Gson> gson) {
        return () -> new ConsultRepository(api.get(), gson.get());
    }
}

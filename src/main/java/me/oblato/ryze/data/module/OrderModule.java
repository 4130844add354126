/*
 * Supplies OrderRepository to the injector: every get() of the returned provider builds a new
 * repository from the API service alone.
 */
package me.oblato.ryze.data.module;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

import me.oblato.ryze.data.OrderRepository;
import me.oblato.ryze.data.remote.ApiService;

public final class OrderModule {
    private OrderModule() {
    }

    public static Provider<OrderRepository> create(AppModule module, Provider<ApiService> api, Provider<Context> context,
                                                   Provider<Gson> gson) {
        // api.get() runs each time the provider is asked, not when create is called.
        return () -> new OrderRepository(api.get());
    }
}

/*
 * Supplies a new default Gson instance on every get, with no custom settings.
 */
package me.oblato.ryze.data.module;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class GsonModule {
    private GsonModule() {
    }

    public static Provider<Gson> create(AppModule module) {
        return Gson::new;
    }
}

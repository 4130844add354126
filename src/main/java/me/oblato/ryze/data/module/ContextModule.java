/*
 * Supplies the application held by the app module as the Context, the same object on every get.
 */
package me.oblato.ryze.data.module;

import android.content.Context;

import javax.inject.Provider;

public final class ContextModule {
    private ContextModule() {
    }

    public static Provider<Context> create(AppModule module) {
        return () -> module.application;
    }
}

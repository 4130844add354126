/*
 * Each get looks up the private shared preferences file named ryze_account through the context its
 * provider returns.
 */
package me.oblato.ryze.data.module;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

/** The preferences the signed-in account is kept in. */
public final class DispatcherModule {
    private DispatcherModule() {
    }

    public static Provider<SharedPreferences> create(AppModule module, Provider<Context> context) {
        return () -> context.get().getSharedPreferences("ryze_account", Context.MODE_PRIVATE);
    }
}

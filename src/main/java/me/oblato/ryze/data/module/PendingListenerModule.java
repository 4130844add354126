/*
 * Fills the public accountManager field of a Schedulers.PendingListener from the given provider,
 * taking a value from it each time an instance is injected.
 */
package me.oblato.ryze.data.module;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.remote.Schedulers;

public final class PendingListenerModule {
    private PendingListenerModule() {
    }

    public static MembersInjector<Schedulers.PendingListener> create(Provider<AccountManager> accountManager) {
        return listener -> listener.accountManager = accountManager.get();
    }
}

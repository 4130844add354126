/*
 * Fills LuckyPresenter's accountManager and userDataSource from two Dagger providers, which the
 * constructor stores and injectMembers reads on each call; the parameters named user and
 * repository map to those two fields.
 */
package me.oblato.ryze.presentation.calendar;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.UserDataSource;

public final class LuckyPresenter_MembersInjector implements dagger.MembersInjector<LuckyPresenter> {
    private final javax.inject.Provider<AccountManager> userProvider;
    private final javax.inject.Provider<UserDataSource> repositoryProvider;

    public LuckyPresenter_MembersInjector(javax.inject.Provider<AccountManager> userProvider, javax.inject.Provider<UserDataSource> repositoryProvider) {
        // Throws only while $assertionsDisabled is false, and the static block sets it to true.
        if (!$assertionsDisabled && userProvider == null) {
            throw new AssertionError();
        }
        this.userProvider = userProvider;
        if (!$assertionsDisabled && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static factory wrapping the constructor.
     */
    public static dagger.MembersInjector<LuckyPresenter> a(javax.inject.Provider<AccountManager> userProvider, javax.inject.Provider<UserDataSource> repositoryProvider) {
        return new LuckyPresenter_MembersInjector(userProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(LuckyPresenter instance) {
        // A null presenter is rejected before the providers are touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.accountManager = userProvider.get();
            instance.userDataSource = repositoryProvider.get();
        }
    }

    static {
        $assertionsDisabled = true;
    }

    private static final boolean $assertionsDisabled;
}

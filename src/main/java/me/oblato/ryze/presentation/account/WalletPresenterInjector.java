/*
 * Gives WalletPresenter its repository from the provider held since construction, with create
 * doing the same as the constructor. The constructor's assertion can never fire because
 * assertionsOff is fixed at true; a null presenter passed to a(instance) raises a
 * NullPointerException instead.
 */
package me.oblato.ryze.presentation.account;

import me.oblato.ryze.data.AccountManager;

public final class WalletPresenterInjector implements dagger.MembersInjector<WalletPresenter> {
    private static final boolean assertionsOff = true;
    private final javax.inject.Provider<AccountManager> repositoryProvider;

    public WalletPresenterInjector(javax.inject.Provider<AccountManager> repositoryProvider) {
        if (!assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    public static dagger.MembersInjector<WalletPresenter> create(javax.inject.Provider<AccountManager> repositoryProvider) {
        return new WalletPresenterInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(WalletPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.get();
    }

}

/*
 * Gives WalletPresenter its repository from the provider held since construction, with create
 * doing the same as the constructor. The constructor's assertion can never fire because
 * assertionsOff is fixed at true; a null presenter passed to a(instance) raises a
 * NullPointerException instead.
 */
package me.oblato.ryze.presentation.account;

import me.oblato.ryze.data.AccountManager;

public final class WalletPresenterInjector implements b.a_2<WalletPresenter> {
    private static final boolean assertionsOff = true;
    private final javax.a.a_2<AccountManager> repositoryProvider;

    public WalletPresenterInjector(javax.a.a_2<AccountManager> repositoryProvider) {
        if (!assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    public static b.a_2<WalletPresenter> create(javax.a.a_2<AccountManager> repositoryProvider) {
        return new WalletPresenterInjector(repositoryProvider);
    }

    @Override
    public void a(WalletPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.a();
    }

}

/*
 * Sets WithdrawPresenter's repository to what the stored provider returns; create only wraps the
 * constructor. assertionsOff is a constant true, so a null provider passes the constructor
 * unchecked, but injecting into a null presenter throws a NullPointerException.
 */
package me.oblato.ryze.presentation.account;

import me.oblato.ryze.data.AccountManager;

public final class WithdrawPresenterInjector implements b.a_2<WithdrawPresenter> {
    private static final boolean assertionsOff = true;
    private final javax.a.a_2<AccountManager> repositoryProvider;

    public WithdrawPresenterInjector(javax.a.a_2<AccountManager> repositoryProvider) {
        if (!assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    public static b.a_2<WithdrawPresenter> create(javax.a.a_2<AccountManager> repositoryProvider) {
        return new WithdrawPresenterInjector(repositoryProvider);
    }

    @Override
    public void a(WithdrawPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.a();
    }

}

/*
 * Sets WithdrawPresenter's repository to what the stored provider returns; create only wraps the
 * constructor. assertionsOff is a constant true, so a null provider passes the constructor
 * unchecked, but injecting into a null presenter throws a NullPointerException.
 */
package me.oblato.ryze.presentation.account;

import me.oblato.ryze.data.AccountManager;

public final class WithdrawPresenterInjector implements dagger.MembersInjector<WithdrawPresenter> {
    private static final boolean assertionsOff = true;
    private final javax.inject.Provider<AccountManager> repositoryProvider;

    public WithdrawPresenterInjector(javax.inject.Provider<AccountManager> repositoryProvider) {
        if (!assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    public static dagger.MembersInjector<WithdrawPresenter> create(javax.inject.Provider<AccountManager> repositoryProvider) {
        return new WithdrawPresenterInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(WithdrawPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.get();
    }

}

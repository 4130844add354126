/*
 * Fills MoneyHistoryPresenter's repository with the value returned by the provider given at
 * construction; create is a static shortcut for the constructor. Because assertionsOff is always
 * true, the constructor's null check never throws, while a(instance) rejects a null presenter with
 * a NullPointerException.
 */
package me.oblato.ryze.presentation.account;

import me.oblato.ryze.data.AccountManager;

public final class MoneyHistoryPresenterInjector implements dagger.MembersInjector<MoneyHistoryPresenter> {
    private static final boolean assertionsOff = true;
    private final javax.inject.Provider<AccountManager> repositoryProvider;

    public MoneyHistoryPresenterInjector(javax.inject.Provider<AccountManager> repositoryProvider) {
        if (!assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    public static dagger.MembersInjector<MoneyHistoryPresenter> create(javax.inject.Provider<AccountManager> repositoryProvider) {
        return new MoneyHistoryPresenterInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(MoneyHistoryPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.get();
    }

}

/*
 * Sets the dataManager field of a MasterApplyPresenter to an AccountManager taken from the
 * provider given at construction. create is a static shortcut for the constructor, and
 * injectMembers rejects a null presenter.
 */
package me.oblato.ryze.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;

public final class MasterApplyPresenterInjector implements MembersInjector<MasterApplyPresenter> {

    private final Provider<AccountManager> userRepositoryProvider;

    public MasterApplyPresenterInjector(Provider<AccountManager> userRepositoryProvider) {
        // The assert only runs when assertions are enabled, so without them a null provider is
        // stored and fails at its first get().
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<MasterApplyPresenter> create(Provider<AccountManager> userRepositoryProvider) {
        return new MasterApplyPresenterInjector(userRepositoryProvider);
    }

    @Override  public void injectMembers(MasterApplyPresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on each injection, so each presenter receives whatever instance the
        // provider returns at that moment.
        presenter.dataManager = userRepositoryProvider.get();
    }
}

/*
 * Sets the dataManager field of a MasterRefusePresenter to an AccountManager taken from the
 * provider given at construction. create is a static shortcut for the constructor, and
 * injectMembers rejects a null presenter.
 */
package me.oblato.ryze.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;

public final class MasterRefusePresenterInjector implements MembersInjector<MasterRefusePresenter> {

    private final Provider<AccountManager> userRepositoryProvider;

    public MasterRefusePresenterInjector(Provider<AccountManager> userRepositoryProvider) {
        // The assert only runs when assertions are enabled, so without them a null provider is
        // stored and fails at its first get().
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<MasterRefusePresenter> create(Provider<AccountManager> userRepositoryProvider) {
        return new MasterRefusePresenterInjector(userRepositoryProvider);
    }

    @Override  public void injectMembers(MasterRefusePresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every call rather than once at construction.
        presenter.dataManager = userRepositoryProvider.get();
    }
}

/*
 * Sets the dataManager field of a ShareUserPresenter to an AccountManager taken from the provider
 * given at construction. create is a static shortcut for the constructor, and injectMembers
 * rejects a null presenter.
 */
package me.oblato.ryze.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;

public final class ShareUserPresenterInjector implements MembersInjector<ShareUserPresenter> {

    private final Provider<AccountManager> userRepositoryProvider;

    public ShareUserPresenterInjector(Provider<AccountManager> userRepositoryProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider is stored.
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<ShareUserPresenter> create(Provider<AccountManager> userRepositoryProvider) {
        return new ShareUserPresenterInjector(userRepositoryProvider);
    }

    @Override  public void injectMembers(ShareUserPresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every call.
        presenter.dataManager = userRepositoryProvider.get();
    }
}

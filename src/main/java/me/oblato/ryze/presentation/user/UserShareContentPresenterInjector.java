/*
 * Sets the userRepository field of a UserShareContentPresenter to an AccountManager taken from the
 * provider given at construction. create is a static shortcut for the constructor, and
 * injectMembers rejects a null presenter.
 */
package me.oblato.ryze.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;

public final class UserShareContentPresenterInjector implements MembersInjector<UserShareContentPresenter> {

    private final Provider<AccountManager> userRepositoryProvider;

    public UserShareContentPresenterInjector(Provider<AccountManager> userRepositoryProvider) {
        // The assert only runs when assertions are enabled, so without them a null provider is
        // stored.
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<UserShareContentPresenter> create(Provider<AccountManager> userRepositoryProvider) {
        return new UserShareContentPresenterInjector(userRepositoryProvider);
    }

    @Override  public void injectMembers(UserShareContentPresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter reads this field right after visit in onCreate.
        presenter.userRepository = userRepositoryProvider.get();
    }
}

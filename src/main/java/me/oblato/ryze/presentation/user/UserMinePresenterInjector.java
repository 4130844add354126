/*
 * Fills three fields of a UserMinePresenter, each from its own provider: an AccountManager, a
 * UserDataSource and a DataSource. create is a static shortcut for the constructor, and
 * injectMembers rejects a null presenter before it assigns anything.
 */
package me.oblato.ryze.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.DataSource;
import me.oblato.ryze.data.UserDataSource;

public final class UserMinePresenterInjector implements MembersInjector<UserMinePresenter> {

    private final Provider<AccountManager> userRepositoryProvider;
    private final Provider<UserDataSource> rankRepositoryProvider;
    private final Provider<DataSource> profileProvider;

    public UserMinePresenterInjector(Provider<AccountManager> userRepositoryProvider, Provider<UserDataSource> rankRepositoryProvider, Provider<DataSource> profileProvider) {
        // Each assert only runs when assertions are enabled, so without them a null provider is
        // stored and fails at its first get().
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert rankRepositoryProvider != null;
        this.rankRepositoryProvider = rankRepositoryProvider;
        assert profileProvider != null;
        this.profileProvider = profileProvider;
    }

    public static MembersInjector<UserMinePresenter> create(Provider<AccountManager> userRepositoryProvider, Provider<UserDataSource> rankRepositoryProvider, Provider<DataSource> profileProvider) {
        return new UserMinePresenterInjector(userRepositoryProvider, rankRepositoryProvider, profileProvider);
    }

    @Override  public void injectMembers(UserMinePresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Field names differ from provider names, so each field is paired with its provider by
        // type.
        presenter.userRepository = userRepositoryProvider.get();
        // The UserDataSource from rankRepositoryProvider goes into dataRepository.
        presenter.dataRepository = rankRepositoryProvider.get();
        // The DataSource from profileProvider goes into feedRepository.
        presenter.feedRepository = profileProvider.get();
    }
}

/*
 * Fills four fields of a UserDetailPresenter, each from its own provider: an AccountManager, an
 * ImManager, a UserDataSource and a DataSource. create is a static shortcut for the constructor,
 * and injectMembers rejects a null presenter before it assigns anything.
 */
package me.oblato.ryze.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.DataSource;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.UserDataSource;

public final class UserDetailPresenterInjector implements MembersInjector<UserDetailPresenter> {

    private final Provider<AccountManager> userRepositoryProvider;
    private final Provider<ImManager> sessionProvider;
    private final Provider<UserDataSource> rankRepositoryProvider;
    private final Provider<DataSource> profileProvider;

    public UserDetailPresenterInjector(Provider<AccountManager> userRepositoryProvider, Provider<ImManager> sessionProvider, Provider<UserDataSource> rankRepositoryProvider, Provider<DataSource> profileProvider) {
        // Each assert only runs when assertions are enabled, so without them a null provider is
        // stored and fails at its first get().
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert rankRepositoryProvider != null;
        this.rankRepositoryProvider = rankRepositoryProvider;
        assert profileProvider != null;
        this.profileProvider = profileProvider;
    }

    public static MembersInjector<UserDetailPresenter> create(Provider<AccountManager> userRepositoryProvider, Provider<ImManager> sessionProvider, Provider<UserDataSource> rankRepositoryProvider, Provider<DataSource> profileProvider) {
        return new UserDetailPresenterInjector(userRepositoryProvider, sessionProvider, rankRepositoryProvider, profileProvider);
    }

    @Override  public void injectMembers(UserDetailPresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Field names differ from provider names; the AccountManager goes into userService.
        presenter.userService = userRepositoryProvider.get();
        // The ImManager from sessionProvider goes into chatLauncher.
        presenter.chatLauncher = sessionProvider.get();
        // The UserDataSource from rankRepositoryProvider goes into relationRepo.
        presenter.relationRepo = rankRepositoryProvider.get();
        // The DataSource from profileProvider goes into postRepo.
        presenter.postRepo = profileProvider.get();
    }
}

/*
 * Fills two fields of a UserDetailEditPresenter: userService from an AccountManager provider and
 * uploader from a MediaUploader provider. create is a static shortcut for the constructor, and
 * injectMembers rejects a null presenter before it assigns anything.
 */
package me.oblato.ryze.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.MediaUploader;

public final class UserDetailEditPresenterInjector implements MembersInjector<UserDetailEditPresenter> {

    private final Provider<AccountManager> userRepositoryProvider;
    private final Provider<MediaUploader> settingsProvider;

    public UserDetailEditPresenterInjector(Provider<AccountManager> userRepositoryProvider, Provider<MediaUploader> settingsProvider) {
        // Each assert only runs when assertions are enabled; otherwise a null provider is stored
        // and fails at get().
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<UserDetailEditPresenter> create(Provider<AccountManager> userRepositoryProvider, Provider<MediaUploader> settingsProvider) {
        return new UserDetailEditPresenterInjector(userRepositoryProvider, settingsProvider);
    }

    @Override  public void injectMembers(UserDetailEditPresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are paired with providers by type, not by name.
        presenter.userService = userRepositoryProvider.get();
        // The provider named settingsProvider supplies the MediaUploader used as uploader.
        presenter.uploader = settingsProvider.get();
    }
}

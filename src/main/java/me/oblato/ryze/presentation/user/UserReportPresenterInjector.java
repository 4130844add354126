/*
 * Fills two fields of a UserReportPresenter: reportRepository from a UserDataSource provider and
 * uploader from a MediaUploader provider. create is a static shortcut for the constructor, and
 * injectMembers rejects a null presenter before it assigns anything.
 */
package me.oblato.ryze.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.MediaUploader;
import me.oblato.ryze.data.UserDataSource;

public final class UserReportPresenterInjector implements MembersInjector<UserReportPresenter> {

    private final Provider<UserDataSource> rankRepositoryProvider;
    private final Provider<MediaUploader> settingsProvider;

    public UserReportPresenterInjector(Provider<UserDataSource> rankRepositoryProvider, Provider<MediaUploader> settingsProvider) {
        // Each assert only runs when assertions are enabled; otherwise a null provider is stored
        // and fails at get().
        assert rankRepositoryProvider != null;
        this.rankRepositoryProvider = rankRepositoryProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<UserReportPresenter> create(Provider<UserDataSource> rankRepositoryProvider, Provider<MediaUploader> settingsProvider) {
        return new UserReportPresenterInjector(rankRepositoryProvider, settingsProvider);
    }

    @Override  public void injectMembers(UserReportPresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are paired with providers by type; the UserDataSource becomes reportRepository.
        presenter.reportRepository = rankRepositoryProvider.get();
        // The provider named settingsProvider supplies the MediaUploader.
        presenter.uploader = settingsProvider.get();
    }
}

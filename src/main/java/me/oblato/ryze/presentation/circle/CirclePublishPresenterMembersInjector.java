/*
 * Dagger members injector for CirclePublishPresenter: the constructor or create keeps a DataSource
 * provider and a MediaUploader provider, and each injectMembers call reads both and assigns
 * dataSource and imageUploader, which the presenter's publish flow uses to submit posts and upload
 * photos.
 */
package me.oblato.ryze.presentation.circle;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.DataSource;
import me.oblato.ryze.data.MediaUploader;

public final class CirclePublishPresenterMembersInjector implements MembersInjector<CirclePublishPresenter> {
    private final Provider<DataSource> repositoryProvider;

    private final Provider<MediaUploader> imageUploaderProvider;

    public CirclePublishPresenterMembersInjector(Provider<DataSource> repositoryProvider, Provider<MediaUploader> imageUploaderProvider) {
        // The asserts guard only when assertions are enabled; otherwise a null provider is stored
        // and fails at its first get.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert imageUploaderProvider != null;
        this.imageUploaderProvider = imageUploaderProvider;
    }

    public static MembersInjector<CirclePublishPresenter> create(Provider<DataSource> repositoryProvider, Provider<MediaUploader> imageUploaderProvider) {
        return new CirclePublishPresenterMembersInjector(repositoryProvider, imageUploaderProvider);
    }

    @Override
    public void injectMembers(CirclePublishPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataSource = repositoryProvider.get();
        instance.imageUploader = imageUploaderProvider.get();
    }
}

/*
 * Dagger members injector for CirclePresenter with a single DataSource provider; each
 * injectMembers call fetches a value from it and stores it in circleApi.
 */
package me.oblato.ryze.presentation.circle;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.DataSource;

public final class CirclePresenterMembersInjector implements MembersInjector<CirclePresenter> {
    private final Provider<DataSource> repositoryProvider;

    public CirclePresenterMembersInjector(Provider<DataSource> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<CirclePresenter> create(Provider<DataSource> repositoryProvider) {
        return new CirclePresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(CirclePresenter instance) {
        // A null target is refused with an explicit NullPointerException before the provider is
        // queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.circleApi = repositoryProvider.get();
    }
}

/*
 * Dagger members injector for CircleItemPresenter, built through create or the constructor with
 * two providers. Each injectMembers call reads both providers again and assigns the DataSource to
 * circleApi and the AccountManager to userSession, so instance sharing follows the providers'
 * scopes.
 */
package me.oblato.ryze.presentation.circle;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.DataSource;

public final class CircleItemPresenterMembersInjector implements MembersInjector<CircleItemPresenter> {
    private final Provider<DataSource> repositoryProvider;

    private final Provider<AccountManager> circleRepositoryProvider;

    public CircleItemPresenterMembersInjector(Provider<DataSource> repositoryProvider, Provider<AccountManager> circleRepositoryProvider) {
        // Assertions run only when enabled on the JVM; without them a null provider slips through
        // and fails later inside injectMembers.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert circleRepositoryProvider != null;
        this.circleRepositoryProvider = circleRepositoryProvider;
    }

    public static MembersInjector<CircleItemPresenter> create(Provider<DataSource> repositoryProvider, Provider<AccountManager> circleRepositoryProvider) {
        return new CircleItemPresenterMembersInjector(repositoryProvider, circleRepositoryProvider);
    }

    @Override
    public void injectMembers(CircleItemPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.circleApi = repositoryProvider.get();
        instance.userSession = circleRepositoryProvider.get();
    }
}

/*
 * Dagger members injector for CircleDetailPresenter: create or the constructor stores two
 * providers, and each injectMembers call pulls a value from each, putting the DataSource into
 * circleApi and the AccountManager into userSession. Whether those values are shared instances
 * depends on how each provider is scoped.
 */
package me.oblato.ryze.presentation.circle;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.DataSource;

public final class CircleDetailPresenterMembersInjector implements MembersInjector<CircleDetailPresenter> {
    private final Provider<DataSource> repositoryProvider;

    private final Provider<AccountManager> circleRepositoryProvider;

    public CircleDetailPresenterMembersInjector(Provider<DataSource> repositoryProvider, Provider<AccountManager> circleRepositoryProvider) {
        // These asserts fire only with Java assertions enabled; otherwise a null provider is kept
        // and fails with a NullPointerException at injection time.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert circleRepositoryProvider != null;
        this.circleRepositoryProvider = circleRepositoryProvider;
    }

    public static MembersInjector<CircleDetailPresenter> create(Provider<DataSource> repositoryProvider, Provider<AccountManager> circleRepositoryProvider) {
        return new CircleDetailPresenterMembersInjector(repositoryProvider, circleRepositoryProvider);
    }

    @Override
    public void injectMembers(CircleDetailPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.circleApi = repositoryProvider.get();
        instance.userSession = circleRepositoryProvider.get();
    }
}

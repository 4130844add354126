/*
 * Dagger members injector for HomePresenter: create wraps two providers, and injectMembers takes
 * one value from each on every call. It assigns repository from the UserDataSource provider and
 * userSession from the AccountManager provider.
 */
package me.oblato.ryze.presentation.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.UserDataSource;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<UserDataSource> dataProvider;
  private final Provider<AccountManager> userProvider;

  public HomePresenter_MembersInjector(Provider<UserDataSource> dataProvider,
      Provider<AccountManager> userProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<HomePresenter> create(Provider<UserDataSource> dataProvider,
      Provider<AccountManager> userProvider) {
    return new HomePresenter_MembersInjector(dataProvider, userProvider);
  }

  /**
   * A null target throws NullPointerException before any provider is called; the constructor's
   * null checks are asserts, so they only run when JVM assertions are enabled.
   */
  @Override public void injectMembers(HomePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = dataProvider.get();
    instance.userSession = userProvider.get();
  }
}

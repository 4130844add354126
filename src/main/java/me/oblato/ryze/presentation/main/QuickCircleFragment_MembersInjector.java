/*
 * Dagger members injector for QuickCircleFragment. create wraps a single AccountManager provider,
 * and injectMembers assigns one value from it to userRepository on each call. The fragment's
 * onCreate triggers this through the application component.
 */
package me.oblato.ryze.presentation.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;

public final class QuickCircleFragment_MembersInjector implements MembersInjector<QuickCircleFragment> {
  private final Provider<AccountManager> userRepositoryProvider;

  public QuickCircleFragment_MembersInjector(Provider<AccountManager> userRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<QuickCircleFragment> create(Provider<AccountManager> userRepositoryProvider) {
    return new QuickCircleFragment_MembersInjector(userRepositoryProvider);
  }

  /**
   * A null fragment fails with NullPointerException before the provider is called; the
   * constructor's null check is an assert and only runs with assertions enabled.
   */
  @Override public void injectMembers(QuickCircleFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
  }
}

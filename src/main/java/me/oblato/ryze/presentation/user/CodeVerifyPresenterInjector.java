/*
 * Dagger member injector for CodeVerifyPresenter. create wraps an AccountManager provider, and
 * each injectMembers call asks that provider for a value and writes it into the presenter's
 * userStore field.
 */
package me.oblato.ryze.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;

public final class CodeVerifyPresenterInjector implements MembersInjector<CodeVerifyPresenter> {
  private final Provider<AccountManager> repositoryProvider;

  public CodeVerifyPresenterInjector(Provider<AccountManager> repositoryProvider) {
    // The assert only checks when the JVM runs with assertions enabled.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CodeVerifyPresenter> create(Provider<AccountManager> repositoryProvider) {
    return new CodeVerifyPresenterInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(final CodeVerifyPresenter instance) {
    if (instance == null) {
      // A null presenter is rejected before the provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userStore = repositoryProvider.get();
  }

}

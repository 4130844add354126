/*
 * Dagger members injector for QuickCenterPresenter: it keeps one ConsultRepository provider and
 * writes a value from it into the presenter's repository field on each injectMembers call.
 */
package me.oblato.ryze.presentation.quick_test;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.oblato.ryze.data.ConsultRepository;

public final class QuickCenterPresenter_MembersInjector
    implements MembersInjector<QuickCenterPresenter> {
  private final Provider<ConsultRepository> repositoryProvider;

  public QuickCenterPresenter_MembersInjector(
      Provider<ConsultRepository> repositoryProvider) {
    // The assert is checked only when assertions are enabled (-ea), so without them a null
    // provider is kept and fails later, inside injectMembers.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<QuickCenterPresenter> create(
      Provider<ConsultRepository> repositoryProvider) {
    return new QuickCenterPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(QuickCenterPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This calls get() on every injection, so whether presenters share one repository depends on
    // how the provider is scoped.
    instance.repository = repositoryProvider.get();
  }

}

/*
 * Dagger members injector for QuickOrderListPresenter. It writes a ConsultRepository from its one
 * provider into the presenter's repository field on each injectMembers call.
 */
package me.oblato.ryze.presentation.quick_test;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.oblato.ryze.data.ConsultRepository;

public final class QuickOrderListPresenter_MembersInjector
    implements MembersInjector<QuickOrderListPresenter> {
  private final Provider<ConsultRepository> repositoryProvider;

  public QuickOrderListPresenter_MembersInjector(
      Provider<ConsultRepository> repositoryProvider) {
    // The assert applies only with -ea, so a null provider can otherwise get through until
    // injection.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<QuickOrderListPresenter> create(
      Provider<ConsultRepository> repositoryProvider) {
    return new QuickOrderListPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(QuickOrderListPresenter instance) {
    // A null instance fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every call, so whether presenters share one repository is decided by the
    // provider's scope.
    instance.repository = repositoryProvider.get();
  }

}

/*
 * Dagger members injector for QuickOrderSellerPresenter. It writes a ConsultRepository from its
 * one provider into the presenter's repository field on each injectMembers call.
 */
package me.oblato.ryze.presentation.quick_test;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.oblato.ryze.data.ConsultRepository;

public final class QuickOrderSellerPresenter_MembersInjector
    implements MembersInjector<QuickOrderSellerPresenter> {
  private final Provider<ConsultRepository> repositoryProvider;

  public QuickOrderSellerPresenter_MembersInjector(
      Provider<ConsultRepository> repositoryProvider) {
    // The assert applies only with -ea, so a null provider can otherwise get through until
    // injection.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<QuickOrderSellerPresenter> create(
      Provider<ConsultRepository> repositoryProvider) {
    return new QuickOrderSellerPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(QuickOrderSellerPresenter instance) {
    if (instance == null) {
      // A null instance fails with NullPointerException before the provider is asked for anything.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every call, so whether presenters share one repository is decided by the
    // provider's scope.
    instance.repository = repositoryProvider.get();
  }

}

/*
 * Dagger members injector for SpeedyPresenter. Each injectMembers call writes a ConsultRepository
 * from its one provider into orderRepository.
 */
package me.oblato.ryze.presentation.quick_test;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.oblato.ryze.data.ConsultRepository;

public final class SpeedyPresenter_MembersInjector
    implements MembersInjector<SpeedyPresenter> {
  private final Provider<ConsultRepository> repositoryProvider;

  public SpeedyPresenter_MembersInjector(
      Provider<ConsultRepository> repositoryProvider) {
    // The assert is active only with -ea, so without it a null provider fails later, in
    // injectMembers.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SpeedyPresenter> create(
      Provider<ConsultRepository> repositoryProvider) {
    return new SpeedyPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SpeedyPresenter instance) {
    // A null instance fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() per injection, so sharing across presenters depends on the provider's scope.
    instance.orderRepository = repositoryProvider.get();
  }

}

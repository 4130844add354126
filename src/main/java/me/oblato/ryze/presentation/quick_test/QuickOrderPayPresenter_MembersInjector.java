/*
 * Dagger members injector for QuickOrderPayPresenter. It keeps an OrderRepository provider and a
 * ConsultRepository provider, and each injectMembers call writes one value from each into the
 * presenter.
 */
package me.oblato.ryze.presentation.quick_test;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.OrderRepository;

public final class QuickOrderPayPresenter_MembersInjector
    implements MembersInjector<QuickOrderPayPresenter> {
  /**
   * Despite its name, this field supplies an OrderRepository, and its value goes into
   * payRepository.
   */
  private final Provider<OrderRepository> configProvider;

  private final Provider<ConsultRepository> repositoryProvider;

  public QuickOrderPayPresenter_MembersInjector(
      Provider<OrderRepository> configProvider,
      Provider<ConsultRepository> repositoryProvider) {
    // The asserts run only with -ea. Without them, a null provider is caught only when
    // injectMembers calls get() on it.
    assert configProvider != null;
    this.configProvider = configProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<QuickOrderPayPresenter> create(
      Provider<OrderRepository> configProvider,
      Provider<ConsultRepository> repositoryProvider) {
    return new QuickOrderPayPresenter_MembersInjector(configProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(QuickOrderPayPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Mapping of providers to fields: the OrderRepository provider fills payRepository and the
    // ConsultRepository provider fills repository. A new get() is made per injection.
    instance.payRepository = configProvider.get();
    instance.repository = repositoryProvider.get();
  }

}

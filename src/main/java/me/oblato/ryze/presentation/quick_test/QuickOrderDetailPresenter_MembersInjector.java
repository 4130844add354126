/*
 * Dagger members injector for QuickOrderDetailPresenter that takes two providers and writes one
 * value from each into the presenter's fields on every injectMembers call.
 */
package me.oblato.ryze.presentation.quick_test;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ConsultRepository;

public final class QuickOrderDetailPresenter_MembersInjector
    implements MembersInjector<QuickOrderDetailPresenter> {
  private final Provider<ConsultRepository> repositoryProvider;

  /**
   * Despite its name, this provider supplies an AccountManager, and its value ends up in
   * answerRepository.
   */
  private final Provider<AccountManager> presenterProvider;

  public QuickOrderDetailPresenter_MembersInjector(
      Provider<ConsultRepository> repositoryProvider,
      Provider<AccountManager> presenterProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    // The asserts take effect only with -ea. A null provider otherwise shows up as a
    // NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuickOrderDetailPresenter> create(
      Provider<ConsultRepository> repositoryProvider,
      Provider<AccountManager> presenterProvider) {
    return new QuickOrderDetailPresenter_MembersInjector(
        repositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(QuickOrderDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Mapping of providers to fields: the ConsultRepository provider fills orderRepository and the
    // AccountManager provider fills answerRepository. Swapping the two providers would be a type
    // error.
    instance.orderRepository = repositoryProvider.get();
    instance.answerRepository = presenterProvider.get();
  }

}

/*
 * Gives an OrderDetailPresenter its three collaborators: the constructor keeps one provider per
 * dependency, and injectMembers asks each provider for a value and writes it into the presenter's
 * fields.
 */
package me.oblato.ryze.presentation.order;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.OrderRepository;

public final class OrderDetailPresenter_MembersInjector implements MembersInjector<OrderDetailPresenter> {
  private final Provider<OrderRepository> dataProvider;
  private final Provider<ImManager> userRepositoryProvider;
  private final Provider<AccountManager> orderRepositoryProvider;

  /**
   * Parameters come in the order OrderRepository, ImManager, AccountManager, and create passes
   * them through in that same order, so callers must follow the generic types rather than the
   * parameter names.
   */
  public OrderDetailPresenter_MembersInjector(Provider<OrderRepository> dataProvider, Provider<ImManager> userRepositoryProvider, Provider<AccountManager> orderRepositoryProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static MembersInjector<OrderDetailPresenter> create(Provider<OrderRepository> dataProvider, Provider<ImManager> userRepositoryProvider, Provider<AccountManager> orderRepositoryProvider) {
    return new OrderDetailPresenter_MembersInjector(dataProvider, userRepositoryProvider, orderRepositoryProvider);
  }

  @Override
  public void injectMembers(OrderDetailPresenter instance) {
    // A null presenter is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in sequence: orderRepository from the OrderRepository provider, contactHelper
    // from the ImManager provider, orderStore from the AccountManager provider; if one get()
    // throws, fields assigned before it keep their new values.
    instance.orderRepository = dataProvider.get();
    instance.contactHelper = userRepositoryProvider.get();
    instance.orderStore = orderRepositoryProvider.get();
  }
}

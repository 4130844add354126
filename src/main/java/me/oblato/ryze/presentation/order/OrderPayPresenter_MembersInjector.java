/*
 * Injects an OrderPayPresenter with an OrderRepository and an AccountManager taken from providers
 * that the constructor stores; no values are fetched until injectMembers.
 */
package me.oblato.ryze.presentation.order;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.OrderRepository;

public final class OrderPayPresenter_MembersInjector implements MembersInjector<OrderPayPresenter> {
  private final Provider<OrderRepository> dataProvider;
  private final Provider<AccountManager> orderRepositoryProvider;

  /**
   * Parameter order here is OrderRepository then AccountManager, the reverse of the
   * OrderCreatePresenter injector, so callers must match this signature.
   */
  public OrderPayPresenter_MembersInjector(Provider<OrderRepository> dataProvider, Provider<AccountManager> orderRepositoryProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert orderRepositoryProvider != null;
    // Like the assert above it, this check runs only with assertions enabled.
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static MembersInjector<OrderPayPresenter> create(Provider<OrderRepository> dataProvider, Provider<AccountManager> orderRepositoryProvider) {
    return new OrderPayPresenter_MembersInjector(dataProvider, orderRepositoryProvider);
  }

  @Override
  public void injectMembers(OrderPayPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // payRepository receives the OrderRepository and userManager the AccountManager, in that
    // order; a throw from the first get() leaves both fields untouched.
    instance.payRepository = dataProvider.get();
    instance.userManager = orderRepositoryProvider.get();
  }
}

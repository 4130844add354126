/*
 * Sets an OrderCreatePresenter's two data dependencies from providers kept since construction;
 * create and the constructor only store the providers, and nothing is fetched until injectMembers
 * runs.
 */
package me.oblato.ryze.presentation.order;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.OrderRepository;

public final class OrderCreatePresenter_MembersInjector implements MembersInjector<OrderCreatePresenter> {
  private final Provider<AccountManager> orderRepositoryProvider;
  private final Provider<OrderRepository> dataProvider;

  public OrderCreatePresenter_MembersInjector(Provider<AccountManager> orderRepositoryProvider, Provider<OrderRepository> dataProvider) {
    // These asserts run only when assertions are enabled; with them off a null provider is stored
    // and fails later with a NullPointerException inside injectMembers.
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<OrderCreatePresenter> create(Provider<AccountManager> orderRepositoryProvider, Provider<OrderRepository> dataProvider) {
    return new OrderCreatePresenter_MembersInjector(orderRepositoryProvider, dataProvider);
  }

  @Override
  public void injectMembers(OrderCreatePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The AccountManager provider fills accountRepository and the OrderRepository provider fills
    // orderRepository; get() runs on every call, so a second injection replaces both fields.
    instance.accountRepository = orderRepositoryProvider.get();
    instance.orderRepository = dataProvider.get();
  }
}

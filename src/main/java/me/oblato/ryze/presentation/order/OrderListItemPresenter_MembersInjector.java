package me.oblato.ryze.presentation.order;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.OrderRepository;

/** Rows only need the account (to tell the buyer's side from the master's); the order repository goes unused. */
public final class OrderListItemPresenter_MembersInjector implements MembersInjector<OrderListItemPresenter> {
  private final Provider<AccountManager> accountProvider;

  public OrderListItemPresenter_MembersInjector(Provider<AccountManager> accountProvider) {
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<OrderListItemPresenter> create(Provider<OrderRepository> dataProvider, Provider<AccountManager> accountProvider) {
    return new OrderListItemPresenter_MembersInjector(accountProvider);
  }

  @Override
  public void injectMembers(OrderListItemPresenter instance) {
    instance.accountManager = accountProvider.get();
  }
}

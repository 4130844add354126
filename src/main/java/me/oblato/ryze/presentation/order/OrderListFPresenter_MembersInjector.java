/*
 * Gives an OrderListFPresenter its OrderRepository by storing one provider up front and reading it
 * whenever injectMembers is called.
 */
package me.oblato.ryze.presentation.order;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.OrderRepository;

public final class OrderListFPresenter_MembersInjector implements MembersInjector<OrderListFPresenter> {
  private final Provider<OrderRepository> dataProvider;

  /**
   * With assertions disabled a null provider passes this check and only fails at get().
   */
  public OrderListFPresenter_MembersInjector(Provider<OrderRepository> dataProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<OrderListFPresenter> create(Provider<OrderRepository> dataProvider) {
    return new OrderListFPresenter_MembersInjector(dataProvider);
  }

  @Override
  public void injectMembers(OrderListFPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call replaces repository with the provider's current value, so repeated injection never
    // keeps the old one.
    instance.repository = dataProvider.get();
  }
}

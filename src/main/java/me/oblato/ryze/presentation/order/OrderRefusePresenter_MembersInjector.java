/*
 * Supplies OrderRefusePresenter.orderRepository from a single OrderRepository provider held from
 * construction and read on each injectMembers call.
 */
package me.oblato.ryze.presentation.order;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.OrderRepository;

public final class OrderRefusePresenter_MembersInjector implements MembersInjector<OrderRefusePresenter> {
  private final Provider<OrderRepository> dataProvider;

  public OrderRefusePresenter_MembersInjector(Provider<OrderRepository> dataProvider) {
    // This null check is active only when assertions are enabled.
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<OrderRefusePresenter> create(Provider<OrderRepository> dataProvider) {
    return new OrderRefusePresenter_MembersInjector(dataProvider);
  }

  @Override
  public void injectMembers(OrderRefusePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value comes from a new get() call each time, replacing whatever the field held before.
    instance.orderRepository = dataProvider.get();
  }
}

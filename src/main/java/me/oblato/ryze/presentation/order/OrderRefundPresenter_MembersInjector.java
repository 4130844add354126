/*
 * Supplies OrderRefundPresenter.orderRepository from one OrderRepository provider kept since
 * construction and read on each injectMembers call.
 */
package me.oblato.ryze.presentation.order;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.OrderRepository;

public final class OrderRefundPresenter_MembersInjector implements MembersInjector<OrderRefundPresenter> {
  private final Provider<OrderRepository> dataProvider;

  public OrderRefundPresenter_MembersInjector(Provider<OrderRepository> dataProvider) {
    // The assert checks the provider only when assertions are enabled.
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<OrderRefundPresenter> create(Provider<OrderRepository> dataProvider) {
    return new OrderRefundPresenter_MembersInjector(dataProvider);
  }

  @Override
  public void injectMembers(OrderRefundPresenter instance) {
    // Injecting into null throws at once with a message naming the cause, rather than failing at
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderRepository = dataProvider.get();
  }
}

/*
 * Gives an OrderListAPresenter its OrderRepository: the provider is stored at construction and
 * read once per injectMembers call.
 */
package me.oblato.ryze.presentation.order;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.OrderRepository;

public final class OrderListAPresenter_MembersInjector implements MembersInjector<OrderListAPresenter> {
  private final Provider<OrderRepository> dataProvider;

  /**
   * The assert only fires with assertions enabled; otherwise a null provider fails later when
   * get() is called on it.
   */
  public OrderListAPresenter_MembersInjector(Provider<OrderRepository> dataProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<OrderListAPresenter> create(Provider<OrderRepository> dataProvider) {
    return new OrderListAPresenter_MembersInjector(dataProvider);
  }

  @Override
  public void injectMembers(OrderListAPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is overwritten each time injectMembers runs, with whatever the provider returns at
    // that moment.
    instance.repository = dataProvider.get();
  }
}

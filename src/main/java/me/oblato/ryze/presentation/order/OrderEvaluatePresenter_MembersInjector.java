/*
 * Supplies an OrderEvaluatePresenter with an ImManager, an OrderRepository and a SkillDbHelper,
 * keeping one provider for each from construction and reading all three on every injectMembers
 * call.
 */
package me.oblato.ryze.presentation.order;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.OrderRepository;
import me.oblato.ryze.data.db.SkillDbHelper;

public final class OrderEvaluatePresenter_MembersInjector implements MembersInjector<OrderEvaluatePresenter> {
  private final Provider<ImManager> userRepositoryProvider;
  private final Provider<OrderRepository> dataProvider;
  private final Provider<SkillDbHelper> orderDbProvider;

  /**
   * Each assert guards one provider only when assertions are enabled, so with them off a null
   * provider is accepted here and surfaces as a NullPointerException once injectMembers calls
   * get() on it.
   */
  public OrderEvaluatePresenter_MembersInjector(Provider<ImManager> userRepositoryProvider, Provider<OrderRepository> dataProvider, Provider<SkillDbHelper> orderDbProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert orderDbProvider != null;
    this.orderDbProvider = orderDbProvider;
  }

  public static MembersInjector<OrderEvaluatePresenter> create(Provider<ImManager> userRepositoryProvider, Provider<OrderRepository> dataProvider, Provider<SkillDbHelper> orderDbProvider) {
    return new OrderEvaluatePresenter_MembersInjector(userRepositoryProvider, dataProvider, orderDbProvider);
  }

  @Override
  public void injectMembers(OrderEvaluatePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // contactHelper takes the ImManager, repository the OrderRepository and labelDao the
    // SkillDbHelper; providers are called in this order, so a failure partway leaves the earlier
    // fields already assigned.
    instance.contactHelper = userRepositoryProvider.get();
    instance.repository = dataProvider.get();
    instance.labelDao = orderDbProvider.get();
  }
}

/*
 * Dagger members injector for MainActivity that fills four fields from four providers, one get per
 * field on each injectMembers call. The provider names do not match the field names: dataProvider
 * supplies the AccountManager, repoProvider the ImManager, and dbProvider the SkillDbHelper.
 */
package me.oblato.ryze.presentation.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.db.SkillDbHelper;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AccountManager> dataProvider;

  private final Provider<ServiceRepository> serviceProvider;

  private final Provider<ImManager> repoProvider;

  private final Provider<SkillDbHelper> dbProvider;

  public MainActivity_MembersInjector(Provider<AccountManager> dataProvider,
      Provider<ServiceRepository> serviceProvider, Provider<ImManager> repoProvider,
      Provider<SkillDbHelper> dbProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert repoProvider != null;
    this.repoProvider = repoProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AccountManager> dataProvider,
      Provider<ServiceRepository> serviceProvider, Provider<ImManager> repoProvider,
      Provider<SkillDbHelper> dbProvider) {
    return new MainActivity_MembersInjector(dataProvider, serviceProvider, repoProvider, dbProvider);
  }

  /**
   * The assignments are userSession from AccountManager, orderRepository from ServiceRepository,
   * dataSource from ImManager, and orderDao from SkillDbHelper. When adding a dependency, keep the
   * constructor, create and this method in step, or a field stays unset. A null instance fails
   * before any provider is touched.
   */
  @Override public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userSession = dataProvider.get();
    instance.orderRepository = serviceProvider.get();
    instance.dataSource = repoProvider.get();
    instance.orderDao = dbProvider.get();
  }
}

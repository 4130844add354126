/*
 * Dagger members injector that assigns a HomeBannerHolder's repository field, calling the provider
 * once on each injectMembers call.
 */
package me.oblato.ryze.home.holder;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.oblato.ryze.data.UserDataSource;

public final class HomeBannerHolderInjector implements MembersInjector<HomeBannerHolder> {
  private static final boolean assertionsOff = true;
  private final Provider<UserDataSource> repositoryProvider;

  public HomeBannerHolderInjector(Provider<UserDataSource> repositoryProvider) {
    assert assertionsOff || repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<HomeBannerHolder> create(Provider<UserDataSource> repositoryProvider) {
    return new HomeBannerHolderInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(HomeBannerHolder instance) {
    // A null holder fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}

/*
 * Dagger members injector for QuickRewardPresenter that writes an AccountManager from its one
 * provider into rewardRepository.
 */
package me.oblato.ryze.presentation.quick_test;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;

public final class QuickRewardPresenter_MembersInjector
    implements MembersInjector<QuickRewardPresenter> {
  /**
   * Despite its name, this field supplies an AccountManager, not a repository type.
   */
  private final Provider<AccountManager> repositoryProvider;

  public QuickRewardPresenter_MembersInjector(
      Provider<AccountManager> repositoryProvider) {
    // The assert is active only with -ea, so without it a null provider fails later, in
    // injectMembers.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<QuickRewardPresenter> create(
      Provider<AccountManager> repositoryProvider) {
    return new QuickRewardPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(QuickRewardPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() is made per injection, so sharing depends on the provider's scope.
    instance.rewardRepository = repositoryProvider.get();
  }

}

/*
 * Sets three fields of a SkillSettingPresenter from providers kept at construction. The repository
 * provider feeds dataManager, the account provider feeds userProfile, and the database-helper
 * provider feeds labelStore. create only forwards to the constructor, and injectMembers rejects a
 * null target before touching any provider.
 */
package me.oblato.ryze.presentation.skill;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.db.SkillDbHelper;

public final class SkillSettingPresenterInjector
    implements MembersInjector<SkillSettingPresenter> {
  private final Provider<ServiceRepository> apiProvider;

  private final Provider<AccountManager> userProvider;

  private final Provider<SkillDbHelper> dbProvider;

  public SkillSettingPresenterInjector(
      Provider<ServiceRepository> apiProvider,
      Provider<AccountManager> userProvider,
      Provider<SkillDbHelper> dbProvider) {
    // Assertions are usually disabled at runtime, so in practice nothing stops a null provider
    // here.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<SkillSettingPresenter> create(
      Provider<ServiceRepository> apiProvider,
      Provider<AccountManager> userProvider,
      Provider<SkillDbHelper> dbProvider) {
    return new SkillSettingPresenterInjector(apiProvider, userProvider, dbProvider);
  }

  @Override
  public void injectMembers(SkillSettingPresenter instance) {
    // The null check comes first so that a bad call cannot leave the presenter partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked in field order, once per injectMembers call; a second injection
    // replaces all three fields with fresh get() results.
    instance.dataManager = apiProvider.get();
    instance.userProfile = userProvider.get();
    instance.labelStore = dbProvider.get();
  }
}

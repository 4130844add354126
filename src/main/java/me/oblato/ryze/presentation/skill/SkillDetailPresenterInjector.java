/*
 * Sets three fields of a SkillDetailPresenter from providers kept at construction. The repository
 * provider feeds skillRepository, the ImManager provider feeds shareHelper, and the AccountManager
 * provider feeds accountManager. injectMembers rejects null, then asks each provider once per
 * call.
 */
package me.oblato.ryze.presentation.skill;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.ServiceRepository;

public final class SkillDetailPresenterInjector implements MembersInjector<SkillDetailPresenter> {
  private final Provider<ServiceRepository> apiProvider;

  private final Provider<ImManager> skillStoreProvider;

  private final Provider<AccountManager> userProvider;

  public SkillDetailPresenterInjector(
      Provider<ServiceRepository> apiProvider,
      Provider<ImManager> skillStoreProvider,
      Provider<AccountManager> userProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider shows up only when
    // injectMembers calls it.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert skillStoreProvider != null;
    this.skillStoreProvider = skillStoreProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<SkillDetailPresenter> create(
      Provider<ServiceRepository> apiProvider,
      Provider<ImManager> skillStoreProvider,
      Provider<AccountManager> userProvider) {
    return new SkillDetailPresenterInjector(apiProvider, skillStoreProvider, userProvider);
  }

  @Override
  public void injectMembers(SkillDetailPresenter instance) {
    // Fails fast on a null target so that no field is half-written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order; if a provider throws, the fields after it stay
    // unset.
    instance.skillRepository = apiProvider.get();
    instance.shareHelper = skillStoreProvider.get();
    instance.accountManager = userProvider.get();
  }
}

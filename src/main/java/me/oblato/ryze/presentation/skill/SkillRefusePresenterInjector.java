/*
 * Sets SkillRefusePresenter.repository from the repository provider it holds.
 */
package me.oblato.ryze.presentation.skill;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.oblato.ryze.data.ServiceRepository;

public final class SkillRefusePresenterInjector
    implements MembersInjector<SkillRefusePresenter> {
  private final Provider<ServiceRepository> apiProvider;

  public SkillRefusePresenterInjector(Provider<ServiceRepository> apiProvider) {
    // Checked only when assertions are enabled; a null slips through otherwise.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SkillRefusePresenter> create(Provider<ServiceRepository> apiProvider) {
    return new SkillRefusePresenterInjector(apiProvider);
  }

  @Override
  public void injectMembers(SkillRefusePresenter instance) {
    // A null target throws before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection.
    instance.repository = apiProvider.get();
  }
}

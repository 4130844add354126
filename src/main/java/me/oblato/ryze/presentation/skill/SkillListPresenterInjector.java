/*
 * Sets SkillListPresenter.repository from the single repository provider passed to create or to
 * the constructor.
 */
package me.oblato.ryze.presentation.skill;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.oblato.ryze.data.ServiceRepository;

public final class SkillListPresenterInjector implements MembersInjector<SkillListPresenter> {
  private final Provider<ServiceRepository> apiProvider;

  public SkillListPresenterInjector(Provider<ServiceRepository> apiProvider) {
    // Checked only when assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SkillListPresenter> create(Provider<ServiceRepository> apiProvider) {
    return new SkillListPresenterInjector(apiProvider);
  }

  @Override
  public void injectMembers(SkillListPresenter instance) {
    // A null presenter gets an explicit NPE.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so the provider decides whether presenters share an
    // instance.
    instance.repository = apiProvider.get();
  }
}

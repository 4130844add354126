/*
 * Sets the skillRepository and skillCache fields of a SkillClassifyPresenter. The values come from
 * a repository provider and a database-helper provider, both kept from construction.
 */
package me.oblato.ryze.presentation.skill;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.db.SkillDbHelper;

public final class SkillClassifyPresenterInjector implements
    MembersInjector<SkillClassifyPresenter> {
  private final Provider<ServiceRepository> apiProvider;

  private final Provider<SkillDbHelper> dbProvider;

  public SkillClassifyPresenterInjector(
      Provider<ServiceRepository> apiProvider,
      Provider<SkillDbHelper> dbProvider) {
    // The null checks only run when assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<SkillClassifyPresenter> create(
      Provider<ServiceRepository> apiProvider,
      Provider<SkillDbHelper> dbProvider) {
    return new SkillClassifyPresenterInjector(apiProvider, dbProvider);
  }

  @Override
  public void injectMembers(SkillClassifyPresenter instance) {
    // A null target gets an explicit NPE before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call to injectMembers calls both providers again.
    instance.skillRepository = apiProvider.get();
    instance.skillCache = dbProvider.get();
  }
}

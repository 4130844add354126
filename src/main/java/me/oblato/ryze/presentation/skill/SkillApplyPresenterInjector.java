/*
 * Fills the four dependency fields of a SkillApplyPresenter from providers held since
 * construction. create only wraps the constructor. injectMembers rejects a null target, then calls
 * each provider once and writes the results into repository, imageUploader, config and database,
 * in that order.
 */
package me.oblato.ryze.presentation.skill;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.MediaUploader;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.db.SkillDbHelper;

public final class SkillApplyPresenterInjector implements
    MembersInjector<SkillApplyPresenter> {
  private final Provider<ServiceRepository> apiProvider;

  private final Provider<MediaUploader> uploaderProvider;

  private final Provider<AccountManager> userProvider;

  private final Provider<SkillDbHelper> dbProvider;

  public SkillApplyPresenterInjector(
      Provider<ServiceRepository> apiProvider,
      Provider<MediaUploader> uploaderProvider,
      Provider<AccountManager> userProvider,
      Provider<SkillDbHelper> dbProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // fails at the first injectMembers call.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert uploaderProvider != null;
    this.uploaderProvider = uploaderProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<SkillApplyPresenter> create(
      Provider<ServiceRepository> apiProvider,
      Provider<MediaUploader> uploaderProvider,
      Provider<AccountManager> userProvider,
      Provider<SkillDbHelper> dbProvider) {
    return new SkillApplyPresenterInjector(apiProvider, uploaderProvider, userProvider,
        dbProvider);
  }

  @Override
  public void injectMembers(SkillApplyPresenter instance) {
    // A null target fails here with a message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever get() returns at this moment, so injecting the same presenter twice
    // asks every provider again.
    instance.repository = apiProvider.get();
    instance.imageUploader = uploaderProvider.get();
    instance.config = userProvider.get();
    instance.database = dbProvider.get();
  }
}

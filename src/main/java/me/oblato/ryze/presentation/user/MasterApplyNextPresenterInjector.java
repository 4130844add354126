/*
 * Dagger member injector for MasterApplyNextPresenter. It holds an AccountManager provider and a
 * MediaUploader provider; each injectMembers call asks both once, filling dataManager and
 * imageUploader in that order.
 */
package me.oblato.ryze.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.MediaUploader;

public final class MasterApplyNextPresenterInjector implements MembersInjector<MasterApplyNextPresenter> {
  private final Provider<AccountManager> repositoryProvider;
  private final Provider<MediaUploader> otherProvider;

  public MasterApplyNextPresenterInjector(Provider<AccountManager> repositoryProvider , Provider<MediaUploader> otherProvider) {
    // Each assert only checks when the JVM runs with assertions enabled.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert otherProvider != null;
    this.otherProvider = otherProvider;
  }

  public static MembersInjector<MasterApplyNextPresenter> create(Provider<AccountManager> repositoryProvider, Provider<MediaUploader> otherProvider) {
    return new MasterApplyNextPresenterInjector(repositoryProvider, otherProvider);
  }

  @Override
  public void injectMembers(final MasterApplyNextPresenter instance) {
    if (instance == null) {
      // A null presenter is rejected before either provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dataManager gets the AccountManager and imageUploader the MediaUploader; swapping the
    // providers in the constructor call would swap these types.
    instance.dataManager = repositoryProvider.get();
    instance.imageUploader = otherProvider.get();
  }

}

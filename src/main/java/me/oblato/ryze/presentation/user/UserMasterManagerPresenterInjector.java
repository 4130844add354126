/*
 * Fills two fields of a UserMasterManagerPresenter: masterRepository from an AccountManager
 * provider and navigator from an ImManager provider. create is a static shortcut for the
 * constructor, and injectMembers rejects a null presenter before it assigns anything.
 */
package me.oblato.ryze.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ImManager;

public final class UserMasterManagerPresenterInjector implements MembersInjector<UserMasterManagerPresenter> {

    private final Provider<AccountManager> userRepositoryProvider;
    private final Provider<ImManager> sessionProvider;

    public UserMasterManagerPresenterInjector(Provider<AccountManager> userRepositoryProvider, Provider<ImManager> sessionProvider) {
        // Each assert only runs when assertions are enabled; otherwise a null provider is stored
        // and fails at get().
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<UserMasterManagerPresenter> create(Provider<AccountManager> userRepositoryProvider, Provider<ImManager> sessionProvider) {
        return new UserMasterManagerPresenterInjector(userRepositoryProvider, sessionProvider);
    }

    @Override  public void injectMembers(UserMasterManagerPresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are paired with providers by type; the AccountManager becomes masterRepository.
        presenter.masterRepository = userRepositoryProvider.get();
        // The ImManager from sessionProvider goes into the field named navigator.
        presenter.navigator = sessionProvider.get();
    }
}

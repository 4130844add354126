package me.oblato.ryze.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ImManager;

public final class MinePresenterInjector implements MembersInjector<MinePresenter> {

    private final Provider<AccountManager> userRepositoryProvider;
    private final Provider<android.content.SharedPreferences> settingsProvider;
    private final Provider<ImManager> sessionProvider;

    public MinePresenterInjector(Provider<AccountManager> userRepositoryProvider, Provider<android.content.SharedPreferences> settingsProvider, Provider<ImManager> sessionProvider) {
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<MinePresenter> create(Provider<AccountManager> userRepositoryProvider, Provider<android.content.SharedPreferences> settingsProvider, Provider<ImManager> sessionProvider) {
        return new MinePresenterInjector(userRepositoryProvider, settingsProvider, sessionProvider);
    }

    @Override  public void injectMembers(MinePresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        presenter.dataManager = userRepositoryProvider.get();
        presenter.profileTag = settingsProvider.get();
        presenter.chatLauncher = sessionProvider.get();
    }
}

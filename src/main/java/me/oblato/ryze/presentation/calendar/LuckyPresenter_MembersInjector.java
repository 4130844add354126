package me.oblato.ryze.presentation.calendar;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.UserDataSource;

public final class LuckyPresenter_MembersInjector implements b.a_2<LuckyPresenter> {
    private final javax.a.a_2<AccountManager> userProvider;
    private final javax.a.a_2<UserDataSource> repositoryProvider;

    public LuckyPresenter_MembersInjector(javax.a.a_2<AccountManager> userProvider, javax.a.a_2<UserDataSource> repositoryProvider) {
        if (!$assertionsDisabled && userProvider == null) {
            throw new AssertionError();
        }
        this.userProvider = userProvider;
        if (!$assertionsDisabled && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    public static b.a_2<LuckyPresenter> a(javax.a.a_2<AccountManager> userProvider, javax.a.a_2<UserDataSource> repositoryProvider) {
        return new LuckyPresenter_MembersInjector(userProvider, repositoryProvider);
    }

    @Override
    public void a(LuckyPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.accountManager = userProvider.a();
            instance.userDataSource = repositoryProvider.a();
        }
    }

    static {
        $assertionsDisabled = true;
    }

    private static final boolean $assertionsDisabled;
}

package me.oblato.ryze.presentation.calendar;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.UserDataSource;

public final class CalendarFragment_MembersInjector implements b.a_2<CalendarFragment> {
    private final javax.a.a_2<AccountManager> userProvider;
    private final javax.a.a_2<ConsultRepository> settingsProvider;
    private final javax.a.a_2<UserDataSource> repositoryProvider;

    public CalendarFragment_MembersInjector(javax.a.a_2<AccountManager> userProvider, javax.a.a_2<ConsultRepository> settingsProvider, javax.a.a_2<UserDataSource> repositoryProvider) {
        if (!$assertionsDisabled && userProvider == null) {
            throw new AssertionError();
        }
        this.userProvider = userProvider;
        if (!$assertionsDisabled && settingsProvider == null) {
            throw new AssertionError();
        }
        this.settingsProvider = settingsProvider;
        if (!$assertionsDisabled && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    public static b.a_2<CalendarFragment> a(javax.a.a_2<AccountManager> userProvider, javax.a.a_2<ConsultRepository> settingsProvider, javax.a.a_2<UserDataSource> repositoryProvider) {
        return new CalendarFragment_MembersInjector(userProvider, settingsProvider, repositoryProvider);
    }

    @Override
    public void a(CalendarFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.user = userProvider.a();
            instance.settings = settingsProvider.a();
            instance.repository = repositoryProvider.a();
        }
    }

    static {
        $assertionsDisabled = true;
    }

    private static final boolean $assertionsDisabled;
}

/*
 * Supplies CalendarFragment's three data fields from Dagger providers. The constructor stores the
 * providers, and each injectMembers call asks every provider for a value and writes it straight
 * into the fragment's package-private fields user, settings and repository.
 */
package me.oblato.ryze.presentation.calendar;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.UserDataSource;

public final class CalendarFragment_MembersInjector implements dagger.MembersInjector<CalendarFragment> {
    private final javax.inject.Provider<AccountManager> userProvider;
    private final javax.inject.Provider<ConsultRepository> settingsProvider;
    private final javax.inject.Provider<UserDataSource> repositoryProvider;

    public CalendarFragment_MembersInjector(javax.inject.Provider<AccountManager> userProvider, javax.inject.Provider<ConsultRepository> settingsProvider, javax.inject.Provider<UserDataSource> repositoryProvider) {
        // These checks throw only while $assertionsDisabled is false; the static block sets it to
        // true, so the providers are stored as given.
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

    /**
     * Static factory that wraps the constructor.
     */
    public static dagger.MembersInjector<CalendarFragment> a(javax.inject.Provider<AccountManager> userProvider, javax.inject.Provider<ConsultRepository> settingsProvider, javax.inject.Provider<UserDataSource> repositoryProvider) {
        return new CalendarFragment_MembersInjector(userProvider, settingsProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(CalendarFragment instance) {
        // A null target is rejected before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call fetches values from the providers, so the scoping of those bindings
            // decides whether instances are shared.
            instance.user = userProvider.get();
            instance.settings = settingsProvider.get();
            instance.repository = repositoryProvider.get();
        }
    }

    static {
        $assertionsDisabled = true;
    }

    private static final boolean $assertionsDisabled;
}

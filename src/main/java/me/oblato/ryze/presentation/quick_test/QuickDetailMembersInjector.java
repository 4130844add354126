/*
 * Injects a QuickDetailPresenter with an AccountManager and a ConsultRepository, each taken from
 * its own provider. The constructor stores both providers, and each call to injectMembers calls
 * get() on each of them, writing session first and repository second.
 */
package me.oblato.ryze.presentation.quick_test;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ConsultRepository;

public final class QuickDetailMembersInjector implements MembersInjector<QuickDetailPresenter> {
    private final Provider<AccountManager> detailProvider;
    private final Provider<ConsultRepository> dataProvider;

    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    public QuickDetailMembersInjector(Provider<AccountManager> detailProvider, Provider<ConsultRepository> dataProvider) {
        super();
        // Because $assertionsOff is fixed at true, neither provider null check can throw, and a
        // null provider surfaces only in injectMembers.
        if(!$assertionsOff && detailProvider == null) {
            throw new AssertionError();
        }

        this.detailProvider = detailProvider;
        if(!$assertionsOff && dataProvider == null) {
            throw new AssertionError();
        }

        this.dataProvider = dataProvider;
    }

    public static MembersInjector<QuickDetailPresenter> create(Provider<AccountManager> detailProvider, Provider<ConsultRepository> dataProvider) {
        return new QuickDetailMembersInjector(detailProvider, dataProvider);
    }

    @Override
    public void injectMembers(QuickDetailPresenter presenter) {
        // A null presenter fails here before either provider is asked for an instance.
        if(presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        presenter.session = this.detailProvider.get();
        presenter.repository = this.dataProvider.get();
    }
}

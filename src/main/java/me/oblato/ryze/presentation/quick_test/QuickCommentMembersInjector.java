/*
 * Supplies a QuickCommentPresenter with its ConsultRepository. create wraps a provider, and each
 * injectMembers call pulls one instance from it into presenter.repository.
 */
package me.oblato.ryze.presentation.quick_test;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.ConsultRepository;

public final class QuickCommentMembersInjector implements MembersInjector<QuickCommentPresenter> {
    private final Provider<ConsultRepository> dataProvider;
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    public QuickCommentMembersInjector(Provider<ConsultRepository> dataProvider) {
        super();
        // $assertionsOff is fixed at true, so this null check never throws and a null provider is
        // only noticed when get() is called.
        if(!$assertionsOff && dataProvider == null) {
            throw new AssertionError();
        }

        this.dataProvider = dataProvider;
    }

    public static MembersInjector<QuickCommentPresenter> create(Provider<ConsultRepository> dataProvider) {
        return new QuickCommentMembersInjector(dataProvider);
    }

    @Override
    public void injectMembers(QuickCommentPresenter presenter) {
        // A null target is rejected with a message here, before the field write is attempted.
        if(presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        presenter.repository = this.dataProvider.get();
    }
}

/*
 * Gives a QuickOrderAnswerPresenter its ConsultRepository and MediaUploader. The two providers are
 * captured at construction in the order of the create arguments, and each injectMembers call draws
 * get() from each of them into dataSource and uploader.
 */
package me.oblato.ryze.presentation.quick_test;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.MediaUploader;

public final class QuickOrderAnswerMembersInjector implements MembersInjector<QuickOrderAnswerPresenter> {
    private final Provider<ConsultRepository> orderProvider;
    private final Provider<MediaUploader> quickCenterProvider;

    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    public QuickOrderAnswerMembersInjector(Provider<ConsultRepository> orderProvider, Provider<MediaUploader> quickCenterProvider) {
        super();
        // Because $assertionsOff is always true, these checks never throw and null providers are
        // stored as given.
        if(!$assertionsOff && orderProvider == null) {
            throw new AssertionError();
        }

        this.orderProvider = orderProvider;
        if(!$assertionsOff && quickCenterProvider == null) {
            throw new AssertionError();
        }

        this.quickCenterProvider = quickCenterProvider;
    }

    public static MembersInjector<QuickOrderAnswerPresenter> create(Provider<ConsultRepository> orderProvider, Provider<MediaUploader> quickCenterProvider) {
        return new QuickOrderAnswerMembersInjector(orderProvider, quickCenterProvider);
    }

    @Override
    public void injectMembers(QuickOrderAnswerPresenter presenter) {
        // A null presenter is refused before either provider is touched.
        if(presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        presenter.dataSource = this.orderProvider.get();
        presenter.uploader = this.quickCenterProvider.get();
    }
}

/*
 * Sets the rankRepository field of a ShareRankFragment to a UserDataSource taken from the provider
 * given at construction. create is a static shortcut for the constructor, and injectMembers
 * rejects a null fragment.
 */
package me.oblato.ryze.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.oblato.ryze.data.UserDataSource;

public final class ShareRankFragmentInjector implements MembersInjector<ShareRankFragment> {

    private final Provider<UserDataSource> rankRepositoryProvider;

    public ShareRankFragmentInjector(Provider<UserDataSource> rankRepositoryProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider is stored.
        assert rankRepositoryProvider != null;
        this.rankRepositoryProvider = rankRepositoryProvider;
    }

    public static MembersInjector<ShareRankFragment> create(Provider<UserDataSource> rankRepositoryProvider) {
        return new ShareRankFragmentInjector(rankRepositoryProvider);
    }

    @Override  public void injectMembers(ShareRankFragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fragment reads this field in loadRanks, so injection must happen before
        // onCreateView.
        fragment.rankRepository = rankRepositoryProvider.get();
    }
}

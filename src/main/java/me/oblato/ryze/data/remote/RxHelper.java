package me.oblato.ryze.data.remote;

import android.text.TextUtils;

import io.reactivex.ObservableTransformer;

import me.oblato.ryze.data.model.AccountInfo;

/**
 * Account answers of the profile endpoints: the session's token stays on the account when the
 * answer carries none, so that the account kept by AccountManager stays signed in.
 */
public final class RxHelper {

    private RxHelper() {
    }

    public static ObservableTransformer<AccountInfo, AccountInfo> loginTransformer() {
        return profileTransformer();
    }

    public static ObservableTransformer<AccountInfo, AccountInfo> profileTransformer() {
        return upstream -> upstream.map(account -> {
            if (TextUtils.isEmpty(account.getToken())) {
                account.setToken(UserSession.token);
            }
            return account;
        });
    }
}

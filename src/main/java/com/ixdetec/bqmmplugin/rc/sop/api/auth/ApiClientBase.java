/*
 * Holds an API client's connection settings and a TokenCache that keeps the access token and its
 * expiry time in DownloadStatusStore. getToken re-reads both values from the store on every call
 * and returns null once the expiry time has passed. saveToken works out that expiry time and
 * writes both values back, so the store, not the cache object, holds the token.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.PrefsUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;

public abstract class ApiClientBase {

    protected String baseUrl;
    protected String path;
    protected String appId;
    protected String appSecret;
    protected TokenCache tokenCache;

    public ApiClientBase(String baseUrl, String appId, String appSecret) {
        this(baseUrl, appId, appSecret, "");
    }

    public ApiClientBase(String baseUrl, String appId, String appSecret, String path) {
        tokenCache = new TokenCache();
        this.baseUrl = baseUrl;
        this.appId = appId;
        this.appSecret = appSecret;
        this.path = path;
    }

    /**
     * Inner class, so each instance belongs to an ApiClientBase. Its fields only mirror what was
     * last read from or written to DownloadStatusStore.
     */
    public final class TokenCache {
        private String token;
        private long expiresAt;

        /**
         * The store values overwrite the fields on each call. A token whose expiry equals the
         * current millisecond still counts as valid, because only a strictly earlier expiry
         * returns null.
         */
        public String getToken() {
            token = DownloadStatusStore.getInstance().getAccessToken();
            expiresAt = DownloadStatusStore.getInstance().getAccessTokenExpireTime();
            if (expiresAt < System.currentTimeMillis()) return null;
            return token;
        }

        /**
         * Example: 7200 seconds becomes 7,200,000 ms, which is below one week, so expiresAt is now
         * + 7,200,000 − 60,000. 604800 seconds becomes 604,800,000 ms, which is not below one
         * week, so one day (86,400,000 ms) is used instead.
         */
        public void saveToken(String accessToken, int expiresInSeconds) {
            token = accessToken;
            expiresInSeconds *= 1000;
            int maxExpiresInMillis = 86400000;
            int oneWeekMillis = 86400000 * 7;
            int expiresInMillis;
            // lifetimes of a week or more fall back to one day
            if (expiresInSeconds < oneWeekMillis) expiresInMillis = expiresInSeconds;
            else expiresInMillis = maxExpiresInMillis;
            // expire one minute early
            expiresAt = System.currentTimeMillis() + expiresInMillis - 60000;
            DownloadStatusStore.getInstance().setAccessToken(accessToken);
            DownloadStatusStore.getInstance().setAccessTokenExpireTime(expiresAt);
        }

        /**
         * Removes the "accessToken" preferences entry and nulls the field. The stored expiry time
         * is left as it is.
         */
        public void clearToken() {
            PrefsUtils.clear(BQMM.getInstance().getApplicationContext(), "accessToken");
            token = null;
        }
    }
}

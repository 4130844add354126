/*
 * Concrete client built with the three-argument base constructor, so its path is the empty string.
 * It exposes the base URL, path and token cache that ApiRequester copies.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth;

public class TokenApiClient extends ApiClientBase {
    public TokenApiClient(String baseUrl, String appId, String appSecret) {
        super(baseUrl, appId, appSecret);
    }

    public TokenCache getTokenCache() {
        return tokenCache;
    }

    public String getPath() {
        return path;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}

/*
 * Receives the outcome of fetchAccessToken: the token string, or the failure.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth;

public interface AccessTokenCallback {
    void onSuccess(String accessToken);
    void onError(Throwable error);
}

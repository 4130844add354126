/*
 * Receives a platform access token with its app id, or the failure.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth;

public interface PlatformTokenCallback {
    void onSuccess(String accessToken, String appId);
    void onError(Throwable error);
}

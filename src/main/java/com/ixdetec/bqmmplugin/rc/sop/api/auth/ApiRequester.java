/*
 * Sends signed requests to the remote API, getting an access token first. Every entry point ends
 * in requestSigned (JSON body) or requestSignedWithParams (parameters only). Each of these uses
 * fetchAccessToken when BQMMConfig has no platform id, and obtainPlatformToken otherwise. Both
 * token paths consult the TokenCache first and answer at once on a hit; on a miss they call a
 * token endpoint and save the result. The caller's parameter map is then filled with device, app
 * and token fields and signed by buildSignature. The parsed ErrorResponse goes to the
 * ResponseCallback, and a refused cached token is dropped and the request sent again.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth;

import android.text.TextUtils;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMConfig;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.sop.api.json.RequestBodyBuilder;
import com.ixdetec.bqmmplugin.rc.sop.api.json.ResponseParser;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ErrorResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ResultCodes;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.AccessToken;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.ThirdPartyAccessToken;
import com.ixdetec.bqmmplugin.rc.sop.exception.ApiException;
import com.ixdetec.bqmmplugin.rc.sop.util.SignUtils;
import com.ixdetec.bqmmplugin.rc.sop.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequester {

    /**
     * Connection settings copied from BQMMConfig at construction. getBaseUrl and getPath feed both
     * the request URLs and the signature base string.
     */
    private String baseUrl;
    private String path;
    private String appId;
    private String appSecret;
    /**
     * Cache of the client returned by BQMMConfig.getApiClient(). Every request path reads it first
     * and saves newly granted tokens into it.
     */
    private ApiClientBase.TokenCache tokenCache;
    /**
     * All network calls in this class go through this client, with results delivered to
     * HttpCallback.onSuccess or onFailure.
     */
    private HttpClient httpClient;

    /**
     * Settings are copied once here, so later changes to the app id, secret, base URL or path in
     * BQMMConfig reach this instance only through the setters. The platform id, device number and
     * region are still read from BQMMConfig on every request.
     */
    public ApiRequester() {
        httpClient = HttpClient.getInstance();
        initConfig();
    }

    private void initConfig() {
        setAppId(BQMMConfig.getAppId());
        setAppSecret(BQMMConfig.getAppSecret());
        setBaseUrl(BQMMConfig.getApiClient().getBaseUrl());
        setPath(BQMMConfig.getApiClient().getPath());
        setTokenCache(BQMMConfig.getApiClient().getTokenCache());
    }

    /**
     * Returns null when "data" is missing or JSON null. A missing access_token or expires_in
     * throws JSONException, which callers turn into onError. Example:
     * {"data":{"access_token":"t","expires_in":7200}} yields token "t" with 7200.
     */
    private AccessToken parseAccessToken(String response) throws JSONException {
        JSONObject jo = new JSONObject(response);
        if (jo.isNull("data")) return null;
        JSONObject jsonObject = jo.getJSONObject("data");
        AccessToken token = new AccessToken();
        token.setAccessToken(jsonObject.getString("access_token"));
        token.setExpiresIn(jsonObject.getInt("expires_in"));
        return token;
    }

    /**
     * Same shape as parseAccessToken, plus app_id and app_secret. Any of the four keys missing
     * throws JSONException.
     */
    private ThirdPartyAccessToken parseThirdPartyToken(String resp) throws JSONException {
        JSONObject jo = new JSONObject(resp);
        if (jo.isNull("data")) return null;
        JSONObject jsonObject = jo.getJSONObject("data");
        ThirdPartyAccessToken token = new ThirdPartyAccessToken();
        token.setAccessToken(jsonObject.getString("access_token"));
        token.setExpiresIn(jsonObject.getInt("expires_in"));
        token.setAppId(jsonObject.getString("app_id"));
        token.setAppSecret(jsonObject.getString("app_secret"));
        return token;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    protected String buildSignature(String apiPath, Map<String, String> params) {
        String urlStr = getBaseUrl().replaceAll("^https:", "http:");
        // Unlike the request URLs, no slash is put between the base URL and the path here.
        String baseString = urlStr + "" + getPath() + apiPath + StringUtils2.buildQuery(params, true);
        return SignUtils.md5(baseString).toUpperCase();
    }

    public void setTokenCache(ApiClientBase.TokenCache tokenCache) {
        this.tokenCache = tokenCache;
    }

    /**
     * On a cache hit the callback runs synchronously on the calling thread. On a miss,
     * base/path/token is called with the app id and secret, and the callback runs later from the
     * HTTP callback. Every failure reaches onError as an ApiException, a JSONException or the
     * transport error.
     */
    public void fetchAccessToken(final AccessTokenCallback callback) {
        String token = tokenCache.getToken();
        if (token == null) {
            try {
                String url = getBaseUrl() + "/" + getPath() + "/token";
                Map<String, String> httpParams = new HashMap<String, String>();
                httpParams.put("", "refresh");
                httpParams.put("appid", appId);
                httpParams.put("secret", appSecret);

                httpClient.request(url, httpParams, new HttpClient.HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // An empty body is treated as a refused grant rather than parsed.
                        if (StringUtils2.isEmpty(response)) {
                            callback.onError(new ApiException("Grant AccessToken failed."));
                            return;
                        }
                        try {
                            ErrorResponse errorResponse = ResponseParser.parse(response);
                            // A response without an error code cannot be classified, so it counts
                            // as a failure.
                            if (errorResponse == null || errorResponse.getErrorCode() == null) {
                                callback.onError(new ApiException("Grant AccessToken failed."));
                                return;
                            }
                            String newToken;
                            if (errorResponse.getErrorCode() == ResultCodes.CODE_SUCCESS) {
                                AccessToken accessToken = parseAccessToken(errorResponse.getRawResponse());
                                if (accessToken.getAccessToken().isEmpty() || accessToken.getExpiresIn() == null) {
                                    callback.onError(new ApiException("Grant AccessToken failed."));
                                    return;
                                } else {
                                    // The token is saved before the callback runs, so requests
                                    // made from inside onSuccess already find it in the cache.
                                    tokenCache.saveToken(accessToken.getAccessToken(), accessToken.getExpiresIn());
                                    newToken = accessToken.getAccessToken();
                                }
                            } else {
                                callback.onError(new ApiException("Grant AccessToken failed."));
                                return;
                            }
                            callback.onSuccess(newToken);
                        } catch (JSONException e) {
                            // Thrown by parseAccessToken when a required key is missing from
                            // "data".
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        callback.onError(error);
                    }
                });
            } catch (Exception e) {
                // Covers exceptions thrown while building the URL or handing the request to the
                // HTTP client.
                e.printStackTrace();
                callback.onError(e);
            }
        } else {
            // Cache hit: no network call is made.
            callback.onSuccess(token);
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * A new mutable map is passed because requestSignedWithParams writes the token, timestamp and
     * signature into the map it receives.
     */
    protected void requestWithoutParams(final String path, final ResponseCallback callback) {
        requestSignedWithParams(path, new HashMap<String, String>(), callback);
    }

    /**
     * Exceptions thrown here are only printed; the callback is not invoked for them.
     */
    protected void requestWithObject(String path, Object requestObj, final ResponseCallback callback) {
        try {
            requestWithObjectAndParams(path, requestObj, new HashMap<String, String>(), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object becomes the JSON body, and httpParams becomes the signed query string. If
     * building the JSON throws, the exception is only printed and the callback is not invoked.
     */
    protected void requestWithObjectAndParams(String path, Object requestObj, Map<String, String> httpParams, final ResponseCallback callback) {
        try {
            String jsonPayload = RequestBodyBuilder.toJson(requestObj);
            requestSigned(path, jsonPayload, httpParams, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a token together with the app id the server assigned to the platform. If the token
     * endpoint reports CODE_TOKEN_EXPIRED, the platform is registered through /platform/auth and
     * this method is called again with the same arguments.
     */
    public void obtainPlatformToken(String app, String name, final PlatformTokenCallback callback) {
        String token = tokenCache.getToken();
        // A cache hit needs both a stored token and a non-empty appId field.
        if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(appId)){
            // Replaces the configured app id with the one saved from the last platform token
            // response. Later fetchAccessToken calls on this instance send this value as "appid".
            appId = DownloadStatusStore.getInstance().getAccessTokenAppId();
            callback.onSuccess(token, appId);
            return;
        }
        try {
            String url = getBaseUrl() + "/" + getPath() + "/token/platform";
            Map<String, String> httpParams = new HashMap<String, String>();
            httpParams.put("platform_id", app);
            httpParams.put("n_key", name);

            // Final copies so the nested auth callback can capture them for the repeated call.
            final String finalPlatformId = app;
            final String finalPlatformName = name;

            httpClient.request(url, httpParams, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    if (StringUtils2.isEmpty(response)) {
                        callback.onError(new ApiException("Grant AccessToken failed."));
                        return;
                    }
                    try {
                        ErrorResponse errorResponse = ResponseParser.parse(response);
                        final String obtainedToken;
                        String obtainedAppId = null;
                        // Only the success code leads to saving a token. Every other code takes
                        // the else branch, which always returns before the final onSuccess.
                        if (errorResponse.getErrorCode() == ResultCodes.CODE_SUCCESS) {
                            ThirdPartyAccessToken accessToken = parseThirdPartyToken(errorResponse.getRawResponse());
                            if (accessToken.getAccessToken().isEmpty() || accessToken.getExpiresIn() == null) {
                                callback.onError(new ApiException("Grant AccessToken failed."));
                                return;
                            } else {
                                tokenCache.saveToken(accessToken.getAccessToken(), accessToken.getExpiresIn());
                                obtainedToken = accessToken.getAccessToken();
                                obtainedAppId = accessToken.getAppId();
                                // This stored app id is what the cache-hit branch above reads back
                                // on later calls.
                                DownloadStatusStore.getInstance().setAccessTokenAppId(obtainedAppId);
                            }
                        } else {
                            // platform not yet authorized: register it, then ask for the token again;
                            // the callback hears only the outcome of that second request
                            if (errorResponse.getErrorCode().equals(ResultCodes.CODE_TOKEN_EXPIRED)) {
                                String authUrl = getBaseUrl() + "/" + getPath() + "/platform/auth";
                                final Map<String, String> authParams = new HashMap<String, String>();
                                // The signature is computed over every entry put so far.
                                // "signature" is added after signing, so it is not part of its own
                                // base string.
                                authParams.put("timestamp", "" + System.currentTimeMillis());
                                authParams.put("platform_id", finalPlatformId);
                                authParams.put("app_name", finalPlatformName);
                                authParams.put("n_key", finalPlatformName);
                                authParams.put("email", "");
                                // Signed with "/platform/auth" as the API path, matching the
                                // authUrl suffix.
                                String sig = buildSignature("/platform/auth", authParams);
                                authParams.put("signature", sig);
                                httpClient.request(authUrl, authParams, new HttpClient.HttpCallback() {
                                    @Override
                                    public void onSuccess(String authResponse) {
                                        // a refused registration ends here, or the token request would repeat it forever
                                        try {
                                            ErrorResponse authAnswer = ResponseParser.parse(authResponse);
                                            if (authAnswer == null || !ResultCodes.CODE_SUCCESS.equals(authAnswer.getErrorCode())) {
                                                callback.onError(new ApiException("Grant AccessToken failed."));
                                                return;
                                            }
                                        } catch (JSONException e) {
                                            callback.onError(e);
                                            return;
                                        }
                                        // The repeated call starts with the cache check again. It
                                        // reaches the network only if no usable token has been
                                        // stored meanwhile.
                                        obtainPlatformToken(finalPlatformId, finalPlatformName, callback);
                                    }
                                    @Override
                                    public void onFailure(Throwable error) {
                                        callback.onError(error);
                                    }
                                });
                            } else {
                                callback.onError(new ApiException("Grant AccessToken failed."));
                            }
                            // Ends this branch; the caller hears either from the nested auth flow
                            // or from the error just sent.
                            return;
                        }
                        callback.onSuccess(obtainedToken, obtainedAppId);
                    } catch (JSONException e) {
                        // Thrown by parseThirdPartyToken when a required key is missing from
                        // "data".
                        callback.onError(e);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    callback.onError(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e);
        }
    }

    /**
     * Sends jsonPayload as the request body, with all parameters in the URL query string. The
     * caller's httpParams map is modified in place with the added fields and the signature.
     */
    protected void requestSigned(final String path, final String jsonPayload, final Map<String, String> httpParams, final ResponseCallback callback) {
        // Only a refused token that came from the cache is dropped and replaced; the retry starts
        // with an empty cache, so a refused new token goes to the caller.
        final boolean tokenWasCached = tokenCache.getToken() != null;
        if (TextUtils.isEmpty(BQMMConfig.getPlatformId())) {
            fetchAccessToken(new AccessTokenCallback() {
                @Override
                public void onSuccess(String token) {
                    final Map<String, String> params = new HashMap<String, String>();
                    // This timestamp is the one kept in the params snapshot; the put further down
                    // replaces it with a later value before signing.
                    httpParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    httpParams.put("device_no", BQMMConfig.getDeviceNo());
                    httpParams.put("", BQMMConfig.getClientParam());
                    httpParams.put("app_id", BQMMConfig.getAppId());
                    httpParams.put("sdk_version", "1.7.5");
                    if (!StringUtils2.isEmpty(BQMMConfig.getProvider())) {
                        httpParams.put("provider", BQMMConfig.getProvider());
                    }
                    if (!StringUtils2.isEmpty(BQMMConfig.getAppUserId())) {
                        httpParams.put("app_uid", BQMMConfig.getAppUserId());
                    }
                    // Snapshot taken after the device and app fields but before access_token,
                    // region and signature. The retry therefore signs again with whatever token it
                    // obtains.
                    params.putAll(httpParams);
                    httpParams.put("access_token", token);
                    httpParams.put("timestamp", "" + System.currentTimeMillis());
                    // The region is read from BQMMConfig at send time, not stored in this
                    // instance.
                    httpParams.put("region", getRegion());
                    String sig = buildSignature(path, httpParams);
                    // Added after signing, so the signature never covers itself.
                    httpParams.put("signature", sig);

                    try {
                        String url = getBaseUrl() + "/" + getPath() + path;
                        httpClient.requestWithBody(url + "?" + StringUtils2.toQueryString(httpParams), jsonPayload, new HttpClient.HttpCallback() {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    ErrorResponse errorResponse = ResponseParser.parse(response);
                                    if (errorResponse != null && errorResponse.getErrorCode() != null) {
                                        // cached token rejected: drop it and retry with the earlier parameters
                                        if (errorResponse.getErrorCode().intValue() == ResultCodes.CODE_FORBIDDEN.intValue() && tokenWasCached) {
                                            tokenCache.clearToken();
                                            // The retry receives the snapshot, not the mutated
                                            // map, so old token and signature entries are not
                                            // carried into the new request.
                                            requestSigned(path, jsonPayload, params, callback);
                                        } else {
                                            // Any other code, including error codes, goes to
                                            // onResponse, so callers must inspect the code
                                            // themselves.
                                            callback.onResponse(errorResponse);
                                        }
                                    } else {
                                        // Reached when parsing yields no object or no error code.
                                        callback.onError(new Exception("response is empty"));
                                    }
                                } catch (JSONException e) {
                                    callback.onError(e);
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                callback.onError(error);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(e);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    callback.onError(error);
                }
            });
        } else {
            // Platform mode: the token and the app id both come from obtainPlatformToken, and the
            // app id sent below replaces BQMMConfig's app id.
            obtainPlatformToken(BQMMConfig.getPlatformId(), BQMMConfig.getPlatformKey(), new PlatformTokenCallback() {
                @Override
                public void onSuccess(String token, String appId) {
                    final Map<String, String> params = new HashMap<String, String>();
                    // Here the snapshot holds only the caller's own entries, taken before anything
                    // is added.
                    params.putAll(httpParams);
                    httpParams.put("device_no", BQMMConfig.getDeviceNo());
                    httpParams.put("", BQMMConfig.getClientParam());
                    httpParams.put("sdk_version", "1.7.5");
                    if (!StringUtils2.isEmpty(BQMMConfig.getProvider())) {
                        httpParams.put("provider", BQMMConfig.getProvider());
                    }
                    if (!StringUtils2.isEmpty(BQMMConfig.getAppUserId())) {
                        httpParams.put("app_uid", BQMMConfig.getAppUserId());
                    }
                    httpParams.put("access_token", token);
                    // The app id granted with the platform token, which may differ from
                    // BQMMConfig.getAppId().
                    httpParams.put("app_id", appId);
                    httpParams.put("timestamp", "" + System.currentTimeMillis());
                    httpParams.put("region", getRegion());
                    String sig = buildSignature(path, httpParams);
                    httpParams.put("signature", sig);

                    try {
                        String url = getBaseUrl() + "/" + getPath() + path;

                        // Same response handling as the non-platform branch: a refused cached
                        // token triggers one more requestSigned with the snapshot.
                        httpClient.requestWithBody(url + "?" + StringUtils2.toQueryString(httpParams), jsonPayload, new HttpClient.HttpCallback() {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    ErrorResponse errorResponse = ResponseParser.parse(response);
                                    if (errorResponse != null && errorResponse.getErrorCode() != null) {
                                        if (errorResponse.getErrorCode().intValue() == ResultCodes.CODE_FORBIDDEN.intValue() && tokenWasCached) {
                                            tokenCache.clearToken();
                                            requestSigned(path, jsonPayload, params, callback);
                                        } else {
                                            callback.onResponse(errorResponse);
                                        }
                                    } else {
                                        callback.onError(new Exception("response is empty"));
                                    }
                                } catch (JSONException e) {
                                    callback.onError(e);
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                callback.onError(error);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(e);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * Same flow as requestSigned, but without a body: all parameters, including the signature, are
     * handed to HttpClient.request. The caller's map is modified in place here too.
     */
    protected void requestSignedWithParams(final String path, final Map<String, String> httpParams, final ResponseCallback callback) {
        final boolean tokenWasCached = tokenCache.getToken() != null;
        if (TextUtils.isEmpty(BQMMConfig.getPlatformId())) {
            fetchAccessToken(new AccessTokenCallback() {
                @Override
                public void onSuccess(String token) {
                    final Map<String, String> params = new HashMap<String, String>();
                    // Unlike requestSigned, this branch snapshots before adding any field, so the
                    // retry starts from the caller's original entries.
                    params.putAll(httpParams);
                    httpParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    httpParams.put("device_no", BQMMConfig.getDeviceNo());
                    httpParams.put("", BQMMConfig.getClientParam());
                    httpParams.put("app_id", BQMMConfig.getAppId());
                    httpParams.put("sdk_version", "1.7.5");
                    if (!StringUtils2.isEmpty(BQMMConfig.getProvider())) {
                        httpParams.put("provider", BQMMConfig.getProvider());
                    }
                    if (!StringUtils2.isEmpty(BQMMConfig.getAppUserId())) {
                        httpParams.put("app_uid", BQMMConfig.getAppUserId());
                    }
                    httpParams.put("access_token", token);
                    // Replaces the timestamp put above, so the signature covers this later value.
                    httpParams.put("timestamp", "" + System.currentTimeMillis());
                    httpParams.put("region", getRegion());
                    String sig = buildSignature(path, httpParams);
                    httpParams.put("signature", sig);

                    try {
                        String url = getBaseUrl() + "/" + getPath() + path;
                        httpClient.request(url, httpParams, new HttpClient.HttpCallback() {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    ErrorResponse errorResponse = ResponseParser.parse(response);
                                    if (errorResponse != null && errorResponse.getErrorCode() != null) {
                                        if (errorResponse.getErrorCode().intValue() == ResultCodes.CODE_FORBIDDEN.intValue() && tokenWasCached) {
                                            tokenCache.clearToken();
                                            // A retry that starts without a cached token passes
                                            // any further refusal to onResponse instead of
                                            // retrying again.
                                            requestSignedWithParams(path, params, callback);
                                        } else {
                                            callback.onResponse(errorResponse);
                                        }
                                    } else {
                                        callback.onError(new Exception("response is empty"));
                                    }
                                } catch (JSONException e) {
                                    callback.onError(e);
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                callback.onError(error);

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(e);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    callback.onError(error);
                }
            });
        } else {
            // Platform mode, using the app id returned with the platform token in place of the
            // configured one.
            obtainPlatformToken(BQMMConfig.getPlatformId(), BQMMConfig.getPlatformKey(), new PlatformTokenCallback() {
                @Override
                public void onSuccess(String token, String appId) {
                    final Map<String, String> params = new HashMap<String, String>();
                    params.putAll(httpParams);
                    httpParams.put("device_no", BQMMConfig.getDeviceNo());
                    httpParams.put("", BQMMConfig.getClientParam());
                    httpParams.put("sdk_version", "1.7.5");
                    if (!StringUtils2.isEmpty(BQMMConfig.getProvider())) {
                        httpParams.put("provider", BQMMConfig.getProvider());
                    }
                    if (!StringUtils2.isEmpty(BQMMConfig.getAppUserId())) {
                        httpParams.put("app_uid", BQMMConfig.getAppUserId());
                    }
                    httpParams.put("access_token", token);
                    httpParams.put("app_id", appId);
                    httpParams.put("timestamp", "" + System.currentTimeMillis());
                    httpParams.put("region", getRegion());
                    String sig = buildSignature(path, httpParams);
                    httpParams.put("signature", sig);

                    String url = getBaseUrl() + "/" + getPath() + path;
                    // Parameters go to the HTTP client as a map rather than as a prebuilt query
                    // string.
                    httpClient.request(url, httpParams, new HttpClient.HttpCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                ErrorResponse errorResponse = ResponseParser.parse(response);
                                if (errorResponse != null && errorResponse.getErrorCode() != null) {
                                    if (errorResponse.getErrorCode().intValue() == ResultCodes.CODE_FORBIDDEN.intValue() && tokenWasCached) {
                                        tokenCache.clearToken();
                                        // Retries with the snapshot of the caller's original
                                        // entries after dropping the refused token.
                                        requestSignedWithParams(path, params, callback);
                                    } else {
                                        callback.onResponse(errorResponse);
                                    }
                                } else {
                                    callback.onError(new Exception("response is empty"));
                                }
                            } catch (JSONException e) {
                                callback.onError(e);
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            callback.onError(error);
                        }
                    });
                }

                @Override
                public void onError(Throwable error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * Used unchanged in request URLs and in the signature base string.
     */
    public String getPath() {
        return path;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Read from BQMMConfig on each call, so region changes apply to the next request.
     */
    public String getRegion() {
        return BQMMConfig.getRegion();
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}

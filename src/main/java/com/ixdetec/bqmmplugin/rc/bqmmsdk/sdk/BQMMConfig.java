/*
 * Holds SDK-wide settings in static fields: app and user ids, API key and secret, session key and
 * secret, platform, device id, resource version, channel, and the shared TokenApiClient. There are
 * no instances; each setter overwrites a global value, and unset values stay null. Both initClient
 * and initSessionClient replace apiClient with one built on apiBaseUrl. initSessionClient reads
 * the stored apiKey, so initClient or setApiKey must run first for that key to be set.
 * setResourceVersion also rebuilds ResourceStrings.current.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TokenApiClient;

/**
 * BQMMConfig
 */
public class BQMMConfig {

    private static String appKey;
    private static String userId;

    /**
     * Read only when a client is built, so changing it affects only clients created afterwards.
     */
    private static String apiBaseUrl = "https://api.example:1443/api";
    private static String apiKey;
    private static String apiSecret;

    private static String sessionSecret;
    private static String sessionKey;
    /**
     * Null until initClient or initSessionClient runs. Each later call replaces it.
     */
    private static TokenApiClient apiClient;

    private static String platform;
    private static String deviceId;
    private static String resourceVersion;
    private static String channel;

    /**
     * 获取API客户端
     *
     * @return
     */
    public static TokenApiClient getApiClient() {
        return apiClient;
    }

    /**
     * 设置应用Key
     *
     * @param key App Key
     */
    public static void setAppKey(String key) {
        appKey = key;
    }

    /**
     * 客户端初始化
     *
     * @param apiKey
     * @param apiSecret
     */
    public static void initClient(String apiKey, String apiSecret) {
        // The client is built from the arguments, and then they are stored so that getApiKey and
        // getApiSecret match the client in use.
        apiClient = new TokenApiClient(apiBaseUrl, apiKey, apiSecret);
        setApiKey(apiKey);
        setApiSecret(apiSecret);
    }

    /**
     * 获取应用AppKey
     *
     * @return
     */
    public static String getAppKey() {
        return appKey;
    }

    /**
     * 设置用户Id
     *
     * @param id
     */
    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * 初始化客户端
     *
     * @param sessionKey
     * @param sessionSecret
     */
    public static void initSessionClient(String sessionKey, String sessionSecret) {
        // The key comes from the stored apiKey, not from a parameter. The session key and secret
        // are only stored and are not passed to this constructor.
        apiClient = new TokenApiClient(apiBaseUrl, apiKey, "");
        setSessionKey(sessionKey);
        setSessionSecret(sessionSecret);
    }

    /**
     * 获取用户Id
     *
     * @return
     */
    public static String getUserId() {
        return userId;
    }

    /**
     * 设置手机类型 Android/IOS
     *
     * @param id
     */
    public static void setPlatform(String id) {
        // The argument is prefixed with "Android", so setPlatform("10") stores "Android10".
        platform = "Android" + id;
    }

    /**
     * 获取手机类型
     *
     * @return
     */
    public static String getPlatform() {
        return platform;
    }

    /**
     * 设置设备id
     *
     * @param id
     */
    public static void setDeviceId(String id) {
        deviceId = id;
    }

    /**
     * 获取设备id
     *
     * @return
     */
    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * 设置资源版本，并重新创建资源
     *
     * @param id
     */
    public static void setResourceVersion(String id) {
        resourceVersion = id;
        // ResourceStrings.current is recreated on every call after the field changes, so anything
        // createResources reads from this class sees the new version.
        ResourceStrings.current = ResourceStrings.createResources();
    }

    /**
     * 获取当前资源版本号
     *
     * @return
     */
    public static String getResourceVersion() {
        return resourceVersion;
    }

    public static void setSessionKey(String id) {
        sessionKey = id;
    }

    public static String getSessionKey() {
        return sessionKey;
    }


    public static void setSessionSecret(String id) {
        sessionSecret = id;
    }

    public static String getSessionSecret() {
        return sessionSecret;
    }

    /**
     * 配置API Key
     */
    public static void setApiKey(String key) {
        BQMMConfig.apiKey = key;
    }

    /**
     * 获取API Key
     */
    public static String getApiKey() {
        return apiKey;
    }

    /**
     * 配置API Secret
     */
    public static void setApiSecret(String secret) {
        BQMMConfig.apiSecret = secret;
    }

    /**
     * 获取API Secret
     */
    public static String getApiSecret() {
        return apiSecret;
    }

    /**
     * 设置SDK的渠道
     *
     * @param id
     */
    public static void setChannel(String id) {
        channel = id;
    }

    /**
     * 获取SDK的渠道
     *
     * @return
     */
    public static String getChannel() {
        return channel;
    }

    /**
     * Points the clients built afterwards at another server (tests and the start point it at the
     * replacement server on this machine).
     */
    public static void setApiBaseUrl(String url) {
        apiBaseUrl = url;
    }

    // The request builder reads the settings above under the names of its parameters.
    public static String getAppId() {
        return apiKey;
    }

    public static String getAppSecret() {
        return apiSecret;
    }

    public static String getPlatformId() {
        return sessionKey;
    }

    public static String getPlatformKey() {
        return sessionSecret;
    }

    public static String getAppUserId() {
        return appKey;
    }

    public static String getDeviceNo() {
        return userId;
    }

    public static String getClientParam() {
        return platform;
    }

    public static String getProvider() {
        return channel;
    }

    public static String getRegion() {
        return deviceId;
    }

    public static String getLanguage() {
        return resourceVersion;
    }
}

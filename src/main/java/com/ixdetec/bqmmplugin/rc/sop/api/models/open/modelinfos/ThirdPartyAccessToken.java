package com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos;

/** A token granted to a platform, together with the app id and secret the server assigned. */
public class ThirdPartyAccessToken extends AccessToken {

    private String appId;
    private String appSecret;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}

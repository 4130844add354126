/*
 * Holds an access token and its lifetime in seconds.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos;

public class AccessToken {

    private String accessToken;
    /**
     * Boxed, so it reads null until set; the int setter cannot reset it to null.
     */
    private Integer expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** Lifetime in seconds. */
    public Integer getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }
}

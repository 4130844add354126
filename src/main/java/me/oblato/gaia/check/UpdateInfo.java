/*
 * Holds one release record decoded by Gson from the server's JSON, with read-only getters; the
 * description comes from the JSON key updateInfo. toString serializes the record back to JSON for
 * logging.
 */
package me.oblato.gaia.check;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class UpdateInfo {
    @SerializedName("url")
    String url;
    @SerializedName("updateInfo")
    String description;
    @SerializedName("publishTime")
    long publishTime;
    @SerializedName("versionName")
    String versionName;
    /**
     * A missing key leaves 0 here, so such a reply never counts as newer than an installed code of
     * 0 or above.
     */
    @SerializedName("versionCode")
    int versionCode;
    @SerializedName("force")
    boolean force;
    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isForce() {
        return force;
    }

    @Override public String toString() {
        return new Gson().toJson(this);
    }
}

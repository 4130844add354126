/*
 * Gson body of a report; the annotations fix the JSON keys, so renaming a field does not change
 * them.
 */
package me.oblato.gaia.report;

import com.google.gson.annotations.SerializedName;

public class ReportPayload {
    @SerializedName("appId")
    String appId;
    @SerializedName("type")
    int type;
    @SerializedName("versionCode")
    int versionCode;

    public ReportPayload(String appId, int type, int versionCode) {
        this.appId = appId;
        this.type = type;
        this.versionCode = versionCode;
    }
}

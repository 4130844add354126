/*
 * Request form for reporting emoticon usage: an optional package id plus the list of usages
 * serialized by RequestBodyBuilder.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms;

import java.util.List;

public class EmoticionUsageRequest {
    private String packageId;

    /**
     * May be null or empty; either way the body carries "usages": [].
     */
    private List<EmoticionUsage> usages;

    public String getPackageId() {
        return packageId;
    }

    public List<EmoticionUsage> getUsages() {
        return usages;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setUsages(List<EmoticionUsage> usages) {
        this.usages = usages;
    }
}

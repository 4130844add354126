/*
 * Holds three strings, a data list, a base URL and an update value, with plain getters and setters
 * that do not parse or check their contents.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

import com.ixdetec.bqmmplugin.rc.baseframe.db.annotation.KeepField;

import java.io.Serializable;

public class KeywordPackage implements Serializable {

    /**
     * Changing this fixed serialVersionUID makes Java deserialization of previously written
     * KeywordPackage objects fail.
     */
    @KeepField
    private static final long serialVersionUID = 3856848005494457818L;

    private String dataList;

    private String baseUrl;

    private String update;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getDataList() {
        return dataList;
    }

    public String getUpdate() {
        return update;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setDataList(String dataList) {
        this.dataList = dataList;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}

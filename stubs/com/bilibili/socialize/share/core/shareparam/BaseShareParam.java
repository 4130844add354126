// Stand-in for BiliShare's BaseShareParam: what is shared.
package com.bilibili.socialize.share.core.shareparam;

public abstract class BaseShareParam {
    private final String title;
    private final String targetUrl;

    /**
     * Content is dropped; the library keeps it.
     */
    protected BaseShareParam(String title, String content, String targetUrl) {
        this.title = title;
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}

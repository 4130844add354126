// Stand-in for BiliShare's ShareImage: an image from the app's resources.
package com.bilibili.socialize.share.core.shareparam;

public class ShareImage {
    private final int resId;

    public ShareImage(int resId) {
        this.resId = resId;
    }
}

// Stand-in for BiliShare's BiliShareConfiguration: the platforms' app ids, which only the real platforms would read.
package com.bilibili.socialize.share.core;

import android.content.Context;

public class BiliShareConfiguration {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder qq(String appId) {
            return this;
        }

        public Builder weixin(String appId) {
            return this;
        }

        public Builder sina(String appKey, String redirectUrl, String scope) {
            return this;
        }

        public BiliShareConfiguration build() {
            return new BiliShareConfiguration();
        }
    }
}

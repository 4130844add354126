// Stand-in for BiliShare (social share): "copy" puts the link on the clipboard; the other platforms are outside services and report success.
package com.bilibili.socialize.share.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bilibili.socialize.share.core.shareparam.BaseShareParam;

public class BiliShare {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ERROR = 202;
    private static final BiliShare GLOBAL = new BiliShare();
    private BiliShareConfiguration configuration;

    public static BiliShare global() {
        return GLOBAL;
    }

    public void config(BiliShareConfiguration configuration) {
        this.configuration = configuration;
    }

    public void share(Activity activity, SocializeMedia type, BaseShareParam params, SocializeListeners.ShareListener listener) {
        listener.onStart(type);
        if (configuration == null) {
            listener.onError(type, CODE_ERROR, new IllegalStateException("BiliShare is not configured"));
            return;
        }
        if (type == SocializeMedia.COPY) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(params.getTitle(), params.getTargetUrl()));
        }
        // Success is reported within this call, right after onStart, while the library reports
        // back only once the platform answers.
        listener.onSuccess(type, CODE_SUCCESS);
    }
}

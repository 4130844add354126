/*
 * Coordinates sharing through the BiliShare SDK. create configures the SDK's global instance with
 * app credentials. show opens a fresh ShareDialog whose item taps go through dialogListener, which
 * asks the ShareCallback for platform-specific parameters, starts the SDK share and closes the
 * dialog. The SDK reports the outcome to shareCallback, which turns it into onShareSuccess or
 * onShareFailure on the same ShareCallback.
 */
package me.oblato.ryze.share;

import android.support.v4.app.FragmentActivity;

import com.bilibili.socialize.share.core.SocializeListeners;
import com.bilibili.socialize.share.core.SocializeMedia;

public final class ShareManager {

    private FragmentActivity activity;
    private ShareDialog dialog;
    private ShareCallback callback;
    private String qrText;

    private ShareManager(FragmentActivity activity, String qrText, ShareCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.qrText = qrText;
        // A null activity stops construction here, before the SDK is configured.
        if (activity == null) throw new NullPointerException();
        com.bilibili.socialize.share.core.BiliShareConfiguration params = new com.bilibili.socialize.share.core.BiliShareConfiguration.Builder(activity)
                .qq("YOUR_QQ_APP_ID")
                .weixin("YOUR_WECHAT_APP_ID")
                .sina("YOUR_SINA_APP_KEY", null, null)
                .build();
        // The configuration goes to the process-wide BiliShare.global() instance, so each new
        // manager reapplies it for every user of that instance.
        ShareManager.getShareSdk().config(params);
    }

    public static ShareManager create(FragmentActivity activity, String qrText, ShareCallback callback) {
        return new ShareManager(activity, qrText, callback);
    }

    public static com.bilibili.socialize.share.core.BiliShare getShareSdk() {
        return com.bilibili.socialize.share.core.BiliShare.global();
    }

    private ShareItemListener dialogListener = new ShareItemListener() {
        @Override
        public void onItemSelected(ShareDialog.ShareItem item) {
            // The share is started before the dialog is dismissed, and dismiss only closes the
            // dialog.
            share(item);
            dismiss();
        }
    };

    protected SocializeListeners.ShareListener shareCallback = new SocializeListeners.ShareListenerAdapter() {
        @Override
        public void onStart(SocializeMedia e) {
        }

        @Override
        protected void onComplete(SocializeMedia e, int errorCode, Throwable reason) {
            if (callback != null) {
                // Any error code other than CODE_SUCCESS is passed on unchanged as the failure
                // reason; with a null callback the outcome is dropped.
                if (errorCode == com.bilibili.socialize.share.core.BiliShare.CODE_SUCCESS) {
                    callback.onShareSuccess(ShareManager.this);
                } else {
                    callback.onShareFailure(ShareManager.this, errorCode);
                }
            }
        }
    };

    public void show() {
        // Each call builds a new dialog, and so renders a new QR code; the field keeps only the
        // latest one for dismiss.
        dialog = new ShareDialog(activity, qrText,  dialogListener);
        dialog.show();
    }

    public void share(ShareDialog.ShareItem item) {
        // The caller builds the payload for each platform; returning null skips the share
        // silently, with neither a success nor a failure callback.
        com.bilibili.socialize.share.core.shareparam.BaseShareParam params = callback.buildParams(this, item.platform);
        if (params == null) return;
        getShareSdk().share(activity, item.platform, params, shareCallback);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface ShareItemListener {
        void onItemSelected(ShareDialog.ShareItem item);
    }

    public interface ShareCallback {
        com.bilibili.socialize.share.core.shareparam.BaseShareParam buildParams(ShareManager sm, SocializeMedia item);
        void onShareSuccess(ShareManager sm);
        void onShareFailure(ShareManager sm, int reason);
    }

}

package me.oblato.ryze.share;

import android.support.v4.app.FragmentActivity;

import com.bilibili.socialize.share.core.d_2;
import com.bilibili.socialize.share.core.e_2;

public final class ShareManager {

    private FragmentActivity activity;
    private ShareDialog dialog;
    private ShareCallback callback;
    private String qrText;

    private ShareManager(FragmentActivity activity, String qrText, ShareCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.qrText = qrText;
        if (activity == null) throw new NullPointerException();
        com.bilibili.socialize.share.core.b_2 params = new com.bilibili.socialize.share.core.b_2.a_2(activity)
                .a("YOUR_QQ_APP_ID")
                .b("YOUR_WECHAT_APP_ID")
                .a("YOUR_SINA_APP_KEY", null, null)
                .a();
        ShareManager.getShareSdk().a(params);
    }

    public static ShareManager create(FragmentActivity activity, String qrText, ShareCallback callback) {
        return new ShareManager(activity, qrText, callback);
    }

    public static com.bilibili.socialize.share.core.a_2 getShareSdk() {
        return com.bilibili.socialize.share.core.a_2.a();
    }

    private ShareItemListener dialogListener = new ShareItemListener() {
        @Override
        public void onItemSelected(ShareDialog.ShareItem item) {
            share(item);
            dismiss();
        }
    };

    protected d_2.a_2 shareCallback = new d_2.b_2() {
        @Override
        public void a(e_2 e) {
            if (callback != null) {
                callback.onShareSuccess(ShareManager.this);
            }
        }

        @Override
        protected void b(e_2 e, int errorCode, Throwable reason) {
            if (callback != null) {
                callback.onShareFailure(ShareManager.this, errorCode);
            }
        }
    };

    public void show() {
        dialog = new ShareDialog(activity, qrText,  dialogListener);
        dialog.show();
    }

    public void share(ShareDialog.ShareItem item) {
        com.bilibili.socialize.share.core.d.a_2 params = callback.buildParams(this, item.platform);
        if (params == null) return;
        getShareSdk().a(activity, item.platform, params, shareCallback);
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
        com.bilibili.socialize.share.core.d.a_2 buildParams(ShareManager sm, e_2 item);
        void onShareSuccess(ShareManager sm);
        void onShareFailure(ShareManager sm, int reason);
    }

}

// Stand-in for BiliShare's SocializeListeners: how a share reports back.
package com.bilibili.socialize.share.core;

public interface SocializeListeners {
    interface ShareListener {
        void onStart(SocializeMedia type);

        void onSuccess(SocializeMedia type, int code);

        void onError(SocializeMedia type, int code, Throwable error);
    }

    abstract class ShareListenerAdapter implements ShareListener {
        @Override
        public void onStart(SocializeMedia type) {
        }

        @Override
        public final void onSuccess(SocializeMedia type, int code) {
            onComplete(type, code, null);
        }

        @Override
        public final void onError(SocializeMedia type, int code, Throwable error) {
            onComplete(type, code, error);
        }

        protected abstract void onComplete(SocializeMedia type, int code, Throwable error);
    }
}

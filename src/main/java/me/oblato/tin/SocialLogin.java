package me.oblato.tin;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import me.oblato.login.LoginManager;

import org.json.JSONObject;

// The app's QQ and WeChat sign-in: keeps the app ids and the callback in LoginManager, whose login screens do the work.
public class SocialLogin {
    private static final SocialLogin instance = new SocialLogin();

    public static SocialLogin getInstance() {
        return instance;
    }

    public static void setCallback(Callback callback) {
        LoginManager.setCallback(callback);
    }

    public SocialLogin wechat(String appId) {
        LoginManager.getInstance().setWeChatAppId(appId);
        return this;
    }

    public SocialLogin qq(String appId) {
        LoginManager.getInstance().setQqAppId(appId);
        return this;
    }

    // 100 signs in with QQ, 101 with WeChat.
    public void authorize(Activity activity, int platform) {
        LoginManager.getInstance().login(activity, platform);
    }

    public interface Callback extends LoginManager.LoginCallback {
        void onWechatAuth(SendAuth.Resp resp);

        // QQ has answered with a token; the app signs in with it and then completes the pending login.
        void onQqLogin(JSONObject body, PendingLogin future);

        @Override
        default void onWeChatAuth(SendAuth.Resp response) {
            onWechatAuth(response);
        }

        @Override
        default void onQqTokenReceived(JSONObject response, LoginManager.QqAuthListener listener) {
            onQqLogin(response, listener::onAuth);
        }
    }

    // On success the QQ screen applies the token and fetches the user's profile for onQqUserInfo.
    public interface PendingLogin {
        void complete(JSONObject response, boolean isSuccess);
    }
}

package me.oblato.tin;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import me.oblato.login.LoginManager;

import org.json.JSONObject;

// Sign-in for binding a QQ or WeChat account to a signed-in user, over the same LoginManager as SocialLogin.
public class Tin {
    private static final Tin instance = new Tin();

    public static Tin getInstance() {
        return instance;
    }

    public static void setListener(LoginListener listener) {
        LoginManager.setCallback(listener);
    }

    public Tin withWechat(String appId) {
        LoginManager.getInstance().setWeChatAppId(appId);
        return this;
    }

    // 100 signs in with QQ, 101 with WeChat.
    public void login(Activity activity, int platform) {
        LoginManager.getInstance().login(activity, platform);
    }

    public interface LoginListener extends LoginManager.LoginCallback {
        void onWechatAuth(SendAuth.Resp resp);

        // QQ's token answer; the login goes on to fetch the profile.
        void onSuccess(JSONObject response);

        void onUserInfo(JSONObject response, UserInfo userInfo);

        @Override
        default void onWeChatAuth(SendAuth.Resp response) {
            onWechatAuth(response);
        }

        @Override
        default void onQqTokenReceived(JSONObject response, LoginManager.QqAuthListener listener) {
            onSuccess(response);
            listener.onAuth(response, true);
        }

        @Override
        default void onQqUserInfo(JSONObject response) {
            onUserInfo(response, new UserInfo());
        }
    }

    // The QQ profile that comes with onUserInfo; its fields stay in the JSON.
    public static class UserInfo {
    }
}

/*
 * Holds login setup as static state shared across the app: platform app ids and a single callback.
 * Callers set the ids and the callback, then call login with key 100 or 101. That launches the
 * matching login activity, which reads both back through the static getters.
 */
package me.oblato.login;

import android.app.Activity;
import android.util.SparseArray;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;

/**
 * 登录管理，完成tencent的登录
 */

public class LoginManager {

    /**
     * appIds is created only in the constructor, so getAppIds returns null until getInstance has
     * run once.
     */
    private static LoginManager instance;
    // 100: QQ, 101: WeChat
    private static SparseArray<String> appIds;
    /**
     * The login activities call this without a null check, so it must be set before a login
     * starts.
     */
    private static LoginCallback callback;

    private LoginManager() {
        appIds = new SparseArray<>();
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public static void setCallback(LoginCallback callback) {
        LoginManager.callback = callback;
    }

    public static SparseArray<String> getAppIds() {
        return appIds;
    }

    public static LoginCallback getCallback() {
        return callback;
    }


    public LoginManager login(Activity activity, int platform){
        // Any other platform value starts nothing.
        switch (platform){
            case 101:
                WeChatLoginActivity.start(activity);
                break;
            case 100:
                QQLoginActivity.start(activity);
                break;
        }
        return this;
    }

    public LoginManager setQqAppId(String appId) {
        appIds.put(100, appId);
        return this;
    }

    public LoginManager setWeChatAppId(String appId) {
        appIds.put(101, appId);
        return this;
    }

    public interface LoginCallback {
        void onCancel();

        void onError(int errCode, String errMsg);

        void onWeChatAuth(SendAuth.Resp response);

        void onQqUserInfo(JSONObject response);

        void onQqTokenReceived(JSONObject response, QqAuthListener listener);
    }

    public interface QqAuthListener {
        void onAuth(JSONObject response, boolean isSuccess);
    }

}

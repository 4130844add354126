/*
 * Runs QQ login through the Tencent SDK as a short-lived screen. onCreate starts the login, and
 * onActivityResult hands the SDK's result back to this listener. onComplete passes the token JSON
 * to the LoginManager callback, with this activity as the QqAuthListener. When the app answers
 * through onAuth with success, the openid and token are applied and user info is fetched. That
 * result, or a cancel or error, is reported to the callback and the activity finishes.
 */
package me.oblato.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public final class QQLoginActivity extends Activity implements IUiListener, LoginManager.QqAuthListener {


    private Tencent tencent;

    static void start(Context context){
        context.startActivity(new Intent(context, QQLoginActivity.class));
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onAuth(JSONObject response, boolean isSuccess) {
        if (isSuccess){
            try {
                // A JSON error is only printed, and user info is still requested with whatever
                // token state results.
                tencent.setOpenId(response.getString("openid"));
                tencent.setAccessToken(response.getString("access_token"),"7776000");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UserInfo userInfo = new UserInfo(this, tencent.getQQToken());
            userInfo.getUserInfo(new IUiListener() {
                @Override
                public void onCancel() {
                    LoginManager.getCallback().onCancel();
                    finish();
                }

                @Override
                public void onComplete(Object o) {
                    LoginManager.getCallback().onQqUserInfo((JSONObject) o);
                    finish();
                }

                @Override
                public void onError(UiError uiError) {
                    LoginManager.getCallback().onError(uiError.errorCode, uiError.errorMessage);
                    finish();
                }
            });

        }else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK needs this call to deliver the login outcome to onComplete, onError or onCancel
        // here.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 100: QQ app id
        tencent = Tencent.createInstance(LoginManager.getAppIds().get(100), getApplicationContext());
        // If the session is already valid, no login is started.
        if (!tencent.isSessionValid()){
            tencent.login(this, "get_user_info,get_simple_userinfo", this);
        }
    }

    @Override
    public void onComplete(Object response) {
        LoginManager.getCallback().onQqTokenReceived((JSONObject) response, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports a cancel to the callback before closing, whereas onCancel and onError only
        // finish.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            LoginManager.getCallback().onCancel();
            finish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onError(UiError uiError) {
        finish();
    }

}

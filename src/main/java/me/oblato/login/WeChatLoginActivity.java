/*
 * Starts WeChat authorization and closes at once. login builds the API with the app id stored
 * under key 101. Only if WeChat is installed does it register the app and send an auth request.
 * Nothing in this activity receives the reply.
 */
package me.oblato.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

public class WeChatLoginActivity extends Activity {

    private IWXAPI wxApi;

    static void start(Context context){
        context.startActivity(new Intent(context, WeChatLoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        login();
    }

    private void login() {
        // 101: WeChat app id
        wxApi = WXAPIFactory.createWXAPI(this, LoginManager.getAppIds().get(101), true);
        if (wxApi.isWXAppInstalled()) {
            wxApi.registerApp(LoginManager.getAppIds().get(101));
            sendAuthRequest();
        } else {
            Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
        }
        // Runs in both branches, so the screen never stays open.
        finish();
    }

    protected void sendAuthRequest() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Each request carries a fresh random state value.
        req.state = UUID.randomUUID().toString();
        wxApi.sendReq(req);
    }


}

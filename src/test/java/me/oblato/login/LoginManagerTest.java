/*
 * Drives the login manager's QQ and WeChat sign-ins under Robolectric and records each callback as
 * a tagged entry in one text buffer. Each screen is built by hand from the intent the previous one
 * launched. The setup registers a static callback whose QQ token handler also answers its
 * listener, and only then does the flow go on to user info. Each test compares the buffer with the
 * exact expected sequence, so an extra, missing or reordered callback fails it.
 */
package me.oblato.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.oblato.ryze.wxapi.WXEntryActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    /**
     * Holds the callback events in arrival order, each ending with a semicolon, e.g.
     * "qqtoken:true;qqinfo:true;" for the QQ flow.
     */
    private final StringBuilder events = new StringBuilder();
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.getInstance().setQqAppId("qq-app").setWeChatAppId("wx-app");
        LoginManager.setCallback(new LoginManager.LoginCallback() {
            @Override public void onCancel() {
                events.append("cancel;");
            }

            @Override public void onError(int errCode, String errMsg) {
                events.append("error;");
            }

            @Override public void onWeChatAuth(SendAuth.Resp response) {
                events.append("wechat:").append(response.code.startsWith("wx.")).append(';');
            }

            @Override public void onQqUserInfo(JSONObject response) {
                events.append("qqinfo:").append(response.optString("nickname").startsWith("QQ")).append(';');
            }

            @Override public void onQqTokenReceived(JSONObject response, LoginManager.QqAuthListener listener) {
                events.append("qqtoken:").append(response.optString("access_token").startsWith("qq.")).append(';');
                // Hands the token back to the manager; the QQ test expects the user-info event to
                // come after this.
                listener.onAuth(response, true);
            }
        });
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void qqSignInReachesCallbackWithTokenThenUserInfo() {
        LoginManager.getInstance().login(host, 100);
        Intent intent = nextStarted();
        assertEquals(QQLoginActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(QQLoginActivity.class, intent).setup();
        // Runs the posted main-looper work so the token and user-info callbacks have reached the
        // buffer before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("qqtoken:true;qqinfo:true;", events.toString());
    }

    @Test
    public void weChatSignInReachesCallbackThroughEntryActivity() {
        LoginManager.getInstance().login(host, 101);
        Robolectric.buildActivity(WeChatLoginActivity.class, nextStarted()).setup();
        // The WeChat screen's queued work runs only when the looper idles; the activity it starts
        // is then matched by class-name suffix, not by exact class.
        shadowOf(Looper.getMainLooper()).idle();
        Intent answer = nextStarted();
        assertTrue(answer.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertEquals("wechat:true;", events.toString());
    }
}

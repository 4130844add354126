/*
 * Follows a WeChat login through its chain of activities: authorize starts WeChatLoginActivity,
 * which starts WXEntryActivity, which hands the authorization response to the static SocialLogin
 * callback. Robolectric only records each start, so the test builds every step by hand from the
 * recorded intent.
 */
package me.oblato.tin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import me.oblato.login.WeChatLoginActivity;
import me.oblato.ryze.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @Test
    public void wechatAuthorizationReachesTheCallback() {
        // A one-element array, since the anonymous callback cannot assign a local variable.
        String[] code = new String[1];
        SocialLogin.setCallback(new SocialLogin.Callback() {
            @Override public void onCancel() {
            }

            @Override public void onError(int errCode, String errStr) {
            }

            @Override public void onWechatAuth(SendAuth.Resp resp) {
                code[0] = resp.code;
            }

            @Override public void onQqUserInfo(JSONObject body) {
            }

            @Override public void onQqLogin(JSONObject body, SocialLogin.PendingLogin future) {
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SocialLogin.getInstance().wechat("wx-app").authorize(host, 101);

        Application app = RuntimeEnvironment.getApplication();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(WeChatLoginActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(WeChatLoginActivity.class, login).create();
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The callback must run during creation, so code[0] is set once create() returns.
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        // The code itself is the failure message, so a wrong one shows in the report; only its
        // prefix is checked.
        assertTrue(code[0], code[0].startsWith("wx."));
    }
}

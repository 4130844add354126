// Stand-in for the QQ SDK's UserInfo: the signed-in QQ user's profile, made on this machine from the session's openid.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!token.isSessionValid()) {
            main.post(() -> listener.onError(new UiError(100030, "no valid QQ session", null)));
            return;
        }
        // The profile is made here, not fetched from QQ as in the SDK: the nickname is "QQ" plus
        // the first six openid characters, the gender is fixed and the avatar URL is empty.
        final JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0).put("nickname", "QQ" + token.getOpenId().substring(0, 6))
                    .put("gender", "男").put("figureurl_qq_2", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onComplete(profile));
    }
}

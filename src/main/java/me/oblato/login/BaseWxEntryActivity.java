/*
 * Routes a WeChat auth response to the LoginManager callback by error code. Success hands over the
 * whole response, a send failure reports the code and message, and a user cancel reports a cancel.
 */
package me.oblato.login;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public abstract class BaseWxEntryActivity extends com.bilibili.socialize.share.core.ui.BaseWXEntryActivity {

    @Override
    public void onAuthCallback(SendAuth.Resp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                LoginManager.getCallback().onWeChatAuth(baseResp);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                LoginManager.getCallback().onError(baseResp.errCode, baseResp.errStr);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LoginManager.getCallback().onCancel();
                break;
            // Any other code is dropped without notifying the callback.
            default:
                break;
        }
    }

}

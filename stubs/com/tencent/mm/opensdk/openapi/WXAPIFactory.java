// Stand-in for the WeChat SDK's WXAPIFactory and the WeChat app: sign-in is approved with a code "wx.{openid}.{nonce}" (openid kept on this machine); payment answers unpaid (user cancel). Answers go to {package}.wxapi.WXEntryActivity / WXPayEntryActivity as WeChat's do.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {
    /** Only tests set this, to have payments answer paid. */
    public static boolean paid;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                // This is always true in this stub, whereas the SDK reports whether WeChat is
                // really installed on the device.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Instead of opening WeChat, the answer is built at once and started as this app's
                // own entry activity; its extra keys are this stub's own and are read back only by
                // handleIntent below.
                Intent answer = new Intent().putExtra("wx_type", req.getType()).putExtra("wx_transaction", req.transaction);
                String entry;
                if (req instanceof SendAuth.Req) {
                    String openId = localOpenId(context);
                    answer.putExtra("wx_errCode", BaseResp.ErrCode.ERR_OK)
                            .putExtra("wx_code", "wx." + openId + "." + UUID.randomUUID().toString().replace("-", ""))
                            .putExtra("wx_state", ((SendAuth.Req) req).state);
                    entry = ".wxapi.WXEntryActivity";
                } else if (req instanceof PayReq) {
                    answer.putExtra("wx_errCode", paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL)
                            .putExtra("wx_prepayId", ((PayReq) req).prepayId);
                    entry = ".wxapi.WXPayEntryActivity";
                } else {
                    return false;
                }
                answer.setClassName(context.getPackageName(), context.getPackageName() + entry);
                if (!(context instanceof Activity)) answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(answer);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp;
                int type = intent.getIntExtra("wx_type", 0);
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("wx_code");
                    auth.state = intent.getStringExtra("wx_state");
                    resp = auth;
                } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    PayResp pay = new PayResp();
                    pay.prepayId = intent.getStringExtra("wx_prepayId");
                    resp = pay;
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra("wx_errCode", BaseResp.ErrCode.ERR_COMM);
                resp.transaction = intent.getStringExtra("wx_transaction");
                handler.onResp(resp);
                return true;
            }
        };
    }

    /** This installation's WeChat user: made once, then kept in the app's preferences. */
    private static String localOpenId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("wechat_standin", Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = "o" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openid", openId).apply();
        }
        return openId;
    }
}

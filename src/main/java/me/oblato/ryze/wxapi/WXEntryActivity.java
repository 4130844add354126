/*
 * Binds the base WeChat entry activity to the fixed string returned by d().
 */
package me.oblato.ryze.wxapi;

import me.oblato.login.BaseWxEntryActivity;

public class WXEntryActivity extends BaseWxEntryActivity {

    @Override
    protected String getAppId() {
        return "YOUR_WECHAT_APP_ID";
    }
}

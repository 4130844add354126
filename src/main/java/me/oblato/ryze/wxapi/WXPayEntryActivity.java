/*
 * Receives WeChat's payment result as an activity. The SDK handler parses the intent and calls
 * onResp, which forwards only the error code over the default EventBus and closes the activity.
 */
package me.oblato.ryze.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.oblato.ryze.data.event.WeChatPayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a payment request: posted as a {@link WeChatPayEvent} for the screen that paid.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    /**
     * A reused instance gets the new result here, and setIntent keeps getIntent pointing at it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only errCode is forwarded; the other response fields are dropped.
        EventBus.getDefault().post(new WeChatPayEvent(resp.errCode));
        finish();
    }
}

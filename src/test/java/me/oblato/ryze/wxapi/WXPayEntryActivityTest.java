/*
 * Checks that WXPayEntryActivity passes each payment answer on as a WeChatPayEvent: a payment made
 * while WXAPIFactory.paid is false must give the cancel code, a second one with it true must give
 * OK.
 */
package me.oblato.ryze.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import me.oblato.ryze.data.event.WeChatPayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private final List<Integer> answers = new ArrayList<>();

    @Subscribe
    public void onPay(WeChatPayEvent event) {
        answers.add(event.errCode);
    }

    @After
    public void tearDown() {
        // paid is static, so it is reset for the next test, and this listener leaves the shared
        // default bus.
        WXAPIFactory.paid = false;
        EventBus.getDefault().unregister(this);
    }

    private void pay() {
        Application app = RuntimeEnvironment.getApplication();
        PayReq request = new PayReq();
        request.prepayId = "wxP1";
        // Sending the request starts an activity, which Robolectric only records; the entry
        // activity is built from that intent, and create() alone must post the answer.
        WXAPIFactory.createWXAPI(app, null).sendReq(request);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
    }

    @Test
    public void postsWeChatsPaymentAnswer() {
        EventBus.getDefault().register(this);
        pay();
        WXAPIFactory.paid = true;
        pay();
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, (int) answers.get(0));
        assertEquals(BaseResp.ErrCode.ERR_OK, (int) answers.get(1));
    }
}

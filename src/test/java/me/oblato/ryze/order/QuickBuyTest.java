/*
 * Walks a customer signed in as 13800000006 from the quick tab through a quick test's detail to
 * its purchase screen, pays by wallet or by WeChat, then fills and publishes the details form.
 * Each step is checked on screen and in the server's consult rows and user money. purchase() is
 * the shared start: it stores MainActivity in main and returns the purchase screen's controller so
 * tests can drive its lifecycle. A static WeChat flag is raised by one test and lowered after
 * every test. The last test also signs a master in on the same MainActivity to check the quick
 * tab's badge.
 */
package me.oblato.ryze.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.main.RegionActivity;
import me.oblato.ryze.presentation.quick_test.QuickDetailActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderCreateActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderEditFragment;
import me.oblato.ryze.wxapi.WXPayEntryActivity;

import org.junit.After;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.badgeview.QBadgeView;

/** A customer buys a quick test, then fills in the birth details and publishes the question. */
public class QuickBuyTest extends OrderSupport {
    /**
     * Set by purchase(); only detailsArePublishedOnlyWhenComplete reads it afterwards, to look at
     * the quick tab's badge once a master signs in.
     */
    private MainActivity main;

    /** the quick test's purchase screen, opened from the quick tab and its detail */
    private ActivityController<QuickOrderCreateActivity> purchase() throws Exception {
        login("13800000006");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_quick);
        tap(await(main, "今日运势闪测"));
        QuickDetailActivity detail = open(QuickDetailActivity.class);
        await(detail, "今日运势闪测");
        // The order is placed through the presenter with a null view; the started intent is caught
        // from the shadow app so the purchase screen can be built by hand and its controller
        // returned.
        detail.getPresenter().onOrderClick(null);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(QuickOrderCreateActivity.class, next[0]).setup();
    }

    private QuickOrderCreateActivity buyAndPayFromWallet() throws Exception {
        QuickOrderCreateActivity create = purchase().get();
        await(create, "确认支付").performClick(); // no payment option touched: the wallet is checked
        // Payment counts as done only once its success toast shows.
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        return create;
    }

    /**
     * Returns the newest consult, the last row the server holds; with no rows the get would throw.
     */
    private JsonObject lastConsult() {
        return server.rows("consults").get(server.rows("consults").size() - 1);
    }

    @Test
    public void walletPaysTheQuickTestAndTheDetailsFormFollows() throws Exception {
        QuickOrderCreateActivity create = buyAndPayFromWallet();
        await(create, "填写信息");
        await(create, "提交");
        // drawn again, the steps up to the current one stand out in the main colour
        View screen = create.getWindow().getDecorView();
        // The bitmap only gives the draw pass a canvas the size of the decor view; nothing is read
        // back from it.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        int done = ContextCompat.getColor(app, R.color.colorPrimary);
        assertEquals(done, await(create, "填写信息").getCurrentTextColor());
        assertNotEquals(done, await(create, "等待回复").getCurrentTextColor());
        // Status is 0 right after payment; publishing the form, as in
        // detailsArePublishedOnlyWhenComplete, moves it to 1.
        assertEquals(0, lastConsult().get("status").getAsInt());
        // The balance of user row 6 is read from the server, within 0.01 for float rounding.
        assertEquals(190.1f, row("users", 6).get("money").getAsFloat(), 0.01f);
    }

    @After
    public void unpaid() {
        // paid is static and lives across tests in one run, so lowering it after each test keeps
        // tests that never set it from starting paid.
        WXAPIFactory.paid = false;
    }

    @Test
    public void aWeChatPaymentMadeWhileTheScreenIsCoveredLeadsToTheDetailsForm() throws Exception {
        ActivityController<QuickOrderCreateActivity> screen = purchase();
        QuickOrderCreateActivity create = screen.get();
        tap(await(create, "微信支付"));
        // another app shown for a moment: the payment choice stays
        screen.pause().stop().restart().start().resume();
        assertTrue(((RadioButton) create.findViewById(R.id.rb_wechat)).isChecked());

        // Raised before confirming, so the WeChat payment that follows is handled as paid.
        WXAPIFactory.paid = true;
        await(create, "确认支付").performClick();
        Intent[] weChat = new Intent[1];
        // Polls until the started intent is the one for WXPayEntryActivity, skipping others,
        // including intents with no component.
        await(() -> (weChat[0] = shadowOf(app).getNextStartedActivity()) != null && weChat[0].getComponent() != null
                && weChat[0].getComponent().getClassName().equals(WXPayEntryActivity.class.getName()));
        // The purchase screen stays stopped while the entry activity is created from the captured
        // intent, then comes back to the front.
        screen.pause().stop();
        Robolectric.buildActivity(WXPayEntryActivity.class, weChat[0]).setup();
        screen.restart().start().resume();
        // The form's submit button showing means the payment result reached the covered screen.
        await(create, "提交");
    }

    @Test
    public void detailsArePublishedOnlyWhenComplete() throws Exception {
        QuickOrderCreateActivity create = buyAndPayFromWallet();
        await(create, "提交").performClick();
        // An empty form is refused with this toast and nothing is published.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());

        first(create.getWindow().getDecorView(), EditText.class).setText("阿月");
        // The form fragment sits in R.id.container; its picker methods are called directly with
        // null views.
        QuickOrderEditFragment form = (QuickOrderEditFragment) create.getSupportFragmentManager().findFragmentById(R.id.container);
        // 女 stays checked through the picks that follow
        create.findViewById(R.id.female).performClick();
        form.showCalendarPicker(null);
        // The calendar dialog is confirmed with its btn_ok view, the birthday dialog with the
        // system OK label.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        form.showBirthdayPicker(null);
        tap(inDialog(app.getString(android.R.string.ok)));
        form.chooseRegion(null);
        // Peeking leaves the intent queued for open() and keeps a copy to pair with the region's
        // result.
        Intent pick = shadowOf(app).peekNextStartedActivity();
        RegionActivity region = open(RegionActivity.class);
        tap(await(region, "浙江省"));
        tap(await(region, "杭州市"));
        await(region::isFinishing);
        // The region screen's result intent is handed to the form by hand, as RESULT_OK for the
        // peeked request.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(region).getResultIntent());
        await(create, "浙江省-杭州市");
        await(create, "提交").performClick();
        tap(inDialog("确认发布"));
        tap(inDialog("知道了"));
        await(create::isFinishing);
        JsonObject question = lastConsult();
        // Published, the consult has status 1, the chosen region as birthPlace and sex 1 from the
        // female choice.
        assertEquals(1, question.get("status").getAsInt());
        assertEquals("浙江省-杭州市", question.getAsJsonObject("data").get("birthPlace").getAsString());
        assertEquals(1, question.getAsJsonObject("data").get("sex").getAsInt());

        // a master signs in on this phone: the quick tab shows the new question's dot until it is opened
        login("13800000002");
        View quick = main.findViewById(R.id.navigation_quick);
        // The badge is looked for as a QBadgeView inside the tab item; opening the tab must remove
        // it.
        await(() -> first(quick, QBadgeView.class) != null);
        quick.performClick();
        await(() -> first(quick, QBadgeView.class) == null);
    }
}

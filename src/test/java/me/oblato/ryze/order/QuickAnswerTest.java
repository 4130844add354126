/*
 * Drives the quick-test answer flow end to end through Robolectric against the test server.
 * Customers signed in as 13800000006 list their quick tests, read a master's answer and reward him
 * from the wallet, and a master signed in as 13800000002 takes a question from the answer hall on
 * the quick tab and submits a reply. Each check looks both at the screen, by awaiting visible
 * texts, and at the server's rows, such as a consult's suid and reply or a user's money. fromPhone
 * signs in a second device over plain HTTP, so the tests can watch changes made by someone else
 * reach the running app.
 */
package me.oblato.ryze.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jude.router.Router;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderAnswerActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderDetailActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderListActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderMessageActivity;
import me.oblato.ryze.presentation.quick_test.QuickRewardActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** Customers' quick tests and their answers; masters' answer hall. */
public class QuickAnswerTest extends OrderSupport {

    @Test
    public void customerListsTheirQuickTests() throws Exception {
        login("13800000006");
        // The route only starts the activity; open() then yields it, and the await passes once the
        // list shows the quick test's title.
        Router.from(app).openQuickOrderList();
        await(open(QuickOrderListActivity.class), "他还爱我吗");
    }

    @Test
    public void messageListLoadsTheCustomersQuickTests() throws Exception {
        login("13800000006");
        // Built directly from a bare intent rather than through a route, so the screen gets no
        // extras and must load the list on its own.
        QuickOrderMessageActivity screen = Robolectric.buildActivity(QuickOrderMessageActivity.class,
                new Intent(app, QuickOrderMessageActivity.class)).setup().get();
        await(screen, "他还爱我吗");
    }

    @Test
    public void customerReadsTheMastersAnswerAndRewardsHimFromTheWallet() throws Exception {
        login("13800000006");
        // The await text is the answer stored for consult 2, so it passing shows the detail was
        // fetched from the server.
        Router.from(app).openQuickOrderDetail(true, 2);
        QuickOrderDetailActivity detail = open(QuickOrderDetailActivity.class);
        await(detail, "从你选的数字看，这段感情需要多沟通，两人仍有缘分，近一个月宜主动表达。");
        detail.findViewById(R.id.reward).performClick();
        // no payment option touched: the wallet pays the first amount
        tap(await(open(QuickRewardActivity.class), "打赏"));
        await(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the balance afterwards is checked, read straight from user row 6 on the server;
        // 0.01 absorbs float rounding.
        assertEquals(198f, row("users", 6).get("money").getAsFloat(), 0.01f);
    }

    /** 玄机子's answer hall on the quick tab, with 小明's question in it */
    private MainActivity answerHall() throws Exception {
        login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_quick);
        await(main, "最近总是失眠");
        return main;
    }

    @Test
    public void masterTakesAQuestionFromTheAnswerHallAndAnswersIt() throws Exception {
        MainActivity main = answerHall();
        // Taking a question has two steps: the hall's button opens the answer screen, then that
        // screen's own button and a confirm dialog claim it.
        await(main, "去解答").performClick();
        QuickOrderAnswerActivity answer = open(QuickOrderAnswerActivity.class);
        await(answer, "我来解答").performClick();
        tap(inDialog("确认接单"));
        // The submit button only appears once taking succeeds, so awaiting it also waits for the
        // claim to reach the server before suid is read.
        TextView submit = await(answer, "提交");
        assertEquals(2, row("consults", 1).get("suid").getAsInt());
        String reply = "从八字看你近来思虑过重，心火偏旺，所以夜里难以入睡。睡前一小时放下手机，少喝茶与咖啡，白天多晒太阳走动，月底前会慢慢好转。";
        first(answer.getWindow().getDecorView(), EditText.class).setText(reply);
        submit.performClick();
        // The screen finishes only after a successful submit, so the stored reply is compared only
        // once it has been saved.
        await(answer::isFinishing);
        assertEquals(reply, row("consults", 1).get("reply").getAsString());
    }

    @Test
    public void theTakenQuestionStaysOpenForTheAnswerAfterThePhotoPickerCoveredTheScreen() throws Exception {
        MainActivity main = answerHall();
        await(main, "去解答").performClick();
        // A one-element array lets the polling lambda hand the intent out, because locals a lambda
        // captures must be effectively final.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Built by hand from the captured intent so the test keeps the ActivityController and can
        // drive the lifecycle below.
        ActivityController<QuickOrderAnswerActivity> screen = Robolectric.buildActivity(QuickOrderAnswerActivity.class, next[0]).setup();
        QuickOrderAnswerActivity answer = screen.get();
        await(answer, "我来解答").performClick();
        tap(inDialog("确认接单"));
        await(answer, "提交");
        // Pausing and stopping, then restarting and resuming, mimics coming back from a covering
        // screen; the test then checks the taken question can still be submitted.
        screen.pause().stop().restart().start().resume();
        String reply = "你最近工作压力大，睡前脑子停不下来。试着固定作息，晚饭后散步半小时，睡前泡脚听些轻音乐，两周左右睡眠会明显改善，不必过于担心。";
        first(answer.getWindow().getDecorView(), EditText.class).setText(reply);
        await(answer, "提交").performClick();
        await(answer::isFinishing);
        assertEquals(reply, row("consults", 1).get("reply").getAsString());
    }

    /** a request from another phone, signed in there as {@code tel} */
    private void fromPhone(String tel, String path, Request.Builder request) throws Exception {
        // A fresh client with no link to the app's own session, so the calls below act as a
        // separate device.
        OkHttpClient http = new OkHttpClient();
        // Asking the server to send a code first gives server.smsCode a code to return in the next
        // call.
        http.newCall(new Request.Builder().url(server.baseUrl() + "account/VerifySms")
                .post(new FormBody.Builder().add("tel", tel).add("type", "0").build()).build()).execute().close();
        String token;
        // try-with-resources closes this response after its body is read; the other calls read no
        // body and close at once.
        try (Response signedIn = http.newCall(new Request.Builder().url(server.baseUrl() + "account/token")
                .post(new FormBody.Builder().add("tel", tel).add("code", server.smsCode(tel)).build()).build()).execute()) {
            token = new JsonParser().parse(signedIn.body().string()).getAsJsonObject().get("token").getAsString();
        }
        // The caller's builder supplies the method and body; only the address and the token header
        // are added here.
        http.newCall(request.url(server.baseUrl() + path).header("token", token).build()).execute().close();
    }

    @Test
    public void aQuestionAnotherMasterTakesLeavesTheHall() throws Exception {
        MainActivity main = answerHall();
        // 星语 takes it on her phone, through the server
        fromPhone("13800000003", "shance/owner/1", new Request.Builder().put(RequestBody.create(null, new byte[0])));
        assertEquals(3, row("consults", 1).get("suid").getAsInt());
        // The hall drops the question while the test does nothing to refresh it, so the change has
        // to arrive from the server.
        await(() -> find(main.getWindow().getDecorView(), "最近总是失眠") == null);
    }

    @Test
    public void theAnswerNotifiesTheAskerAndShowsInTheirMessages() throws Exception {
        // Built before any login, so no user of this app is connected when the answer is sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 玄机子 takes 小明's question and answers it on his phone while 小明 is not connected
        fromPhone("13800000002", "shance/owner/1", new Request.Builder().put(RequestBody.create(null, new byte[0])));
        fromPhone("13800000002", "shance/analyze/1", new Request.Builder().post(new FormBody.Builder().add("content", "睡前少看手机").build()));
        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification must appear, and its content intent has to open the quick order
        // list.
        await(() -> notices.size() == 1);
        assertEquals(QuickOrderListActivity.class.getName(),
                shadowOf(notices.getAllNotifications().get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // Once the asker signs in, the message tab must list the reply text sent earlier.
        login("13800000001");
        main.findViewById(R.id.navigation_message).performClick();
        await(main, "睡前少看手机");
    }
}

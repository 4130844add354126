package me.oblato.ryze.order;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.shadows.ShadowToast;

/** Customers' quick tests and their answers; masters' answer hall. */
public class QuickAnswerTest extends OrderSupport {

    @Test
    public void customerListsTheirQuickTests() throws Exception {
        login("13800000006");
        Router.from(app).openQuickOrderList();
        await(open(QuickOrderListActivity.class), "他还爱我吗");
    }

    @Test
    public void messageListLoadsTheCustomersQuickTests() throws Exception {
        login("13800000006");
        QuickOrderMessageActivity screen = Robolectric.buildActivity(QuickOrderMessageActivity.class,
                new Intent(app, QuickOrderMessageActivity.class)).setup().get();
        await(screen, "他还爱我吗");
    }

    @Test
    public void customerReadsTheMastersAnswerAndRewardsHimFromTheWallet() throws Exception {
        login("13800000006");
        Router.from(app).openQuickOrderDetail(true, 2);
        QuickOrderDetailActivity detail = open(QuickOrderDetailActivity.class);
        await(detail, "从你选的数字看，这段感情需要多沟通，两人仍有缘分，近一个月宜主动表达。");
        detail.findViewById(R.id.reward).performClick();
        // no payment option touched: the wallet pays the first amount
        tap(await(open(QuickRewardActivity.class), "打赏"));
        await(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));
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
        await(main, "去解答").performClick();
        QuickOrderAnswerActivity answer = open(QuickOrderAnswerActivity.class);
        await(answer, "我来解答").performClick();
        tap(inDialog("确认接单"));
        TextView submit = await(answer, "提交");
        assertEquals(2, row("consults", 1).get("suid").getAsInt());
        String reply = "从八字看你近来思虑过重，心火偏旺，所以夜里难以入睡。睡前一小时放下手机，少喝茶与咖啡，白天多晒太阳走动，月底前会慢慢好转。";
        first(answer.getWindow().getDecorView(), EditText.class).setText(reply);
        submit.performClick();
        await(answer::isFinishing);
        assertEquals(reply, row("consults", 1).get("reply").getAsString());
    }

    @Test
    public void aQuestionAnotherMasterTakesLeavesTheHall() throws Exception {
        MainActivity main = answerHall();
        // 星语 takes it on her phone, through the server
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(server.baseUrl() + "account/VerifySms")
                .post(new FormBody.Builder().add("tel", "13800000003").add("type", "0").build()).build()).execute().close();
        String token;
        try (Response signedIn = http.newCall(new Request.Builder().url(server.baseUrl() + "account/token")
                .post(new FormBody.Builder().add("tel", "13800000003").add("code", server.smsCode("13800000003")).build()).build()).execute()) {
            token = new JsonParser().parse(signedIn.body().string()).getAsJsonObject().get("token").getAsString();
        }
        http.newCall(new Request.Builder().url(server.baseUrl() + "shance/owner/1").header("token", token)
                .put(RequestBody.create(null, new byte[0])).build()).execute().close();
        assertEquals(3, row("consults", 1).get("suid").getAsInt());
        await(() -> find(main.getWindow().getDecorView(), "最近总是失眠") == null);
    }
}

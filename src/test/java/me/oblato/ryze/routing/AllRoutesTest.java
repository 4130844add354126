/*
 * Runs one Robolectric case for each row of routes(): every row names a presentation activity, the
 * account to sign in as, and the navigator call that opens it. Each case starts its own stub
 * server, signs in unless the account is null, builds a host FragmentActivity and lets
 * RoutingSupport.open start the screen. It then asserts the window has content, the activity is
 * not finishing, no RxJava error reached the global handler, and the load-failure text is absent.
 * The error handler and the server are reset after each case.
 */
package me.oblato.ryze.routing;

import static me.oblato.ryze.routing.RoutingSupport.model;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.jude.router.ActivityRegistry;
import com.jude.router2.ActivityNavigator;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import me.oblato.ryze.data.model.ApplyResult;
import me.oblato.ryze.data.model.CircleDetailInfo;
import me.oblato.ryze.data.model.MasterApply;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.data.model.ServiceItem;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.model.StringList;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.data.model.UserSkill;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Every activity of the router's registry opens from its route, with the extras the app's callers pass, as the user
 * the screen is meant for (signed in through the app's AccountManager); the navigator starts the activity its method
 * names, and the screen comes up, binds and talks to the replacement server without a crash.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AllRoutesTest {
    /**
     * Accounts by phone number; each row picks the role its screen serves.
     */
    static final String USER = "13800000001";
    static final String MASTER = "13800000002";
    static final String CLIENT = "13800000006";
    /**
     * null makes the test skip signing in.
     */
    static final String SIGNED_OUT = null;
    /**
     * A JSON array holding one image address, used as a List for ImageViewActivity and as the pic
     * field of a circle detail.
     */
    static final String IMAGE = "[\"http://127.0.0.1/cover.png\"]";
    /**
     * JSON fixtures passed to model() with a target class to build the objects some routes take as
     * extras.
     */
    static final String SKILL = "{\"id\":1,\"name\":\"婚恋情感\",\"type\":1,\"price\":[50,100,200],"
            + "\"level\":[\"初级\",\"中级\",\"高级\"],\"label\":[\"八字\"],\"discount\":[100,90,80]}";
    static final String USER_SKILL = "{\"id\":1,\"userId\":2,\"nickname\":\"玄机子\",\"skill\":1,"
            + "\"skillName\":\"婚恋情感\",\"price\":50,\"discount\":100}";
    static final String QUICK = "{\"id\":24,\"name\":\"今日运势闪测\",\"type\":1,\"saleType\":1,\"price\":9.9}";

    private final Class<? extends Activity> screen;
    private final String tel;
    private final Consumer<ActivityNavigator> route;
    /**
     * Assigned in the test method, not the constructor, and shut down in tearDown.
     */
    private StubServer server;

    /**
     * name is not stored; the runner uses it only to label the case.
     */
    public AllRoutesTest(String name, Class<? extends Activity> screen, String tel, Consumer<ActivityNavigator> route) {
        this.screen = screen;
        this.tel = tel;
        this.route = route;
    }

    /**
     * Returns the parameters in constructor order, resolving the activity class from the registry
     * by its full name under the presentation package.
     */
    private static Object[] row(String activity, String tel, Consumer<ActivityNavigator> route) {
        return new Object[] {activity, new ActivityRegistry().findActivityClass("me.oblato.ryze.presentation." + activity),
                tel, route};
    }

    /**
     * "{0}" names each case after its activity string.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> routes() {
        // Rows with a null route leave it to RoutingSupport.open to start the screen.
        return Arrays.asList(
                row("quick_test.QuickOrderAnswerActivity", MASTER, n -> n.openQuickOrderAnswer(1,
                        model(ApplyResult.class, "{\"id\":2,\"name\":\"他还爱我吗\",\"price\":19.9,\"status\":3}"))),
                row("quick_test.QuickRewardActivity", USER, n -> n.openQuickReward(2, "玄机子", "http://127.0.0.1/a.png")),
                row("quick_test.QuickOrderListActivity", USER, ActivityNavigator::openQuickOrderList),
                row("quick_test.QuickOrderMessageActivity", USER, null),
                row("quick_test.QuickCommentActivity", USER, n -> n.openQuickComment(25)),
                row("quick_test.QuickOrderCreateActivity", USER,
                        n -> n.openQuickOrderCreate(model(ServiceDetail.class, QUICK), null, false)),
                row("quick_test.QuickDetailActivity", USER, n -> n.openQuickDetail(-1, model(ServiceDetail.class, QUICK))),
                row("quick_test.QuickClassifyListActivity", USER, n -> n.openQuickClassifyList(0)),
                row("quick_test.QuickOrderDetailActivity", USER, n -> n.openQuickOrderDetail(true, 1)),
                row("quick_test.QuickSubjectListActivity", USER,
                        n -> n.openQuickSubjectList(model(ServiceItem.class, "{\"id\":1,\"name\":\"热门闪测\"}"))),
                row("main.MainActivity", USER, ActivityNavigator::openMain),
                row("main.GuideActivity", SIGNED_OUT, null),
                row("main.WebActivity", USER, n -> n.openWeb("用户协议", "http://127.0.0.1/service/index.html")),
                row("calendar.CalendarActivity", USER, n -> n.openCalendar(2026, 12, 18, 0)),
                row("circle.CircleUserListActivity", USER, n -> n.openCircleUserList(2)),
                row("circle.CirclePublishActivity", USER,
                        n -> n.openCirclePublish(new StringList(new ArrayList<>()))),
                row("circle.CircleDetailActivity", USER, n -> n.openCircleDetail(model(CircleDetailInfo.class,
                        "{\"id\":1,\"userId\":2,\"nickname\":\"玄机子\",\"content\":\"今日宜静心\",\"pic\":" + IMAGE + "}"), 0)),
                row("user.UserCollectActivity", USER, ActivityNavigator::openUserCollect),
                row("user.UserReportActivity", USER, n -> n.openUserReport(2)),
                row("user.MasterApplyNextActivity", USER, n -> n.openMasterApplyNext(model(MasterApply.class,
                        "{\"realname\":\"小明\",\"tel\":\"13800000001\",\"idCard\":\"110101199001010000\"}"))),
                row("user.ShareUserActivity", MASTER, n -> n.openShareUser(model(UserDetail.class,
                        "{\"id\":2,\"nickname\":\"玄机子\",\"album\":[]}"))),
                row("user.MasterApplyActivity", USER, ActivityNavigator::openMasterApply),
                row("user.LoginActivity", SIGNED_OUT, ActivityNavigator::openLogin),
                row("user.UserMasterManagerActivity", MASTER, ActivityNavigator::openUserMasterManager),
                row("user.CodeVerifyActivity", SIGNED_OUT, n -> n.openCodeVerify(USER)),
                row("user.UserShareContentActivity", MASTER, ActivityNavigator::openUserShareContent),
                row("user.BindTelActivity", USER, ActivityNavigator::openBindTel),
                row("user.UserDetailActivity", USER, n -> n.openUserDetail(2)),
                row("user.UserDetailEditActivity", MASTER, ActivityNavigator::openUserDetailEdit),
                row("user.UserInfoEditActivity", USER, ActivityNavigator::openUserInfoEdit),
                row("user.MasterRefuseActivity", USER, ActivityNavigator::openMasterRefuse),
                row("user.UserMineActivity", USER, ActivityNavigator::openUserMine),
                row("skill.SkillSettingActivity", MASTER, ActivityNavigator::openSkillSetting),
                row("skill.SkillCoverExampleActivity", MASTER, null),
                row("skill.SkillAuditingActivity", MASTER, n -> n.openSkillAuditing(new SkillDetail(0, "大师认证", ""))),
                row("skill.SkillListActivity", MASTER, n -> n.openSkillList(model(SkillDetail.class, SKILL))),
                row("skill.SkillDetailActivity", USER, n -> n.openSkillDetail(1)),
                row("skill.SkillRefuseActivity", MASTER, n -> n.openSkillRefuse(model(SkillDetail.class, SKILL))),
                row("skill.SkillApplyActivity", MASTER, n -> n.openSkillApply(model(SkillDetail.class, SKILL))),
                row("skill.SkillClassifyActivity", MASTER, n -> n.openSkillClassify(101)),
                row("other.HelpActivity", USER, n -> n.openHelp("http://127.0.0.1/help/index.html")),
                row("other.ImageViewActivity", USER, n -> n.openImageView(model(List.class, IMAGE), 0)),
                row("other.AboutActivity", USER, ActivityNavigator::openAbout),
                row("order.OrderDetailActivity", CLIENT, n -> n.openOrderDetail(1, true)),
                row("order.OrderRefuseActivity", MASTER, n -> n.openOrderRefuse(1, 1)),
                row("order.OrderActivity", USER, ActivityNavigator::openOrder),
                row("order.OrderCreateActivity", USER, n -> n.openOrderCreate(null, model(UserSkill.class, USER_SKILL))),
                row("order.OrderEvaluateActivity", CLIENT, n -> n.openOrderEvaluate(model(UserProfile.class,
                        "{\"id\":2,\"nickname\":\"玄机子\"}"), 1, 1)),
                row("order.OrderRefundActivity", CLIENT, n -> n.openOrderRefund(1, 2)),
                row("order.OrderListActivity", MASTER, n -> n.openOrderList(233)),
                row("order.OrderPayActivity", USER, n -> n.openOrderPay(model(UserSkill.class, USER_SKILL), 1, 1)),
                row("account.WithdrawActivity", MASTER, ActivityNavigator::openWithdraw),
                row("account.WalletActivity", USER, ActivityNavigator::openWallet),
                row("account.MoneyHistoryActivity", USER, n -> n.openMoneyHistory(false)));
    }

    /**
     * A new list for each test instance, so errors never carry over from one row's case to the
     * next.
     */
    private final List<Throwable> errors = new ArrayList<>();

    @After
    public void tearDown() {
        // Reset so this case's error handler does not outlive it.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    @Test
    public void opensFromItsRoute() throws Exception {
        // in place of the app's handler, which shows a refused request as a toast: here any stream error is a fault
        RxJavaPlugins.setErrorHandler(e -> {
            e.printStackTrace();
            errors.add(e);
        });
        server = RoutingSupport.startServer();
        if (tel != null) {
            // Signing in comes after the server starts and before the screen opens, so the screen
            // sees the account from its first request.
            RoutingSupport.login(server, tel);
        }
        FragmentActivity host = RoutingSupport.host();
        Activity activity = RoutingSupport.open(host, screen, route);
        assertNotNull(activity.getWindow().getDecorView().findViewById(android.R.id.content));
        assertFalse(activity.isFinishing());
        // Comparing with an empty list makes a failure print every collected error.
        assertEquals(new ArrayList<>(), errors);
        // A screen that shows its load-failure text fails the case even when no error reached the
        // handler.
        assertFalse(RoutingSupport.shows(activity.getWindow().getDecorView(), "加载失败，点击重试"));
    }
}

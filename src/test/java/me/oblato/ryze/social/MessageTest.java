/*
 * Runs chat flows end to end against the stub server, with several accounts taking turns on one
 * phone. Each test signs in, waits for the IM connection, opens chats through RongIM, then
 * switches user to see the other side. Each text() call is also an assertion: it polls until a
 * shown view has exactly that text and fails after 500 rounds. Screens built by opened() are
 * closed before each switch of user and again after each test.
 */
package me.oblato.ryze.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.nio.charset.StandardCharsets;

import me.oblato.ryze.R;
import me.oblato.ryze.data.OrderRepository;
import me.oblato.ryze.data.module.ApiModule;
import me.oblato.ryze.data.module.AppModule;
import me.oblato.ryze.data.module.GsonModule;
import me.oblato.ryze.data.module.SettingsModule;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.message.ChatActivity;
import me.oblato.ryze.presentation.order.OrderCreateActivity;
import me.oblato.ryze.presentation.order.OrderDetailActivity;
import me.oblato.ryze.presentation.other.HelpActivity;
import me.oblato.ryze.presentation.user.LoginActivity;
import me.oblato.ryze.rong.SystemMessage;

import org.junit.After;
import org.junit.Test;

import q.rorbin.badgeview.QBadgeView;
import org.robolectric.shadows.ShadowDialog;

public class MessageTest extends SocialSupport {

    /**
     * JUnit runs this before the superclass's stopServer, so every chat screen is destroyed while
     * the stub server still answers.
     */
    @After
    public void closeChats() {
        closeScreens();
    }

    /** signs in, and the app's chat connects the account */
    private MainActivity connected(String tel) throws Exception {
        signIn(tel);
        MainActivity main = main();
        // signIn only waits for the account calls to return, not for the IM session that chats and
        // the conversation list need, so this polls until the client reports CONNECTED.
        await(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return main;
    }

    private ChatActivity chat(String targetId, String title) throws Exception {
        // Under Robolectric this only records the started intent; opened() resolves that intent to
        // ChatActivity and builds the screen.
        RongIM.getInstance().startPrivateChat(app, targetId, title);
        return opened(ChatActivity.class);
    }

    /** the message tab's row of a conversation, tapped: its chat */
    private ChatActivity openConversation(MainActivity main, String row) throws Exception {
        main.findViewById(R.id.navigation_message).performClick();
        // Assumes the row's text view sits directly in the list item, so its parent is the item
        // and the item's parent is the ListView; performItemClick then runs the list's item
        // listener as a tap would.
        View item = (View) text(main, row).getParent();
        ListView list = (ListView) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
        return opened(ChatActivity.class);
    }

    @Test
    public void aMessageReachesTheOtherUsersListAndChat() throws Exception {
        MainActivity main = connected("13800000001");
        ChatActivity ask = chat("3", "星语");
        input(ask.getWindow().getDecorView()).setText("价格多少？");
        text(ask, "发送").performClick();
        text(ask, "价格多少？");
        // Closed before switching, so the open chat does not keep reading this conversation for
        // the next account.
        closeScreens();

        switchUser(main, "13800000003");
        ViewGroup tab = main.findViewById(R.id.navigation_message);
        // The tab's badge must appear before any screen is opened, from the incoming message
        // alone.
        await(() -> badge(tab));
        ChatActivity chat = openConversation(main, "小明 (1)");
        text(chat, "小明");
        text(chat, "价格多少？");
        input(chat.getWindow().getDecorView()).setText("一次五十元");
        text(chat, "发送").performClick();
        text(chat, "一次五十元");
        text(chat, "未读");
        text(main, "小明");
        // Checked once, with no polling: the badge must already be gone after the conversation was
        // opened.
        assertFalse(badge(tab));
    }

    @Test
    public void theSendersCopyReadsReadOnceTheOtherUserHasReadIt() throws Exception {
        MainActivity main = connected("13800000001");
        ChatActivity ask = chat("3", "星语");
        input(ask.getWindow().getDecorView()).setText("在吗？");
        text(ask, "发送").performClick();
        text(ask, "未读");
        closeScreens();
        switchUser(main, "13800000003");
        // Opening the conversation as the receiver is what must turn the sender's label to read.
        openConversation(main, "小明 (1)");
        closeScreens();
        switchUser(main, "13800000001");
        text(openConversation(main, "星语"), "已读");
    }

    /**
     * True only when the tab's last child is a visible QBadgeView; a tab with no badge added ends
     * in one of its own views, which gives false.
     */
    private static boolean badge(ViewGroup tab) {
        View badge = tab.getChildAt(tab.getChildCount() - 1);
        return badge instanceof QBadgeView && badge.getVisibility() == View.VISIBLE;
    }

    @Test
    public void ordersFromTheChatsOrderCard() throws Exception {
        connected("13800000001");
        ChatActivity chat = chat("2", "玄机子");
        ((View) text(chat, "婚恋情感").getParent()).performClick();
        opened(OrderCreateActivity.class);
    }

    @Test
    public void customerServiceAnswersTheFaq() throws Exception {
        connected("13800000001");
        ChatActivity chat = chat("4", "在线客服");
        shadowOf(chat).clickMenuItem(R.id.menu_answer);
        dialogText("您好，请选择您遇到的问题");
        // Each tap acts on the newest dialog: the order tag must bring up the order answer, the
        // money tag the help screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tag_order).performClick();
        dialogText(app.getString(R.string.answer_order));
        ShadowDialog.getLatestDialog().findViewById(R.id.tag_money).performClick();
        opened(HelpActivity.class);
    }

    @Test
    public void anOrderAndItsAcceptanceReachTheOtherSidesMessageTab() throws Exception {
        MainActivity main = connected("13800000001");
        AppModule module = new AppModule(app);
        OrderRepository orders = new OrderRepository(SettingsModule.create(module, ApiModule.create(module), GsonModule.create(module)).get());
        // The order is made through the repository, not the UI; the second argument is one hour
        // from now in seconds, and value() waits for the first emitted order info.
        int id = value(orders.getOrderInfo(1, System.currentTimeMillis() / 1000 + 3600, 1, "想问事业")).getOrderId();
        // Paying completes without a value, so toSingleDefault turns completion into true for
        // value() to wait on.
        value(orders.loadOrderCharges(id, 0).toSingleDefault(true).toObservable());

        switchUser(main, "13800000002");
        ChatActivity master = openConversation(main, "小明 (2)");
        text(master, "待接单");
        ((View) text(master, "订单已支付,你有一个待接订单").getParent()).performClick();
        OrderDetailActivity detail = opened(OrderDetailActivity.class);
        text(detail, "接单").performClick();
        text(detail, "待服务");
        closeScreens();

        switchUser(main, "13800000001");
        ChatActivity customer = openConversation(main, "玄机子 (1)");
        text(customer, "待服务");
        text(customer, "对方已接单,等待或联系对方服务");
    }

    @Test
    public void showsSystemNotices() throws Exception {
        MainActivity main = connected("13800000006");
        // Inserts the notice straight into the local IM store as an incoming system message, with
        // no server round trip.
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM, "1", "1", new SystemMessage(
                "{\"type\":1,\"content\":\"平台将于今晚维护\"}".getBytes(StandardCharsets.UTF_8)));
        // a body that is no notice shows empty, in the list and beside the others
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM, "1", "1", new SystemMessage(
                "[\"维护\"]".getBytes(StandardCharsets.UTF_8)));
        main.findViewById(R.id.navigation_message).performClick();
        text(main, "小明 (2)");
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.SYSTEM, "1", "系统消息");
        ChatActivity notices = opened(ChatActivity.class);
        text(notices, "平台将于今晚维护");
        // The system conversation must show no send button, checked once after its notice
        // appeared.
        assertFalse(shows(notices, "发送"));
    }

    @Test
    public void chatWithoutAnAccountGoesToSignIn() throws Exception {
        // With no IM session, opening a chat must lead to sign-in and finish the chat screen.
        RongIMClient.getInstance().logout();
        ChatActivity chat = chat("2", "玄机子");
        opened(LoginActivity.class);
        assertTrue(chat.isFinishing());
    }
}

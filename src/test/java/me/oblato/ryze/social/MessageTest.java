package me.oblato.ryze.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.nio.charset.StandardCharsets;
import java.util.List;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.message.ChatActivity;
import me.oblato.ryze.presentation.order.OrderCreateActivity;
import me.oblato.ryze.presentation.order.OrderDetailActivity;
import me.oblato.ryze.presentation.other.HelpActivity;
import me.oblato.ryze.presentation.user.LoginActivity;
import me.oblato.ryze.rong.OrderMessage;
import me.oblato.ryze.rong.SystemMessage;

import org.junit.After;
import org.junit.Test;

import q.rorbin.badgeview.QBadgeView;
import org.robolectric.shadows.ShadowDialog;

public class MessageTest extends SocialSupport {

    @After
    public void closeChats() {
        closeScreens();
    }

    /** signs in, and the app's chat connects the account */
    private MainActivity connected(String tel) throws Exception {
        signIn(tel);
        MainActivity main = main();
        await(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return main;
    }

    private ChatActivity chat(String targetId, String title) throws Exception {
        RongIM.getInstance().startPrivateChat(app, targetId, title);
        return opened(ChatActivity.class);
    }

    @Test
    public void readsAConversationFromTheMessageTabAndReplies() throws Exception {
        MainActivity main = connected("13800000001");
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "3", "3",
                TextMessage.obtain("你好，看看塔罗吗"));
        ViewGroup tab = main.findViewById(R.id.navigation_message);
        await(() -> badge(tab));
        tab.performClick();
        View row = (View) text(main, "星语 (1)").getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);

        ChatActivity chat = opened(ChatActivity.class);
        text(chat, "星语");
        text(chat, "你好，看看塔罗吗");
        input(chat.getWindow().getDecorView()).setText("好的，请问价格");
        text(chat, "发送").performClick();
        text(chat, "好的，请问价格");
        text(chat, "未读");
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "3");
        assertEquals(Message.MessageDirection.SEND, sent.get(sent.size() - 1).getMessageDirection());
        text(main, "星语");
        assertFalse(badge(tab));
    }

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
        ShadowDialog.getLatestDialog().findViewById(R.id.tag_order).performClick();
        dialogText(app.getString(R.string.answer_order));
        ShadowDialog.getLatestDialog().findViewById(R.id.tag_money).performClick();
        opened(HelpActivity.class);
    }

    @Test
    public void showsOrderAndSystemNotices() throws Exception {
        connected("13800000006");
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "2", "2", new OrderMessage(
                "{\"id\":1,\"status\":1,\"primaryItem\":{\"imageUrl\":\"\"}}".getBytes(StandardCharsets.UTF_8)));
        ChatActivity chat = chat("2", "玄机子");
        text(chat, "待接单");
        ((View) text(chat, "下单成功，请联系或等待接单").getParent()).performClick();
        opened(OrderDetailActivity.class);

        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM, "1", "1", new SystemMessage(
                "{\"type\":1,\"content\":\"平台将于今晚维护\"}".getBytes(StandardCharsets.UTF_8)));
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.SYSTEM, "1", "系统消息");
        ChatActivity notices = opened(ChatActivity.class);
        text(notices, "平台将于今晚维护");
        assertFalse(shows(notices, "发送"));
    }

    @Test
    public void chatWithoutAnAccountGoesToSignIn() throws Exception {
        RongIMClient.getInstance().logout();
        ChatActivity chat = chat("2", "玄机子");
        opened(LoginActivity.class);
        assertTrue(chat.isFinishing());
    }
}

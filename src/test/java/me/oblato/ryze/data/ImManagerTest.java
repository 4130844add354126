/*
 * Checks that the IM manager follows account sign-in and sign-out on the chat client, reports
 * unread counts to subscribers and starts chat screens. The manager is built with a supplier of
 * the account manager. The test then signs in and polls the client's current user id, because
 * connecting happens asynchronously.
 */
package me.oblato.ryze.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.reactivex.disposables.Disposable;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import me.oblato.ryze.data.module.NetworkModule;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ImManagerTest extends LocalServerTest {

    @Test
    public void followsTheAccountCountsUnreadAndStartsChats() throws InterruptedException {
        ImManager im = NetworkModule.create(app, context, api, () -> accounts, gson).get();
        String id = String.valueOf(signIn("13800000001").getUserId());
        // Polls at most 500 times at 10 ms, about five seconds; if the ids never match, the
        // assertions below fail.
        for (int i = 0; i < 500 && !id.equals(RongIMClient.getInstance().getCurrentUserId()); i++) {
            Thread.sleep(10);
        }
        String me = RongIMClient.getInstance().getCurrentUserId();
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        // The client resolves user info for the signed-in account as 小明 and for user 2 as 玄机子.
        assertEquals("小明", RongIM.getInstance().getUserInfo(me).getName());
        assertEquals("玄机子", RongIM.getInstance().getUserInfo("2").getName());

        List<Integer> counts = new ArrayList<>();
        // Before disposal the subscriber receives two counts, the second being 1 after the first
        // incoming message; the message sent after dispose adds none.
        Disposable unread = im.subscribeUnreadCount(counts::add);
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "2", "2",
                TextMessage.obtain("你好"));
        unread.dispose();
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "2", "2",
                TextMessage.obtain("在吗"));
        assertEquals(2, counts.size());
        assertEquals(1, (int) counts.get(1));

        im.startChat(RuntimeEnvironment.getApplication(), "2", "玄机子");
        // startChat launches an activity whose data URI carries targetId 2.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("2", chat.getData().getQueryParameter("targetId"));

        accounts.logout();
        // After logout the client has no current user id.
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }
}

/*
 * Drives the emoji plug-in through the app's own screens. Before each test the emoji SDK is
 * started and a user signs in, and after each test the opened screens are closed. One test opens
 * the online-service chat from the main screen, opens the emoji panel and sends a sticker, then
 * checks the filed message and its JSON extra. Another inserts an incoming sticker message and
 * follows a tap on it to the preview screen. A third checks that a recommended package gets a tab
 * in a later chat and that its download button installs it.
 */
package com.ixdetec.bqmmplugin.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ixdetec.bqmmplugin.BqmmTestSupport;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store.EmojiDetail;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMMessageText;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiGridView;

import java.io.File;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.message.ChatActivity;
import me.oblato.ryze.social.SocialSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The emoji plug-in in the app's chat screen: signed in, with the module the app registers where it starts the IM kit. */
public class BQMMExtensionModuleTest extends SocialSupport {

    /**
     * Starts the SDK before signing in, so the sign-in already runs with the emoji module started.
     */
    @Before
    public void signInWithTheEmojiSdkStarted() throws Exception {
        BqmmTestSupport.start();
        signIn("13800000001");
    }

    @After
    public void closeChats() {
        closeScreens();
    }

    @Test
    public void onlineServiceChatHasATabPerInstalledPackageAndATappedStickerIsSentAndShown() throws Exception {
        // Only one package is installed, which is why the panel below must show exactly one tab.
        BqmmTestSupport.install("bq-cat");
        MainActivity main = main();
        ((BottomNavigationViewEx) main.findViewById(R.id.navigation)).setCurrentItem(4);
        // The one-slot array lets the lambda hand out the view it found, because a lambda can only
        // write through an effectively final reference.
        View[] onlineService = new View[1];
        // The entry is taken as child 14 of view_anchor's parent. The wait lasts until that view
        // has a click listener, so the click below is not lost on an unwired view.
        await(() -> main.findViewById(R.id.view_anchor) != null
                && (onlineService[0] = ((ViewGroup) main.findViewById(R.id.view_anchor).getParent()).getChildAt(14)).hasOnClickListeners());
        onlineService[0].performClick();
        // Waits for the chat activity, then returns its conversation fragment only once the IM
        // client reports CONNECTED.
        ConversationFragment chat = connected(opened(ChatActivity.class));
        RongExtension bar = BqmmTestSupport.find(chat.getView(), RongExtension.class);
        // The input row is the bar's first child, and the view right after the text field is
        // clicked as the emoji toggle, so reordering that row breaks this lookup.
        ViewGroup inputRow = (ViewGroup) bar.getChildAt(0);
        inputRow.getChildAt(inputRow.indexOfChild(bar.getInputEditText()) + 1).performClick();
        // Child 3 of the bar holds the panel, and that panel's second child is the tab strip.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) bar.getChildAt(3)).getChildAt(1);
        assertEquals(1, tabs.getChildCount());

        // Waits until a grid exists and its adapter gives a non-negative id for item 0.
        BqmmTestSupport.await("the stickers", () -> BqmmTestSupport.find(bar, EmojiGridView.class) != null
                && BqmmTestSupport.find(bar, EmojiGridView.class).getAdapter().getItemId(0) >= 0);
        EmojiGridView grid = BqmmTestSupport.find(bar, EmojiGridView.class);
        ListAdapter stickers = grid.getAdapter();
        assertEquals(4, stickers.getCount());
        // Clicks position 0, whose code is then expected to be cat_hi in the message extra.
        grid.performItemClick(grid.getChildAt(0), 0, stickers.getItemId(0));

        // the IM stand-in files a message it sent in the sender's conversation with the target (online service: "4")
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "4");
        // Exactly one message must be filed, and it must already be SENT. Its extra is JSON with a
        // facetype type and msg_data rows, and the first cell of the first row is the sticker
        // code.
        assertEquals(1, sent.size());
        assertEquals(Message.SentStatus.SENT, sent.get(0).getSentStatus());
        EmojiMessage message = (EmojiMessage) sent.get(0).getContent();
        assertEquals("[你好]", message.getBqmmContent());
        JSONObject extra = new JSONObject(message.getBqmmExtra());
        assertEquals("facetype", extra.getString("txt_msgType"));
        assertEquals("cat_hi", extra.getJSONArray("msg_data").getJSONArray(0).getString(0));
        // The sent sticker must also render in the conversation as a BQMMMessageText.
        BqmmTestSupport.await("the sent sticker in the chat", () -> BqmmTestSupport.find(chat.getView(), BQMMMessageText.class) != null);
    }

    @Test
    public void receivedEmojiMessageIsFetchedAndShownAndOpensItsPreview() throws Exception {
        // The extra is itself a JSON string inside the JSON, so its quotes are escaped twice. Its
        // single msg_data row pairs dog_ok with a second cell.
        String wire = "{\"content\":\"[好的]\",\"extra\":\"{\\\"txt_msgType\\\":\\\"facetype\\\",\\\"msg_data\\\":[[\\\"dog_ok\\\",\\\"2\\\"]]}\"}";
        ConversationFragment chat = openChat("3");
        // Inserted as incoming from user 3 into the already open chat with 3, so the screen has to
        // fetch and draw the sticker itself.
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "3", "3",
                new EmojiMessage(wire.getBytes("UTF-8")));

        // The click is retried inside the wait, and the loop ends only once a started activity is
        // queued, so a tap on a not-yet-ready sticker just repeats.
        BqmmTestSupport.await("the sticker to load and take a tap", () -> {
            BQMMMessageText sticker = BqmmTestSupport.find(chat.getView(), BQMMMessageText.class);
            return sticker != null && sticker.performClick() && shadowOf(chat.getActivity()).peekNextStartedActivity() != null;
        });
        // Unlike the peek in the loop, this call consumes the queued intent.
        Intent preview = shadowOf(chat.getActivity()).getNextStartedActivity();
        assertEquals(EmojiDetail.class.getName(), preview.getComponent().getClassName());
        assertEquals("dog_ok", preview.getStringExtra("Emoji_Detail_Code"));
        // The sticker image found through the package store by its code must be a non-empty file
        // on disk.
        assertTrue(new File(PackageStore.getInstance().findEmojisByCode("dog_ok").get(0).getPathofImage()).length() > 0);

        // Mixes a text segment and an emoji segment; the summary must equal the content text
        // unchanged.
        EmojiMessage mixed = new EmojiMessage("hi [smile]", "{\"txt_msgType\":\"emojitype\",\"msg_data\":[[\"hi \",\"0\"],[\"smile\",\"1\"]]}");
        assertEquals("hi [smile]", RongIM.getInstance().getContentSummary(mixed).toString());
    }

    @Test
    public void recommendTabAppearsInTheNextChatAndDownloadsItsPackage() throws Exception {
        // The first chat is only a way to wait until the recommended packages are known and bq-cat
        // is among the showing package ids.
        openChat("4");
        BqmmTestSupport.await("the recommended and preloaded packages", () -> DownloadStatusStore.getInstance().getRecommendPackages() != null
                && DownloadStatusStore.getInstance().getShowingEmojiPackageIds().contains("bq-cat"));
        // Tabs are counted in a second chat, opened after that data arrived: one for the showing
        // package plus one for the recommendation.
        RongExtension bar = BqmmTestSupport.find(openChat("5").getView(), RongExtension.class);
        ViewGroup inputRow = (ViewGroup) bar.getChildAt(0);
        inputRow.getChildAt(inputRow.indexOfChild(bar.getInputEditText()) + 1).performClick();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) bar.getChildAt(3)).getChildAt(1);
        assertEquals(2, tabs.getChildCount());

        BqmmTestSupport.await("the recommended package", () -> BqmmTestSupport.text(bar, "汪汪好心情") != null);
        // Clicks a DownloadButton that passes the isShown filter.
        BqmmTestSupport.find(bar, DownloadButton.class, View::isShown).performClick();
        // Waits until bq-dog is among the installed package ids.
        BqmmTestSupport.await("the download", () -> BqmmTestSupport.installedGuids().contains("bq-dog"));
        // nothing left to recommend: its tab gives way to the package's own
        assertEquals(2, tabs.getChildCount());
    }

    /** The app's chat with a user, opened as the app opens it, once its IM connection is up. */
    private ConversationFragment openChat(String targetId) throws Exception {
        // Starts the private chat with an empty title, the way the app opens a chat, then returns
        // the fragment once the connection is up.
        RongIM.getInstance().startPrivateChat(app, targetId, "");
        return connected(opened(ChatActivity.class));
    }

    /**
     * The cast assumes the fragment with id conversation is a ConversationFragment. It is read
     * only after the connection status is CONNECTED.
     */
    private static ConversationFragment connected(ChatActivity chat) throws Exception {
        await(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return (ConversationFragment) chat.getSupportFragmentManager().findFragmentById(R.id.conversation);
    }
}

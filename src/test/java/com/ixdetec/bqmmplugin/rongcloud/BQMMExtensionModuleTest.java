package com.ixdetec.bqmmplugin.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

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
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BQMMExtensionModuleTest {

    private StubServer server;

    @After
    public void stop() {
        RongExtensionManager.getInstance().unregisterExtensionModule(BQMMExtensionModule.getInstance());
        server.shutdown();
    }

    @Test
    public void chatBarHasATabPerInstalledPackageAndATappedStickerIsSentAndShown() throws Exception {
        server = BqmmTestSupport.serve();
        BqmmTestSupport.install("bq-cat");
        ConversationFragment chat = openChat("2");
        RongExtension bar = BqmmTestSupport.find(chat.getView(), RongExtension.class);
        ViewGroup inputRow = (ViewGroup) bar.getChildAt(0);
        inputRow.getChildAt(inputRow.indexOfChild(bar.getInputEditText()) + 1).performClick();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) bar.getChildAt(2)).getChildAt(1);
        assertEquals(1, tabs.getChildCount());

        BqmmTestSupport.await("the stickers", () -> BqmmTestSupport.find(bar, EmojiGridView.class) != null
                && BqmmTestSupport.find(bar, EmojiGridView.class).getAdapter().getItemId(0) >= 0);
        EmojiGridView grid = BqmmTestSupport.find(bar, EmojiGridView.class);
        ListAdapter stickers = grid.getAdapter();
        assertEquals(4, stickers.getCount());
        grid.performItemClick(grid.getChildAt(0), 0, stickers.getItemId(0));

        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "2");
        assertEquals(1, sent.size());
        EmojiMessage message = (EmojiMessage) sent.get(0).getContent();
        assertEquals("[你好]", message.getBqmmContent());
        JSONObject extra = new JSONObject(message.getBqmmExtra());
        assertEquals("facetype", extra.getString("txt_msgType"));
        assertEquals("cat_hi", extra.getJSONArray("msg_data").getJSONArray(0).getString(0));
        BqmmTestSupport.await("the sent sticker in the chat", () -> BqmmTestSupport.find(chat.getView(), BQMMMessageText.class) != null);
    }

    @Test
    public void receivedEmojiMessageIsFetchedAndShownAndOpensItsPreview() throws Exception {
        server = BqmmTestSupport.serve();
        String wire = "{\"content\":\"[好的]\",\"extra\":\"{\\\"txt_msgType\\\":\\\"facetype\\\",\\\"msg_data\\\":[[\\\"dog_ok\\\",\\\"2\\\"]]}\"}";
        ConversationFragment chat = openChat("3");
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "3", "3",
                new EmojiMessage(wire.getBytes("UTF-8")));

        BqmmTestSupport.await("the sticker to load and take a tap", () -> {
            BQMMMessageText sticker = BqmmTestSupport.find(chat.getView(), BQMMMessageText.class);
            return sticker != null && sticker.performClick() && shadowOf(chat.getActivity()).peekNextStartedActivity() != null;
        });
        Intent preview = shadowOf(chat.getActivity()).getNextStartedActivity();
        assertEquals(EmojiDetail.class.getName(), preview.getComponent().getClassName());
        assertEquals("dog_ok", preview.getStringExtra("Emoji_Detail_Code"));
        assertTrue(new File(PackageStore.getInstance().findEmojisByCode("dog_ok").get(0).getPathofImage()).length() > 0);

        EmojiMessage mixed = new EmojiMessage("hi [smile]", "{\"txt_msgType\":\"emojitype\",\"msg_data\":[[\"hi \",\"0\"],[\"smile\",\"1\"]]}");
        assertEquals("hi [smile]", RongIM.getInstance().getContentSummary(mixed).toString());
    }

    @Test
    public void recommendTabAppearsInTheNextChatAndDownloadsItsPackage() throws Exception {
        server = BqmmTestSupport.serve();
        openChat("4");
        BqmmTestSupport.await("the recommended packages", () -> DownloadStatusStore.getInstance().getRecommendPackages() != null);
        RongExtension bar = BqmmTestSupport.find(openChat("5").getView(), RongExtension.class);
        ViewGroup inputRow = (ViewGroup) bar.getChildAt(0);
        inputRow.getChildAt(inputRow.indexOfChild(bar.getInputEditText()) + 1).performClick();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) bar.getChildAt(2)).getChildAt(1);
        assertEquals(2, tabs.getChildCount());

        BqmmTestSupport.await("the recommended package", () -> BqmmTestSupport.text(bar, "汪汪好心情") != null);
        BqmmTestSupport.find(bar, DownloadButton.class, View::isShown).performClick();
        BqmmTestSupport.await("the download", () -> BqmmTestSupport.installedGuids().contains("bq-dog"));
        // nothing left to recommend: its tab gives way to the package's own
        assertEquals(2, tabs.getChildCount());
    }

    /** A chat, with the module registered as the app's start registers it. */
    private static ConversationFragment openChat(String targetId) {
        RongExtensionManager.getInstance().registerExtensionModule(BQMMExtensionModule.getInstance());
        RongIM.init(RuntimeEnvironment.getApplication(), "");
        RongIM.connect("1", null);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ConversationFragment chat = new ConversationFragment();
        chat.setUri(Uri.parse("rong://me.oblato.ryze/conversation/private?targetId=" + targetId));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        return chat;
    }
}

// Stand-in for RongCloud IMKit's ConversationFragment: one conversation's messages in a list built in code, the input extension below; sends go to the in-memory store.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;
import java.util.Locale;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/**
 * Reloads the whole message list from RongIMClient.getMessages on every store change and clears
 * the unread state each time, with no paging of older history as IMKit's fragment has when the
 * user pulls down.
 */
public class ConversationFragment extends Fragment implements IExtensionClickListener {
    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageListAdapter adapter;
    private RongExtension extension;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || conversationType == null) return;
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
            adapter.setMessages(RongIMClient.getInstance().getMessages(conversationType, targetId));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout header = new FrameLayout(context);
        header.setId(R.id.header_container);
        root.addView(header, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ListView list = new ListView(context);
        list.setDivider(null);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = onResolveAdapter(context);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(context, null);
        extension.setId(R.id.rc_extension);
        extension.setExtensionClickListener(this);
        root.addView(extension, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (conversationType != null) extension.setConversation(conversationType, targetId);
        RongIMClient.getInstance().addChangeListener(refresh);
        refresh.run();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIMClient.getInstance().removeChangeListener(refresh);
        extension.onDestroy();
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    /** Takes rong://{package}/conversation/{type}?targetId=.. */
    public void setUri(Uri uri) {
        targetId = uri.getQueryParameter("targetId");
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        if (extension != null) extension.setConversation(conversationType, targetId);
        refresh.run();
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    private void send(MessageContent content) {
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, content), null, null, null);
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        send(TextMessage.obtain(text));
    }

    public void onImageResult(List<Uri> selectedMedias, boolean origin) {
        if (selectedMedias == null) return;
        for (Uri uri : selectedMedias) send(ImageMessage.obtain(uri, origin));
    }

    @Override
    public void onEditTextClick(EditText editText) {
    }

    @Override
    public void onEmoticonToggleClick(View emoticonToggle, ViewGroup extensionBoard) {
    }

    @Override
    public void onExtensionCollapsed() {
    }

    /** True when back closed the emoticon board. */
    public boolean onBackPressed() {
        return extension != null && extension.collapseBoard();
    }
}

// Stand-in for RongCloud IMKit's ConversationListFragment: the current user's conversations of the types its URI names, in a list built in code.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Lists conversations as plain two-line rows, the name with its unread count above the latest
 * message's summary, reloaded on every store change, instead of IMKit's own rows with portraits
 * and times.
 */
public class ConversationListFragment extends Fragment {
    private Conversation.ConversationType[] types = new Conversation.ConversationType[0];
    private ArrayAdapter<Conversation> adapter;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (adapter == null) return;
            adapter.clear();
            adapter.addAll(RongIMClient.getInstance().getConversationList(types));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<Conversation>(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Conversation conversation = getItem(position);
                String title = RongIM.getInstance().getDisplayName(conversation.getTargetId());
                int unread = conversation.getUnreadMessageCount();
                ((TextView) view.findViewById(android.R.id.text1)).setText(unread > 0 ? title + " (" + unread + ")" : title);
                ((TextView) view.findViewById(android.R.id.text2)).setText(
                        RongIM.getInstance().getContentSummary(conversation.getLatestMessage().getContent()));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Conversation conversation = adapter.getItem(position);
            RongIM.getInstance().startConversation(getContext(), conversation.getConversationType(), conversation.getTargetId(),
                    RongIM.getInstance().getDisplayName(conversation.getTargetId()));
        });
        RongIMClient.getInstance().addChangeListener(refresh);
        refresh.run();
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIMClient.getInstance().removeChangeListener(refresh);
    }

    /** Takes rong://{package}/conversationlist?{type name}=..&..: each type named is listed. */
    public void setUri(Uri uri) {
        List<Conversation.ConversationType> named = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            // Only whether a type is named counts; its value is ignored, whereas IMKit shows a
            // type whose value is true as one aggregated entry.
            if (uri.getQueryParameter(type.getName()) != null) named.add(type);
        }
        types = named.toArray(new Conversation.ConversationType[0]);
        refresh.run();
    }
}

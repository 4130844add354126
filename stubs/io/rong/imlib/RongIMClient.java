// Stand-in for RongCloud IMLib's RongIMClient: connects on this machine only and keeps each user's conversations in memory.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener statusListener;
    private String currentUserId;
    // key "user/type/target"; the last key is the most recent conversation
    private final LinkedHashMap<String, List<Message>> messages = new LinkedHashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final List<Runnable> listeners = new ArrayList<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Any non-empty token connects; the user id is the token's part before the first ':' (the whole token without one). */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) callback.onTokenIncorrect();
            return;
        }
        int colon = token.indexOf(':');
        String userId = colon > 0 ? token.substring(0, colon) : token;
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = userId;
        }
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(userId);
        INSTANCE.changed();
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.statusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        synchronized (this) {
            currentUserId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        changed();
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        this.status = status;
        if (statusListener != null) statusListener.onChanged(status);
    }

    /** Typing status goes to the other side, and there is none on this machine. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }

    public Message sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        boolean connected = status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(connected ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        add(message, getCurrentUserId());
        if (callback != null) {
            if (connected) callback.onSuccess(message);
            else callback.onError(message);
        }
        return message;
    }

    /** A message from the other side of a conversation arrives. */
    public Message insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        add(message, senderUserId);
        return message;
    }

    private void add(Message message, String senderUserId) {
        message.setSenderUserId(senderUserId);
        message.setSentTime(System.currentTimeMillis());
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? MessageTag.ISCOUNTED : tag.flag();
        synchronized (this) {
            String key = key(message.getConversationType(), message.getTargetId());
            if ((flag & MessageTag.ISPERSISTED) != 0) {
                List<Message> list = messages.remove(key);
                if (list == null) list = new ArrayList<>();
                list.add(message);
                messages.put(key, list);
            }
            if ((flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED
                    && message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                Integer count = unread.get(key);
                unread.put(key, count == null ? 1 : count + 1);
            }
        }
        changed();
    }

    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** The current user's conversations of the given types, most recent first. */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        for (Map.Entry<String, List<Message>> entry : messages.entrySet()) {
            Message latest = entry.getValue().get(entry.getValue().size() - 1);
            if (entry.getKey().startsWith(currentUserId + "/") && Arrays.asList(types).contains(latest.getConversationType())) {
                Integer count = unread.get(entry.getKey());
                result.add(0, new Conversation(latest.getConversationType(), latest.getTargetId(), latest, count == null ? 0 : count));
            }
        }
        return result;
    }

    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int total = 0;
        for (Conversation conversation : getConversationList(types)) {
            total += conversation.getUnreadMessageCount();
        }
        return total;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Integer count;
        synchronized (this) {
            count = unread.remove(key(type, targetId));
        }
        if (count != null && count > 0) changed();
    }

    private String key(Conversation.ConversationType type, String targetId) {
        return currentUserId + "/" + type.getName() + "/" + targetId;
    }

    /** Runs the listener on the main thread after each change of the messages, unread counts or connection. */
    public synchronized void addChangeListener(Runnable listener) {
        listeners.add(listener);
    }

    public synchronized void removeChangeListener(Runnable listener) {
        listeners.remove(listener);
    }

    private void changed() {
        List<Runnable> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        boolean main = Looper.myLooper() == Looper.getMainLooper();
        Handler handler = main ? null : new Handler(Looper.getMainLooper());
        for (Runnable listener : copy) {
            if (main) listener.run();
            else handler.post(listener);
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, DISCONNECTED }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onTokenIncorrect();
    }
}

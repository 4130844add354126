// Stand-in for RongCloud IMLib's RongIMClient: connects on this machine only and keeps each user's conversations in memory.
package io.rong.imlib;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.push.notification.PushMessageReceiver;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener statusListener;
    private OnReceiveMessageListener receiveListener;
    private String currentUserId;
    // key "user/type/target"; the last key is the most recent conversation
    private final LinkedHashMap<String, List<Message>> messages = new LinkedHashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    // messages received while their user was not connected here, handed on when the user connects
    private final Map<String, List<Message>> offline = new HashMap<>();
    // object name -> message type, for messages that come in encoded
    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private final List<Runnable> listeners = new ArrayList<>();
    // the app the push service hands the messages for users who are not connected to
    private Context context;

    private RongIMClient() {
        types.put("RC:CmdMsg", CommandMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        synchronized (INSTANCE) {
            INSTANCE.types.put(type.getAnnotation(MessageTag.class).value(), type);
        }
    }

    /** Any non-empty token connects; the user id is the token's part before the first ':' (the whole token without one). */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) callback.onTokenIncorrect();
            return;
        }
        String userId = userId(token);
        List<Message> waiting;
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = userId;
            waiting = INSTANCE.offline.remove(userId);
        }
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(userId);
        INSTANCE.changed();
        for (int i = 0; waiting != null && i < waiting.size(); i++) {
            INSTANCE.receive(userId, waiting.get(i), null);
        }
    }

    private static String userId(String token) {
        int colon = token.indexOf(':');
        return colon > 0 ? token.substring(0, colon) : token;
    }

    /** Another client (a second device) connects with the token: the user's connection here is taken over. */
    public static void connectFromAnotherClient(String token) {
        if (userId(token).equals(INSTANCE.getCurrentUserId())
                && INSTANCE.status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            INSTANCE.changed();
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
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
        String sender = getCurrentUserId();
        add(message, sender, sender, null);
        if (connected && message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            deliver(sender, message.getTargetId(), message.getConversationType(), message.getContent(), null);
        }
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
        add(message, getCurrentUserId(), senderUserId, null);
        return message;
    }

    /**
     * The IM server's publish, which the app's server calls (on this machine, the replacement server): a message
     * of a registered type, given by its object name and JSON content, goes from one user to another.
     */
    public static void publish(String fromUserId, String toUserId, Conversation.ConversationType type, String objectName, String content) {
        publish(fromUserId, toUserId, type, objectName, content, null);
    }

    /** As above, with the push data that the push for a user who is not connected carries. */
    public static void publish(String fromUserId, String toUserId, Conversation.ConversationType type, String objectName, String content, String pushData) {
        Class<? extends MessageContent> messageType;
        synchronized (INSTANCE) {
            messageType = INSTANCE.types.get(objectName);
        }
        if (messageType == null) return; // a type that no client here registered can't be read
        try {
            INSTANCE.deliver(fromUserId, toUserId, type, messageType.getConstructor(byte[].class)
                    .newInstance((Object) content.getBytes(StandardCharsets.UTF_8)), pushData);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(objectName, e);
        }
    }

    /** The IM server starts empty: every user's conversations and waiting messages go, and the app pushes went to (a new replacement server calls this). */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.messages.clear();
            INSTANCE.unread.clear();
            INSTANCE.offline.clear();
            INSTANCE.context = null;
        }
    }

    /** files a message from one user in the other's conversation with the sender */
    private void deliver(String fromUserId, String toUserId, Conversation.ConversationType type, MessageContent content, String pushData) {
        Message message = Message.obtain(fromUserId, type, content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        add(message, toUserId, fromUserId, pushData);
    }

    private void add(Message message, String owner, String senderUserId, String pushData) {
        message.setSenderUserId(senderUserId);
        message.setSentTime(System.currentTimeMillis());
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? MessageTag.ISCOUNTED : tag.flag();
        synchronized (this) {
            String key = key(owner, message.getConversationType(), message.getTargetId());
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
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) receive(owner, message, pushData);
    }

    /**
     * hands a received message to the listener while its user is connected here, else keeps it until the user connects
     * and, as the push service does, broadcasts it to the app's push receiver (the extras PushMessageReceiver reads)
     */
    private void receive(String owner, Message message, String pushData) {
        Context app;
        synchronized (this) {
            if (owner.equals(currentUserId) && status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                app = null;
            } else {
                List<Message> waiting = offline.get(owner);
                if (waiting == null) offline.put(owner, waiting = new ArrayList<>());
                waiting.add(message);
                if (context == null) return;
                app = context;
            }
        }
        if (app == null) {
            post(() -> {
                if (receiveListener != null) receiveListener.onReceived(message, 0);
            });
        } else {
            Intent push = new Intent(PushMessageReceiver.ACTION_ARRIVED).setPackage(app.getPackageName())
                    .putExtra("conversationType", message.getConversationType().name()).putExtra("objectName", message.getObjectName())
                    .putExtra("senderId", message.getSenderUserId()).putExtra("pushData", pushData);
            post(() -> app.sendBroadcast(push));
        }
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

    /** The current user has read the conversation: its unread count goes, and the other side's copies of its messages read as read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Integer count;
        boolean receipts = false;
        synchronized (this) {
            count = unread.remove(key(type, targetId));
            List<Message> sent = messages.get(key(targetId, type, currentUserId));
            for (int i = 0; sent != null && i < sent.size(); i++) {
                if (sent.get(i).getSentStatus() == Message.SentStatus.SENT) {
                    sent.get(i).setSentStatus(Message.SentStatus.READ);
                    receipts = true;
                }
            }
        }
        if (count != null && count > 0 || receipts) changed();
    }

    private String key(Conversation.ConversationType type, String targetId) {
        return key(currentUserId, type, targetId);
    }

    private static String key(String owner, Conversation.ConversationType type, String targetId) {
        return owner + "/" + type.getName() + "/" + targetId;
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
        for (Runnable listener : copy) {
            post(listener);
        }
    }

    private static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onTokenIncorrect();
    }
}

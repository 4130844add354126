package me.oblato.ryze.data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rongcloud.BQMMExtensionModule;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;

import java.io.IOException;

import me.oblato.ryze.data.event.OrderAcceptedEvent;
import me.oblato.ryze.data.event.UserChangeEvent;
import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.OrderBrief;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.data.remote.ApiService;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.ServerSettings;
import me.oblato.ryze.rong.OrderMessage;
import me.oblato.ryze.rong.OrderMessageProvider;
import me.oblato.ryze.rong.SystemMessage;
import me.oblato.ryze.rong.SystemMessageProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * The chat: sets up the IM kit with the app's message types and user names, follows the signed-in
 * account (connects on sign-in, logs out on sign-out), starts chats and counts unread messages.
 */
public class ImManager {
    private final ApiService api;
    private final AccountManager accountManager;

    public ImManager(Context context, ApiService api, AccountManager accountManager) {
        this.api = api;
        this.accountManager = accountManager;
        // the emoji plug-in: its message type, item provider and emoticon tabs (registered before init, which starts the modules)
        BQMM.getInstance().initConfig(context, ServerSettings.emojiAppId, ServerSettings.emojiAppSecret);
        RongExtensionManager.getInstance().registerExtensionModule(BQMMExtensionModule.getInstance());
        RongIM.init(context, "");
        RongIM.registerMessageType(OrderMessage.class);
        RongIM.registerMessageType(SystemMessage.class);
        RongIM.registerMessageTemplate(new OrderMessageProvider());
        RongIM.registerMessageTemplate(new SystemMessageProvider());
        RongIM.setUserInfoProvider(this::loadUserInfo, true);
        RongIMClient.setConnectionStatusListener(status -> {
            if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                EventBus.getDefault().post(new OrderAcceptedEvent());
            }
        });
        RongIMClient.setOnReceiveMessageListener(this::onReceived);
        accountManager.getAccountSubject()
                .map(account -> accountManager.isValidAccount(account) && account.getToken() != null ? account.getToken() : "")
                .distinctUntilChanged()
                .subscribe(token -> {
                    if (token.isEmpty()) {
                        logout2();
                    } else {
                        connect(token);
                    }
                });
    }

    private UserInfo loadUserInfo(String userId) {
        try {
            UserProfile user = api.getRelationBrief(userId).execute().body();
            return user == null ? null : new UserInfo(userId, user.getNickname(),
                    TextUtils.isEmpty(user.getAvatar()) ? null : Uri.parse(user.getAvatar()));
        } catch (IOException e) {
            return null;
        }
    }

    /** a command message (RC:CmdMsg, left to the app) named "order" carries an OrderBrief, such as a newly published quick test */
    private boolean onReceived(Message message, int left) {
        if (message.getContent() instanceof CommandMessage && "order".equals(((CommandMessage) message.getContent()).getName())) {
            EventBus.getDefault().post(new com.google.gson.Gson().fromJson(((CommandMessage) message.getContent()).getData(), OrderBrief.class));
            return true;
        }
        return false;
    }

    /** connects the signed-in user, whose session token is given, to the chat */
    public void connect(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        api.getRongToken()
                .compose(MainScheduler.get())
                .subscribe(imToken -> RongIM.connect(imToken.getToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        AccountInfo account = accountManager.getAccount();
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, account.getNickname(),
                                TextUtils.isEmpty(account.getAvatar()) ? null : Uri.parse(account.getAvatar())));
                        EventBus.getDefault().post(new UserChangeEvent());
                    }

                    @Override
                    public void onTokenIncorrect() {
                    }
                }), error -> {
                });
    }

    public void logout2() {
        RongIM.getInstance().logout();
    }

    public void startChat(Context context, String userId, String title) {
        RongIM.getInstance().startPrivateChat(context, userId, title);
    }

    /** the unread count of all conversations, now and on each change, until disposed */
    public Disposable subscribeUnreadCount(Consumer<Integer> consumer) {
        return Observable.<Integer>create(emitter -> {
            IUnReadMessageObserver observer = emitter::onNext;
            RongIM.getInstance().addUnReadMessageCountChangedObserver(observer, Conversation.ConversationType.PRIVATE,
                    Conversation.ConversationType.SYSTEM, Conversation.ConversationType.CUSTOMER_SERVICE);
            emitter.setCancellable(() -> RongIM.getInstance().removeUnReadMessageCountChangedObserver(observer));
        }).subscribe(consumer);
    }
}

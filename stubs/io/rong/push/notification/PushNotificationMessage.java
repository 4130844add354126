// Stand-in for RongCloud Push's PushNotificationMessage: what a push carries.
package io.rong.push.notification;

import io.rong.push.RongPushClient;

public class PushNotificationMessage {
    private final RongPushClient.ConversationType conversationType;
    private final String objectName;
    private final String senderId;
    private final String pushData;

    public PushNotificationMessage(RongPushClient.ConversationType conversationType, String objectName, String senderId, String pushData) {
        this.conversationType = conversationType;
        this.objectName = objectName;
        this.senderId = senderId;
        this.pushData = pushData;
    }

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getPushData() {
        return pushData;
    }
}

// Stand-in for RongCloud Push's PushMessageReceiver: turns a push broadcast (extras conversationType, objectName, senderId, pushData) into a PushNotificationMessage.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.RongPushClient;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage(
                RongPushClient.ConversationType.valueOf(intent.getStringExtra("conversationType")),
                intent.getStringExtra("objectName"), intent.getStringExtra("senderId"), intent.getStringExtra("pushData"));
        // Callback results are ignored here; RongCloud Push shows its own notification or handles
        // the click when they return false.
        if (ACTION_CLICKED.equals(intent.getAction())) onNotificationMessageClicked(context, message);
        else onNotificationMessageArrived(context, message);
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}

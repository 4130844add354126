/*
 * Rong push receiver that turns one kind of system push into a local notification.
 * onNotificationMessageArrived looks only at SYSTEM conversation pushes: command messages are
 * absorbed, and "ryze:system" pushes from sender "5" whose JSON push data parses to type 12 go to
 * handleOrderMessage, which posts a PugNotification opening QuickOrderListActivity. It returns
 * true for those two cases and false for every other push, and onNotificationMessageClicked always
 * returns false.
 */
package me.oblato.ryze.rong;

import br.com.goncalves.pugnotification.notification.PugNotification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.PushData;
import me.oblato.ryze.presentation.quick_test.QuickOrderListActivity;

public class RongReceiver extends PushMessageReceiver {

    private void handleOrderMessage(Context context) {
        Intent intent = new Intent(context, QuickOrderListActivity.class);

        // The request code is fixed, so each call refers to the same PendingIntent, and
        // FLAG_UPDATE_CURRENT updates that one in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 10086,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The notification is built and posted in one chain; autoCancel removes it once tapped.
        PugNotification.with(context).load().ticker("新闪测回复")
                .title(R.string.app_name)
                .message("您有新的闪测回复")
                .smallIcon(R.drawable.notification_small_icon)
                .largeIcon(R.mipmap.ic_launcher)
                .click(pendingIntent)
                .priority(1)
                .autoCancel(true)
                .vibrate(new long[]{1, 300, 200, 300}) //震动
                .lights(0xff00ff00, 600, 700)
                .flags(1)
                .simple()
                .build();

    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        if (pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.SYSTEM) {
            String objectName = pushNotificationMessage.getObjectName();
            // Returns true without posting anything.
            if (objectName.equals("RC:CmdMsg")) {//透传消息
                return true;
            } else if (objectName.equals("ryze:system") && pushNotificationMessage.getSenderId().equals("5")) {
                // Empty or missing push data skips parsing and ends in false.
                if (!TextUtils.isEmpty(pushNotificationMessage.getPushData())) {
                    Gson gson = new Gson();
                    PushData pushData;
                    try {
                        pushData = gson.fromJson(pushNotificationMessage.getPushData(), PushData.class);
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON is treated like a non-matching type and also ends in
                        // false.
                        pushData = null;
                    }
                    // type 12: reply to a quick test order
                    if (pushData != null && pushData.getType() == 12) {
                        handleOrderMessage(context);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}

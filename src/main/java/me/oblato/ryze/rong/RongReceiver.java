package me.oblato.ryze.rong;

import a.a.a.a.a.c_2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.PushData;
import me.oblato.ryze.presentation.quick_test.QuickOrderListItemPresenter;

public class RongReceiver extends PushMessageReceiver {

    private void handleOrderMessage(Context context) {
        Intent intent = new Intent(context, QuickOrderListItemPresenter.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 10086,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        c_2.a(context).a().b("新闪测回复")
                .a(R.string.app_name)
                .a("您有新的闪测回复")
                .b(R.drawable.notification_small_icon)
                .c(R.mipmap.ic_launcher)
                .a(pendingIntent)
                .d(1)
                .a(true)
                .a(new long[]{1, 300, 200, 300}) //震动
                .a(0xff00ff00, 600, 700)
                .e(1)
                .a()
                .a();

    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        if (pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.SYSTEM) {
            String objectName = pushNotificationMessage.getObjectName();
            if (objectName.equals("RC:CmdMsg")) {//透传消息
                return true;
            } else if (objectName.equals("ryze:system") && pushNotificationMessage.getSenderId().equals("5")) {
                if (!TextUtils.isEmpty(pushNotificationMessage.getPushData())) {
                    Gson gson = new Gson();
                    PushData pushData = gson.fromJson(pushNotificationMessage.getPushData(), PushData.class);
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

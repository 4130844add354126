/*
 * Sends simulated system pushes to the app's push receiver and checks which of them post a
 * notification, and checks which loader Glide picks for an image URL. The push helper idles the
 * main looper after each broadcast, so the receiver has run before the test looks at the
 * NotificationManager. The notifying case also checks the notification's text, vibration pattern,
 * channel lights and the screen its tap opens. The other cases each change one part of that push
 * and expect nothing to be posted.
 */
package me.oblato.ryze.shell;

import static me.oblato.ryze.shell.ShellSupport.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;

import io.rong.push.notification.PushMessageReceiver;

import me.oblato.ryze.presentation.quick_test.QuickOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import win.himike.qiniu.loader.QiniuUrlLoader;

/** What the system starts: the push receiver, and the image modules Glide loads. */
@RunWith(RobolectricTestRunner.class)
public class SystemEntryTest {

    private static void push(String objectName, String senderId, String pushData) {
        // Setting the package makes the broadcast explicit, so it reaches this app's receivers;
        // the conversation type is always SYSTEM here.
        app().sendBroadcast(new Intent(PushMessageReceiver.ACTION_ARRIVED).setPackage(app().getPackageName())
                .putExtra("conversationType", "SYSTEM").putExtra("objectName", objectName)
                .putExtra("senderId", senderId).putExtra("pushData", pushData));
        // Broadcasts are queued on the main looper, so without this idle the receiver would not
        // yet have run when the caller checks notifications.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aQuickTestReplyPushNotifiesAndOpensTheQuickOrders() {
        push("ryze:system", "5", "{\"type\":12,\"content\":\"回复\"}");
        // get(0) throws if nothing was posted, which fails the test before any field is read.
        Notification notice = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("您有新的闪测回复", shadowOf(notice).getContentText().toString());
        assertEquals("新闪测回复", notice.tickerText.toString());
        // An Android vibrate pattern alternates off and on times: wait 1 ms, vibrate 300 ms, pause
        // 200 ms, vibrate 300 ms.
        assertArrayEquals(new long[]{1, 300, 200, 300}, notice.vibrate);
        // Lights are read from the notification's channel, looked up by the channel id the
        // notification carries.
        assertTrue(notifications().getNotificationChannel(notice.getChannelId()).shouldShowLights());
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(QuickOrderListActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void otherPushesPostNothing() {
        // Each push differs from the notifying one in one field: object name, sender id "6", type
        // 11, and an empty payload.
        push("RC:CmdMsg", "5", "{\"type\":12}");
        push("ryze:system", "6", "{\"type\":12}");
        push("ryze:system", "5", "{\"type\":11}");
        push("ryze:system", "5", "");
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void imageUrlsGoThroughTheQiniuLoader() {
        // getModelLoaders only lists the loaders that accept the string; no request is made. Index
        // 0 means the Qiniu loader is tried first.
        assertTrue(Glide.get(app()).getRegistry().getModelLoaders("http://127.0.0.1/files/a.png").get(0)
                instanceof QiniuUrlLoader);
    }
}

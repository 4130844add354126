// Stand-in for PugNotification: builds a notification with NotificationCompat and posts it.
package br.com.goncalves.pugnotification.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.Arrays;

public class PugNotification {
    private static final String CHANNEL = "pugnotification";
    private final Context context;

    private PugNotification(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PugNotification with(Context context) {
        return new PugNotification(context);
    }

    public Load load() {
        return new Load();
    }

    public class Load {
        private final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL);
        private String title = "", message = "";
        private int flags;
        private long[] vibrate;
        private int[] lights;

        public Load ticker(String ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public Load title(int titleRes) {
            return title(context.getString(titleRes));
        }

        public Load title(String title) {
            this.title = title;
            builder.setContentTitle(title);
            return this;
        }

        public Load message(String message) {
            this.message = message;
            builder.setContentText(message);
            return this;
        }

        public Load smallIcon(int iconRes) {
            builder.setSmallIcon(iconRes);
            return this;
        }

        public Load largeIcon(int iconRes) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes));
            return this;
        }

        public Load click(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Load priority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Load flags(int flags) {
            this.flags = flags;
            return this;
        }

        public Load autoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Load ongoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Load vibrate(long[] pattern) {
            vibrate = pattern;
            builder.setVibrate(pattern);
            return this;
        }

        public Load lights(int color, int onMs, int offMs) {
            lights = new int[]{color, onMs, offMs};
            builder.setLights(color, onMs, offMs);
            return this;
        }

        public Simple simple() {
            return new Simple();
        }

        public class Simple {
            // One notification per title and message: posting the same again replaces it.
            public void build() {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= 26) {
                    // a channel's alerts are fixed once it is made: one channel for each vibration and lights asked
                    String id = CHANNEL + (vibrate == null ? "" : ".vibrate" + Arrays.toString(vibrate))
                            + (lights == null ? "" : ".lights" + Arrays.toString(lights));
                    NotificationChannel channel = new NotificationChannel(id, context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT);
                    channel.enableVibration(vibrate != null);
                    channel.setVibrationPattern(vibrate);
                    channel.enableLights(lights != null);
                    if (lights != null) channel.setLightColor(lights[0]);
                    manager.createNotificationChannel(channel);
                    builder.setChannelId(id);
                }
                Notification notification = builder.build();
                // NotificationCompat drops the notification's own vibration and lights once a channel is set
                if (vibrate != null) notification.vibrate = vibrate;
                if (lights != null) {
                    notification.ledARGB = lights[0];
                    notification.ledOnMS = lights[1];
                    notification.ledOffMS = lights[2];
                    notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                }
                notification.flags |= flags;
                manager.notify((title + message).hashCode(), notification);
            }
        }
    }
}

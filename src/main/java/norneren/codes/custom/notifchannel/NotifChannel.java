/*
 * Registers a notification channel and binds a notification builder to it, using values the
 * constructor stores; construct an instance before calling the static method.
 */
package norneren.codes.custom.notifchannel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/* Custom notification channel
* */
public class NotifChannel {

    /**
     * Static, so all instances share one channel configuration.
     */
    private static String idChannel;
    private static String nameChannel;
    private static int priority;

    /**
     * Each new instance overwrites the values that any later channel creation uses.
     */
    public NotifChannel(String idChannel, String nameChannel, int priority) {
        NotifChannel.idChannel = idChannel;
        NotifChannel.nameChannel = nameChannel;
        NotifChannel.priority = priority;
    }

    public static void createNotificationChannel(NotificationManager notificationManager, Notification.Builder notificationBuilder){
        NotificationChannel notificationChannel = new NotificationChannel(idChannel, nameChannel, priority);
        notificationChannel.setShowBadge(true);
        notificationChannel.setDescription(nameChannel);
        notificationManager.createNotificationChannel(notificationChannel);
        // Using the same id makes the builder's notifications post to this channel.
        notificationBuilder.setChannelId(idChannel);
    }

}

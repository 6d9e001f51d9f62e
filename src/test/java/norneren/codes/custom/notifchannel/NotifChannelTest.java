/*
 * Checks that NotifChannel creates the channel described to its constructor and ties a builder to
 * it. The test expects the constructor's id, name and importance to be kept for the later static
 * call, so the two have to run in that order. The expected channel also uses the name as its
 * description, allows badges, and becomes the builder's channel id.
 */
package norneren.codes.custom.notifchannel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotifChannelTest {

    @Test
    public void createsChannelAndTiesBuilderToIt() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Built without a channel id, so any channel id the built notification has must come from
        // createNotificationChannel.
        Notification.Builder builder = new Notification.Builder(context);

        new NotifChannel("vpn_status", "VPN status", NotificationManager.IMPORTANCE_LOW);
        NotifChannel.createNotificationChannel(manager, builder);

        // getNotificationChannel returns null for an unknown id, so a missing channel fails on the
        // next line with a NullPointerException instead of an assertion message.
        NotificationChannel channel = manager.getNotificationChannel("vpn_status");
        assertEquals("VPN status", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertEquals("VPN status", channel.getDescription());
        assertTrue(channel.canShowBadge());
        assertEquals("vpn_status", builder.build().getChannelId());
    }
}

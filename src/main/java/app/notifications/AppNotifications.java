/*
 * Registers the app's general notification channel group and channel on API 26 and later, and does
 * nothing on older versions. The group is created first, and the channel is then tied to it
 * through the shared group id. Both use fixed ids, so repeated calls target the same system
 * entries instead of adding new ones.
 */
package app.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.dalrimex.appmanager.samsung_20201030.R;


import app.resources.ResourceUtils;

public final class AppNotifications extends NotificationHelper {

    // region - Static Methods

    public static void createChannels(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String notifChannelGroupId = "appmanager_notification_channel_group_general_v2";
            final String notifChannelGroupName = ResourceUtils.getString(context, R.string.notification_channel_group_general_title);
            // The group name, group description, channel name and channel description all come
            // from the same string resource.
            final String notifChannelGroupDesc = ResourceUtils.getString(context, R.string.notification_channel_group_general_title);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(
                        notifChannelGroupId,
                        notifChannelGroupName
                );

                // NotificationChannelGroup.setDescription exists only from API 28, so on API 26
                // and 27 the group has no description.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    notificationChannelGroup.setDescription(notifChannelGroupDesc);
                }

                getNotificationManager(context)
                        .createNotificationChannelGroup(notificationChannelGroup);
            }

            final String notifChannelId = "appmanager_notification_channel_general_v2";
            final String notifChannelName = ResourceUtils.getString(context, R.string.notification_channel_group_general_title);
            final String notifChannelDescription = ResourceUtils.getString(context, R.string.notification_channel_group_general_title);

            // IMPORTANCE_DEFAULT normally makes a sound, but setSound(null, null) below silences
            // the channel.
            final NotificationChannel notificationChannel = new NotificationChannel(
                    notifChannelId,
                    notifChannelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            // Lights, vibration, sound and badge are all turned off. The channel asks to bypass Do
            // Not Disturb and shows full content on the lock screen.
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setBypassDnd(true);
            notificationChannel.setDescription(notifChannelDescription);
            // This must be the id of the group registered above, or the channel is not placed in
            // that group.
            notificationChannel.setGroup(notifChannelGroupId);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setShowBadge(false);
            notificationChannel.setSound(null, null);

            getNotificationManager(context)
                    .createNotificationChannel(notificationChannel);
        }
    }

    // endregion
}

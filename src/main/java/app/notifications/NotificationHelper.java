/*
 * Caches the system NotificationManager in a static field and looks it up only on the first call.
 */
package app.notifications;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Holds the system NotificationManager, looked up once.
 */
public abstract class NotificationHelper {

    public static NotificationManager notificationManager;

    // region - Static Methods

    public static NotificationManager getNotificationManager(final Context context) {
        if (notificationManager == null) {
            // The lookup goes through the application context, so the cached manager is tied to
            // the app's lifetime rather than to the caller's.
            notificationManager = (NotificationManager) context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    // endregion
}

package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.settings.ApplicationSettings;
import app.ui.helpers.ServiceLocator;

/**
 * The app's Firebase Analytics helper: events and screens are reported only while the user allows
 * usage statistics (send_usage_statistics).
 */
public final class Analytics {
    private Analytics() {}

    /** Whether usage statistics may be sent. */
    public static boolean isEnabled(Context context) {
        return ServiceLocator.getProvider(ApplicationSettings.class).isSendUsageStatistics();
    }

    /** Turns Firebase Analytics collection on or off. */
    public static void setCollectionEnabled(Context context, boolean enabled) {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(enabled);
    }

    /** Logs an event without parameters. */
    public static void logEvent(Context context, String event) {
        if (isEnabled(context)) {
            FirebaseAnalytics.getInstance(context).logEvent(event, null);
        }
    }

    /** Logs an event with one string parameter. */
    public static void logEvent(Context context, String event, String key, String value) {
        if (isEnabled(context)) {
            Bundle params = new Bundle(1);
            params.putString(key, value);
            FirebaseAnalytics.getInstance(context).logEvent(event, params);
        }
    }

    /** Reports the fragment as the activity's current screen. */
    public static void setCurrentScreen(Activity activity, Fragment fragment) {
        if (isEnabled(activity)) {
            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, fragment.getClass().getSimpleName(), null);
        }
    }
}

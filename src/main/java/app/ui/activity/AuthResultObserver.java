package app.ui.activity;

import android.app.Activity;

import com.dalrimex.appmanager.core.ui.cleartask.ClearTaskActivity;

/**
 * Callback which receives the result of the authentication.
 */
public final class AuthResultObserver implements androidx.activity.result.ActivityResultCallback {
    public BaseAuthActivity activity;

    /**
     * Creates a new result observer for the given activity.
     *
     * @param activity Activity that requested the authentication
     */
    public AuthResultObserver(BaseAuthActivity activity) {
        this.activity = activity;
    }

    /**
     * o must be a non-null Boolean, or the unboxing cast throws.
     */
    @Override
    public final void onActivityResult(Object o) {
        Activity activity = this.activity;
        boolean result = (boolean) o;
        // Success goes through setAuthenticated, which also refreshes the last interaction time
        // and so starts a new session.
        if (result) {
            // Authenticated
            BaseAuthActivity.setAuthenticated(true);
        } else {
            // Not authenticated
            BaseAuthActivity.setAuthenticated(false);

            // Clear the task when this activity is not its root
            if (!activity.isTaskRoot()) {
                ClearTaskActivity.start(activity);
            }

            // Close the activity
            activity.finish();
        }
    }
}

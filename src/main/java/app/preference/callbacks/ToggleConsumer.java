/*
 * Reacts to a Boolean activity result: true marks the session authenticated through
 * BaseAuthActivity, while false clears that flag and finishes the PreferenceActivity given at
 * construction.
 */
package app.preference.callbacks;

import android.app.Activity;

import com.dalrimex.appmanager.core.ui.cleartask.ClearTaskActivity;
import com.dalrimex.appmanager.preference.PreferenceActivity;

import app.ui.activity.BaseAuthActivity;

public final class ToggleConsumer implements androidx.activity.result.ActivityResultCallback {

    /**
     * the activity
     */
    public PreferenceActivity activity;

    /**
     * Constructor
     *
     * @param activity the activity
     */
    public ToggleConsumer(PreferenceActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onActivityResult(Object value) {
        final Activity activity = this.activity;
        final boolean newValue = (Boolean) value;
        if (newValue) {
            BaseAuthActivity.setAuthenticated(true);
        } else {
            BaseAuthActivity.setAuthenticated(false);
            // ClearTaskActivity is started only when other activities sit below this one in the
            // task; in both cases the activity then finishes.
            if (!activity.isTaskRoot()) {
                ClearTaskActivity.start(activity);
            }
            activity.finish();
        }
    }
}

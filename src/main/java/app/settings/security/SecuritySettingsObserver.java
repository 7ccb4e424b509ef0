/*
 * Forwards an activity result to the security settings fragment by casting it to a Boolean and
 * passing it, with the stored fragment, to the fragment's static handleResult method.
 */
package app.settings.security;

import androidx.activity.result.ActivityResultCallback;

import com.dalrimex.appmanager.ui.settings.sections.SecuritySettingsFragment;

public final class SecuritySettingsObserver implements ActivityResultCallback {

    public SecuritySettingsFragment fragment;

    /**
     * @param fragment - The fragment host.
     */
    public SecuritySettingsObserver(SecuritySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        SecuritySettingsFragment.handleResult(fragment, (Boolean) o);
    }
}

package app.core.preference;

import androidx.preference.PreferenceDialogFragmentCompat;

/**
 * Base of the app's preference dialogs: the androidx dialog for the preference named by the "key"
 * argument, whose target fragment holds that preference.
 */
public abstract class BasePreferenceDialogFragment extends PreferenceDialogFragmentCompat {
}

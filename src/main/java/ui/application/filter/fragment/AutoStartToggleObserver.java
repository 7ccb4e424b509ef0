package ui.application.filter.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.filter.ApplicationFilterFragment;

/**
 * A {@link Observer} {@link Boolean} implementation that controls the checked state of the auto-start switch.
 */
public final class AutoStartToggleObserver implements Observer<Boolean> {

    /**
     * Parent fragment
     */
    @NonNull
    public ApplicationFilterFragment fragment;

    /**
     * Constructor
     *
     * @param fragment Filter fragment
     */
    public AutoStartToggleObserver(@NonNull final ApplicationFilterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the value changes, and if needed the switch is toggled.
     *
     * @param result Is checked
     */
    @Override
    public void onChanged(@Nullable final Boolean result) {
        final boolean value = (result != null && result);
        if (fragment.binding.autoStartSwitch.isChecked() != value) {
            fragment.binding.autoStartSwitch.setChecked(value);
        }
    }
}

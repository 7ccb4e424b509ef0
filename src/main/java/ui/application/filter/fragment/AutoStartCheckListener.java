package ui.application.filter.fragment;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.ui.application.filter.ApplicationFilterFragment;

/**
 * A {@link CompoundButton.OnCheckedChangeListener} implementation that posts changes to
 * {@link ApplicationFilterViewModel#autoStartFilter} when the button is toggled.
 */
public final class AutoStartCheckListener implements CompoundButton.OnCheckedChangeListener {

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
    public AutoStartCheckListener(@NonNull final ApplicationFilterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the button is toggled to set the value of
     * {@link ApplicationFilterViewModel#autoStartFilter}.
     *
     * @param buttonView Switch
     * @param isChecked  Is checked
     */
    @Override
    public void onCheckedChanged(@NonNull final CompoundButton buttonView, final boolean isChecked) {
        // Set the check value on liveData
        fragment.viewModel.autoStartFilter.setValue(isChecked);
    }
}

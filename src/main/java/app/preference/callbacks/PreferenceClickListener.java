package app.preference.callbacks;

import android.view.View;

import com.dalrimex.appmanager.preference.ApplicationPreference;

/**
 * Forwards clicks on the widget of an {@link ApplicationPreference} to the
 * widget click listener of that Preference, if one is set.
 */
public final class PreferenceClickListener implements View.OnClickListener {

    /**
     * the Preference
     */
    public ApplicationPreference preference;

    /**
     * Constructor
     *
     * @param preference the Preference.
     */
    public PreferenceClickListener(ApplicationPreference preference) {
        this.preference = preference;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View v) {
        // The holder may be unset; the click is then dropped instead of throwing.
        if (preference._widgetClickListener != null) {
            preference._widgetClickListener.onPreferenceWidgetClick(preference);
        }
    }
}

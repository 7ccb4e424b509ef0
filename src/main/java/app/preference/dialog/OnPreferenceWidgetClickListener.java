package app.preference.dialog;

import androidx.preference.Preference;

/**
 * Callback for taps on a preference's widget. It is registered through
 * WidgetClickable.setWidgetClickListener.
 */
public interface OnPreferenceWidgetClickListener
{
    /**
     * Callback that is triggered when the widget of a preference has been clicked.
     *
     * @param preference The {@link Preference} whose widget was clicked.
     *
     * @return {@code true} if the click was handled.
     */
    boolean onPreferenceWidgetClick(Preference preference);
}

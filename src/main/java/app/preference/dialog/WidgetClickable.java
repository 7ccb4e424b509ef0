/*
 * Preferences implementing this accept a listener for taps on their widget.
 */
package app.preference.dialog;

public interface WidgetClickable
{
    void setWidgetClickListener(OnPreferenceWidgetClickListener listener);
}

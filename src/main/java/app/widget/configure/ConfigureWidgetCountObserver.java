/*
 * Shows how many package names are selected in the preview header's titleView, formatted through
 * the value_parenthesis string resource.
 */
package app.widget.configure;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.samsung_20201030.R;

import java.util.HashSet;

public final class ConfigureWidgetCountObserver implements Observer {

    public ConfigureWidgetPreviewFragment fragment;

    /**
     * @param fragment - The fragment host.
     */
    public ConfigureWidgetCountObserver(ConfigureWidgetPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        ConfigureWidgetPreviewFragment fragment = this.fragment;
        HashSet set = (HashSet) o;
        // A null set counts as 0, so the text is still written before any real set has been
        // posted.
        fragment.binding.header.titleView.setText(fragment.getResources()
                .getString(R.string.value_parenthesis, String.valueOf(set == null ? 0 : set.size())));
    }
}

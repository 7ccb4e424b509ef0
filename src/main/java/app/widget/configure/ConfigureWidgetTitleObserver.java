package app.widget.configure;

import androidx.lifecycle.Observer;

public final class ConfigureWidgetTitleObserver implements Observer {

    public ConfigureWidgetPreviewFragment fragment;

    /**
     * @param fragment - The fragment host.
     */
    public ConfigureWidgetTitleObserver(ConfigureWidgetPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        ConfigureWidgetPreviewFragment fragment = this.fragment;
        String title = (String) o;
        // The title goes into labelView, because titleView in the header shows the hidden-package
        // count.
        fragment.binding.header.subtitleView.setText(title);
    }
}

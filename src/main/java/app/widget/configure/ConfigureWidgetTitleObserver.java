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
        // The title goes into subtitleView, which holds text_view_title; the header's titleView
        // holds text_view_count, the hidden-package count.
        fragment.binding.header.subtitleView.setText(title);
    }
}

/*
 * Paints the preview fragment's root view, leftContainer, with each posted background drawable;
 * binding exists by then because LiveData delivers only once the fragment has started, after
 * onCreateView.
 */
package app.widget.configure;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.Observer;

public final class ConfigureWidgetBackgroundObserver implements Observer {

    public ConfigureWidgetPreviewFragment fragment;

    /**
     * @param fragment - The fragment host.
     */
    public ConfigureWidgetBackgroundObserver(ConfigureWidgetPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        ConfigureWidgetPreviewFragment fragment = this.fragment;
        Drawable drawable = (Drawable) o;
        fragment.binding.leftContainer.setBackground(drawable);
    }
}

/*
 * Recolors the widget background shape with each posted color and shows it, rasterized at the
 * preview's current width and height, as the header icon of the preview fragment.
 */
package app.widget.configure;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.util2.CommonUtils;

public final class ConfigureWidgetColorObserver implements Observer {

    public ConfigureWidgetPreviewFragment fragment;

    /**
     * @param fragment - The fragment host.
     */
    public ConfigureWidgetColorObserver(ConfigureWidgetPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        ConfigureWidgetPreviewFragment fragment = this.fragment;
        Integer color = (Integer) o;
        // A null color or a zero or negative preview size is skipped, because the drawable is
        // rendered into a bitmap of exactly width by height pixels.
        if (color != null && fragment.height > 0 && fragment.width > 0) {
            Context context = fragment.requireContext();
            GradientDrawable drawable = (GradientDrawable) context.getDrawable(R.drawable.widget_background);
            // getDrawable can return null, in which case the icon keeps its previous image.
            if (drawable != null) {
                drawable.setColor(color.intValue());
                fragment.binding.header.icon.setImageBitmap(
                        CommonUtils.drawableToBitmap(fragment.requireContext(), drawable, fragment.width, fragment.height));
            }
        }
    }

}

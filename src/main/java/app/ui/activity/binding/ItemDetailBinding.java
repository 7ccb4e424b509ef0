/*
 * Holds the icon, the inner container and the text views of a detail row, together with its outer
 * frame.
 */
package app.ui.activity.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemDetailBinding {
    @NonNull
    public FrameLayout root;

    @NonNull
    public ImageView icon;

    @NonNull
    public FrameLayout container;

    @NonNull
    public TextView title;

    @NonNull
    public TextView summary;

    @NonNull
    public TextView label;

    @NonNull
    public TextView value;

    @NonNull
    public TextView footer;

    /**
     * The first FrameLayout, content, becomes root and the second becomes container. The five
     * TextViews follow in the order title, summary, label, value, footer, and the compiler cannot
     * catch a swap among them.
     */
    public ItemDetailBinding(@NonNull FrameLayout content, @NonNull ImageView icon,
                             @NonNull FrameLayout container,
                             @NonNull TextView title,
                             @NonNull TextView summary,
                             @NonNull TextView label,
                             @NonNull TextView value,
                             @NonNull TextView footer) {
        this.root = content;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.summary = summary;
        this.label = label;
        this.value = value;
        this.footer = footer;
    }
}

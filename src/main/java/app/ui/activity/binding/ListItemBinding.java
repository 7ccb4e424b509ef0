package app.ui.activity.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * List row with a leading icon, a trailing action icon and three text lines.
 */
public final class ListItemBinding {
    @NonNull
    public ImageView actionIcon;

    @NonNull
    public ImageView icon;

    @NonNull
    public LinearLayout root;

    @NonNull
    public TextView title;

    @NonNull
    public TextView subtitle;

    @NonNull
    public TextView detail;

    /**
     * icon precedes actionIcon, and both are ImageViews, so the compiler cannot catch swapped
     * arguments.
     */
    public ListItemBinding(@NonNull LinearLayout content, @NonNull ImageView icon,
                           @NonNull ImageView actionIcon,
                           @NonNull TextView title,
                           @NonNull TextView subtitle,
                           @NonNull TextView detail) {
        this.root = content;
        this.icon = icon;
        this.actionIcon = actionIcon;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }
}

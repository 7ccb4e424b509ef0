/*
 * Holds two icons, a title, a subtitle and a component status icons view for a status row.
 */
package app.ui.activity.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.widgets.ComponentStatusIconsView;

public final class StatusBinding {
    @NonNull
    public TextView title;

    @NonNull
    public TextView subtitle;

    @NonNull
    public ImageView firstIcon;

    @NonNull
    public ImageView secondIcon;

    @NonNull
    public ComponentStatusIconsView statusIcons;

    /**
     * label1 becomes title and label2 becomes subtitle; icon1 becomes firstIcon and icon2 becomes
     * secondIcon. Each pair shares a type, so the argument order alone decides which field gets
     * which view.
     */
    public StatusBinding(@NonNull LinearLayout topLevelLayout,
                         @NonNull ComponentStatusIconsView statusIcons,
                         @NonNull ImageView icon1,
                         @NonNull ImageView icon2,
                         @NonNull TextView label1,
                         @NonNull TextView label2) {
        this.statusIcons = statusIcons;
        this.firstIcon = icon1;
        this.secondIcon = icon2;
        this.title = label1;
        this.subtitle = label2;
    }
}

/*
 * Gives direct field access to a flexbox and the icon views inside it; the constructor fills each
 * field from the argument of the same name.
 */
package app.ui.activity.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Flexbox with eight icon slots, named activityDisabledIcon through serviceDisabledIcon.
 */
public final class FlexBinding {
    /**
     * Takes the constructor's second argument, flexbox, not its first, rootView, although both are
     * FlexboxLayouts.
     */
    @NonNull
    public FlexboxLayout flexbox;

    @NonNull
    public ImageView activityDisabledIcon;

    @NonNull
    public ImageView applicationDisabledIcon;

    @NonNull
    public ImageView autostartIcon;

    @NonNull
    public ImageView favoriteIcon;

    @NonNull
    public ImageView launcherActivityIcon;

    @NonNull
    public ImageView providerDisabledIcon;

    @NonNull
    public ImageView receiverDisabledIcon;

    @NonNull
    public ImageView serviceDisabledIcon;

    /**
     * All eight icons are ImageViews, so the compiler cannot detect arguments given in the wrong
     * order. Callers must follow the parameter order, which is alphabetical by name.
     */
    public FlexBinding(@NonNull FlexboxLayout rootView, @NonNull FlexboxLayout flexbox,
                       @NonNull ImageView activityDisabledIcon,
                       @NonNull ImageView applicationDisabledIcon,
                       @NonNull ImageView autostartIcon,
                       @NonNull ImageView favoriteIcon,
                       @NonNull ImageView launcherActivityIcon,
                       @NonNull ImageView providerDisabledIcon,
                       @NonNull ImageView receiverDisabledIcon,
                       @NonNull ImageView serviceDisabledIcon) {
        this.flexbox = flexbox;
        this.activityDisabledIcon = activityDisabledIcon;
        this.applicationDisabledIcon = applicationDisabledIcon;
        this.autostartIcon = autostartIcon;
        this.favoriteIcon = favoriteIcon;
        this.launcherActivityIcon = launcherActivityIcon;
        this.providerDisabledIcon = providerDisabledIcon;
        this.receiverDisabledIcon = receiverDisabledIcon;
        this.serviceDisabledIcon = serviceDisabledIcon;
    }
}

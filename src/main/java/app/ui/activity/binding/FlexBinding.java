package app.ui.activity.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Flexbox with eight icon slots, named icon1 through icon8.
 */
public final class FlexBinding {
    @NonNull
    public FlexboxLayout flexbox;

    @NonNull
    public ImageView icon1;

    @NonNull
    public ImageView icon2;

    @NonNull
    public ImageView icon3;

    @NonNull
    public ImageView icon4;

    @NonNull
    public ImageView icon5;

    @NonNull
    public ImageView icon6;

    @NonNull
    public ImageView icon7;

    @NonNull
    public ImageView icon8;

    /**
     * flexbox, the second argument, is the exposed field; icons are assigned strictly by position.
     */
    public FlexBinding(@NonNull FlexboxLayout rootView, @NonNull FlexboxLayout flexbox,
                       @NonNull ImageView icon1,
                       @NonNull ImageView icon2,
                       @NonNull ImageView icon3,
                       @NonNull ImageView icon4,
                       @NonNull ImageView icon5,
                       @NonNull ImageView icon6,
                       @NonNull ImageView icon7,
                       @NonNull ImageView icon8) {
        this.flexbox = flexbox;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
    }
}

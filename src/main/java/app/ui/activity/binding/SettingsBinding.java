/*
 * Holds three icons and their three row containers for a settings layout, all set by the
 * constructor.
 */
package app.ui.activity.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SettingsBinding {
    /**
     * Fields are declared in the order firstRow, root, thirdRow, secondRow, so declaration order
     * does not follow row order.
     */
    @NonNull
    public LinearLayout firstRow;

    @NonNull
    public LinearLayout root;

    @NonNull
    public LinearLayout thirdRow;

    @NonNull
    public LinearLayout secondRow;

    @NonNull
    public ImageView firstIcon;

    @NonNull
    public ImageView secondIcon;

    @NonNull
    public ImageView thirdIcon;

    /**
     * Names map by position: gdpr, review and website become firstIcon, secondIcon and thirdIcon,
     * and their containers become firstRow, secondRow and thirdRow. Renaming a row means changing
     * both the parameter and the field.
     */
    public SettingsBinding(@NonNull LinearLayout rootView,
                           @NonNull ImageView gdpr,
                           @NonNull ImageView review,
                           @NonNull ImageView website,
                           @NonNull LinearLayout gdprContainer,
                           @NonNull LinearLayout reviewContainer,
                           @NonNull LinearLayout websiteContainer,
                           @NonNull TextView gdprText,
                           @NonNull TextView reviewText,
                           @NonNull TextView websiteText) {
        this.root = rootView;
        this.firstIcon = gdpr;
        this.secondIcon = review;
        this.thirdIcon = website;
        this.firstRow = gdprContainer;
        this.secondRow = reviewContainer;
        this.thirdRow = websiteContainer;
    }
}

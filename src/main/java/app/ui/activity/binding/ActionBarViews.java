/*
 * Groups the action bar's icon, its left, center and right containers, and its title and subtitle
 * text views into public fields, so callers reach them directly instead of searching the layout.
 */
package app.ui.activity.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ActionBarViews {
    public ImageView icon;
    public LinearLayout leftContainer;
    public RelativeLayout centerContainer;
    public LinearLayout rightContainer;
    public TextView titleView;
    public TextView subtitleView;

    /**
     * The root layout and the three buttons navPrevButton, navNextButton and navExitButton are
     * accepted but not stored; left, center and right become the matching Container fields.
     */
    public ActionBarViews(RelativeLayout root, ImageButton navPrevButton, ImageButton navNextButton, ImageButton navExitButton, ImageView icon, LinearLayout left, RelativeLayout center, LinearLayout right, TextView titleView, TextView subtitleView) {
        this.icon = icon;
        this.leftContainer = left;
        this.centerContainer = center;
        this.rightContainer = right;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}

/*
 * Pairs left and right LinearLayout containers with a nested ActionBarViews holder.
 */
package app.ui.activity.binding;

import android.widget.LinearLayout;

public final class ContainerViews {
    public LinearLayout leftContainer;
    public LinearLayout rightContainer;
    public ActionBarViews header;

    /**
     * The content argument is stored in the header field.
     */
    public ContainerViews(LinearLayout leftContainer, LinearLayout rightContainer, ActionBarViews content) {
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.header = content;
    }
}

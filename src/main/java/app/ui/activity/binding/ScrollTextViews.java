/*
 * Pairs a NestedScrollView with a TextView, stored from root and messageView with no other logic.
 */
package app.ui.activity.binding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class ScrollTextViews {
    public NestedScrollView scrollView;
    public TextView textView;

    public ScrollTextViews(NestedScrollView root, TextView messageView) {
        this.scrollView = root;
        this.textView = messageView;
    }
}

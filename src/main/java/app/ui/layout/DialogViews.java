/*
 * Holds a linear container and a title text view taken from under a ConstraintLayout root;
 * ButtonViews keeps one as its header.
 */
package app.ui.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogViews {
    @NonNull
    public LinearLayout container;

    @NonNull
    public TextView title;

    public DialogViews(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
                       @NonNull TextView title) {
        this.container = container;
        this.title = title;
    }
}

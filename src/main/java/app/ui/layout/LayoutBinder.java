/*
 * Its constructor takes a ConstraintLayout root and a text view but stores neither; ContentViews
 * accepts one as its header.
 */
package app.ui.layout;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutBinder {
    public LayoutBinder(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
    }
}

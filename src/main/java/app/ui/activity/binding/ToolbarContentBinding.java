/*
 * Holds the root ConstraintLayout, a sort button and the nested app bar binding of a toolbar
 * layout.
 */
package app.ui.activity.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.binding.AppBarBinding;
import app.ui.binding.DualLayoutBinding;
import com.google.android.material.button.MaterialButton;

public final class ToolbarContentBinding {
    @NonNull
    public MaterialButton sortButton;

    /**
     * A public field named rootView, unlike the root field that other bindings use for their
     * top-level view.
     */
    @NonNull
    public ConstraintLayout rootView;

    /**
     * A nested binding, not a view; the toolbar itself is reached through its toolbar field.
     */
    @NonNull
    public AppBarBinding toolbarContent;

    /**
     * rootView, not scrim, becomes rootView, although both are ConstraintLayouts.
     */
    public ToolbarContentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
                                 @NonNull LinearLayout appBarContainer,
                                 @NonNull CoordinatorLayout contentCoordinator,
                                 @NonNull DualLayoutBinding content,
                                 @NonNull ConstraintLayout scrim,
                                 @NonNull AppBarBinding toolbarContent) {
        this.rootView = rootView;
        // The button argument is stored under the name sortButton.
        this.sortButton = button;
        this.toolbarContent = toolbarContent;
    }
}

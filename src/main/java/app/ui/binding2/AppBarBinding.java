/*
 * Holds the views of a screen with an app bar: an outer coordinator layout, an inner content
 * coordinator layout, the toolbar and a nested input dialog binding. The constructor sets each of
 * these once into public fields that callers can reassign.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Defines a view binding for the {@link CoordinatorLayout}.
 */
public final class AppBarBinding {
    @NonNull
    public CoordinatorLayout coordinatorLayout;
    @NonNull
    public CoordinatorLayout contentLayout;
    /**
     * Nested binding that gives access to the name input, the description input and the enabled
     * switch.
     */
    @NonNull
    public InputDialogBinding inputBinding;
    @NonNull
    public MaterialToolbar toolbar;

    public AppBarBinding(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CoordinatorLayout contentLayout,
            @NonNull InputDialogBinding inputBinding,
            @NonNull MaterialToolbar toolbar
    ) {
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.inputBinding = inputBinding;
        this.toolbar = toolbar;
    }
}

/*
 * Holds the views of a screen with a bottom navigation bar, a sort button and an app bar, as
 * public fields that the constructor sets once.
 */
package app.ui.activity.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.binding.AppBarBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

public final class BottomNavBinding {
    @NonNull
    public ConstraintLayout root;

    @NonNull
    public BottomNavigationView navigation;

    @NonNull
    public MaterialButton sortButton;

    /**
     * A nested binding for the app bar rather than a view; the toolbar is reached through it.
     */
    @NonNull
    public AppBarBinding toolbarContent;

    /**
     * rootView is stored as root and button as sortButton, so callers must match arguments by
     * position, not by field name.
     */
    public BottomNavBinding(@NonNull ConstraintLayout rootView,
                            @NonNull BottomNavigationView navigation,
                            @NonNull LinearLayout appBarContainer,
                            @NonNull MaterialButton button,
                            @NonNull LinearLayout contentContainer,
                            @NonNull CoordinatorLayout contentCoordinator,
                            @NonNull ConstraintLayout scrim,
                            @NonNull AppBarBinding toolbarContent) {
        this.root = rootView;
        this.navigation = navigation;
        this.sortButton = button;
        this.toolbarContent = toolbarContent;
    }
}

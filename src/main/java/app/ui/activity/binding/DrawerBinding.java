/*
 * Holds the navigation view and the outer coordinator of a drawer screen.
 */
package app.ui.activity.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerBinding {
    @NonNull
    public NavigationView navigationView;

    @NonNull
    public CoordinatorLayout coordinator;

    public DrawerBinding(@NonNull CoordinatorLayout rootView, @NonNull DrawerLayout appBarContainer,
                         @NonNull NavigationView navigationView,
                         @NonNull CoordinatorLayout contentCoordinator) {
        // The first argument, rootView, becomes coordinator. contentCoordinator has the same type,
        // so passing the two in the wrong order still compiles.
        this.coordinator = rootView;
        this.navigationView = navigationView;
    }
}

/*
 * Groups the main screen's outer coordinator layout with its splash and version sub-bindings and
 * keeps them in public fields for callers to reach.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * Defines a view binding for the main layout.
 */
public final class MainBinding {

    public CoordinatorLayout coordinatorLayout;
    public SplashBinding splashBinding;
    public VersionBinding versionBinding;

    public MainBinding(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull SplashBinding splashBinding,
            @NonNull CoordinatorLayout root,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull VersionBinding versionBinding
    ) {
        this.coordinatorLayout = coordinatorLayout;
        this.splashBinding = splashBinding;
        this.versionBinding = versionBinding;
    }
}

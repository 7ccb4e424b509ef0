package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.core.widgets.VersionView;
import com.dalrimex.appmanager.samsung_20201030.R;

/**
 * Defines a view binding for the version layout.
 */
public final class VersionBinding {

    public VersionView versionView;

    /**
     * Only versionView is kept; both root parameters receive the same layout from bind.
     */
    public VersionBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout root2,
            @NonNull VersionView versionView
    ) {
        this.versionView = versionView;
    }

    /**
     * Binds a version layout.
     *
     * @param rootView The version layout view.
     * @return The {@link VersionBinding} or throws a {@link NullPointerException} if the view does not exist.
     */
    @NonNull
    public static VersionBinding bind(@NonNull View rootView) {
        // The cast runs before the lookup, so a root that is not a LinearLayout throws
        // ClassCastException before the missing-view check.
        LinearLayout root = (LinearLayout) rootView;
        VersionView versionView = rootView.findViewById(R.id.version_view);
        if (versionView != null) {
            return new VersionBinding(root, root, versionView);
        }
        String missingId = rootView.getResources().getResourceName(R.id.version_view);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

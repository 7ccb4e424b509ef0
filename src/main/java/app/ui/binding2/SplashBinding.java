/*
 * Binds the splash layout: bind finds the logo, the loading spinner and the status text under a
 * root that must be a ConstraintLayout, then keeps only the root and the status text. The first
 * view it cannot find stops the search with a NullPointerException that names that view's resource
 * ID.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrimex.appmanager.samsung_20201030.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Defines a view binding for the splash layout.
 */
public final class SplashBinding {

    public ConstraintLayout root;
    public TextView statusText;

    public SplashBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageViewLogo,
            @NonNull CircularProgressBar progressBarLoading,
            @NonNull ConstraintLayout root,
            @NonNull TextView textViewStatus
    ) {
        // bind passes the same view for both root arguments, and this second one is the one kept.
        this.root = root;
        this.statusText = textViewStatus;
    }

    /**
     * Binds a splash layout.
     *
     * @param rootView The splash layout view.
     * @return The {@link SplashBinding} or throws a {@link NullPointerException} if a required view does not exist.
     */
    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the throw below names the first missing view; with
        // the logo found but no spinner, it names progress_bar_loading.
        int id = R.id.image_view_logo;
        ImageView imageViewLogo = rootView.findViewById(R.id.image_view_logo);
        if (imageViewLogo != null) {
            id = R.id.progress_bar_loading;
            CircularProgressBar progressBarLoading = rootView.findViewById(R.id.progress_bar_loading);
            if (progressBarLoading != null) {
                // A root of another type fails here with a ClassCastException, not the
                // missing-view error.
                var root = (ConstraintLayout) rootView;
                id = R.id.text_view_status;
                TextView textViewStatus = rootView.findViewById(R.id.text_view_status);
                if (textViewStatus != null) {
                    return new SplashBinding(
                            root,
                            imageViewLogo,
                            progressBarLoading,
                            root,
                            textViewStatus
                    );
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

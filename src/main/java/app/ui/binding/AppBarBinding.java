/*
 * Finds the toolbar inside an app bar layout and keeps a reference to it, failing at once when the
 * toolbar is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarBinding {
    @NonNull
    public MaterialToolbar toolbar;

    public AppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
                         @NonNull MaterialToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * rootView must itself be the AppBarLayout; otherwise the cast throws ClassCastException
     * before any lookup.
     */
    public static AppBarBinding bind(@NonNull View rootView) {
        AppBarLayout appBar = (AppBarLayout) rootView;

        View id = rootView.findViewById(R.id.toolbar);
        // An absent toolbar raises NullPointerException naming the resource, instead of returning
        // a binding with a null field.
        if (id == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.toolbar));
        }

        MaterialToolbar toolbar = (MaterialToolbar) id;

        // The same AppBarLayout is passed as both rootView and appBar.
        return new AppBarBinding((AppBarLayout) rootView, appBar, toolbar);
    }
}

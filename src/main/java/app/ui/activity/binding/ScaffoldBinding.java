/*
 * Holds the views of a screen with a floating action button, a coordinator content area, a header
 * placeholder, the main content and an app bar binding.
 */
package app.ui.activity.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.binding.AppBarBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ScaffoldBinding {
    @NonNull
    public CoordinatorLayout content;

    @NonNull
    public LinearLayout root;

    @NonNull
    public FloatingActionButton fab;

    /**
     * Holds a ContentPlaceholder, the same type that RecyclerBinding stores in its main field.
     */
    @NonNull
    public ContentPlaceholder header;

    @NonNull
    public ScaffoldContent main;

    @NonNull
    public AppBarBinding toolbarContent;

    /**
     * fab comes second, before interactive. rootView and scrim are both LinearLayouts, so their
     * order must match the parameters.
     */
    public ScaffoldBinding(@NonNull LinearLayout rootView,
                           @NonNull FloatingActionButton fab,
                           @NonNull FrameLayout interactive,
                           @NonNull CoordinatorLayout content,
                           @NonNull ContentPlaceholder header,
                           @NonNull ScaffoldContent main,
                           @NonNull LinearLayout scrim,
                           @NonNull AppBarBinding toolbarContent) {
        this.root = rootView;
        this.fab = fab;
        this.content = content;
        this.header = header;
        this.main = main;
        this.toolbarContent = toolbarContent;
    }
}

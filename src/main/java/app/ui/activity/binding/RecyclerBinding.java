/*
 * Holds the views of a list screen: a header, a main content placeholder, a nested SplashBinding,
 * the list and the app bar binding, all assigned once by the constructor.
 */
package app.ui.activity.binding;

import android.widget.LinearLayout;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.binding.AppBarBinding;
import app.ui.binding2.SplashBinding;
import com.dalrimex.recyclerview.widgets.EmptyRecyclerView;

public final class RecyclerBinding {
    @NonNull
    public ContentPlaceholder main;

    @NonNull
    public LinearLayout header;

    @NonNull
    public LinearLayout root;

    /**
     * Holds a nested SplashBinding rather than a view.
     */
    @NonNull
    public SplashBinding adapter;

    @NonNull
    public EmptyRecyclerView list;

    @NonNull
    public AppBarBinding toolbarContent;

    /**
     * rootView, header and scrim are all LinearLayouts, with header as the second argument, so the
     * compiler cannot catch a swap among them.
     */
    public RecyclerBinding(@NonNull LinearLayout rootView,
                           @NonNull LinearLayout header,
                           @NonNull FrameLayout interactive,
                           @NonNull CoordinatorLayout coordinator,
                           @NonNull ContentPlaceholder main,
                           @NonNull SplashBinding adapter,
                           @NonNull EmptyRecyclerView list,
                           @NonNull LinearLayout scrim,
                           @NonNull AppBarBinding toolbarContent) {
        this.root = rootView;
        this.main = main;
        this.header = header;
        this.adapter = adapter;
        this.list = list;
        this.toolbarContent = toolbarContent;
    }
}

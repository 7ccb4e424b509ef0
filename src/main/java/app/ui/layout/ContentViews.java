/*
 * Holds a linear container, a button and an app bar binding as public non-null fields. The
 * constructor also takes a LayoutBinder header, a button-bar layout and a content layout.
 */
package app.ui.layout;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ButtonBarLayout;

import app.ui.binding.AppBarBinding;

public final class ContentViews {
    @NonNull
    public LinearLayout container;

    @NonNull
    public Button button;

    @NonNull
    public AppBarBinding settings;

    public ContentViews(@NonNull LinearLayout container, @NonNull ButtonBarLayout buttonBarLayout,
                           @NonNull Button button, @NonNull LayoutBinder header,
                           @NonNull LinearLayout content, @NonNull AppBarBinding settings) {
        this.container = container;
        this.button = button;
        this.settings = settings;
    }
}

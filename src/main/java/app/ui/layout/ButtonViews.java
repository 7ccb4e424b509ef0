/*
 * Groups a linear container, a button, an app bar binding and a DialogViews header. The header
 * gives callers access to its own container and title view through this one object.
 */
package app.ui.layout;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ButtonBarLayout;

import app.ui.binding.AppBarBinding;

public final class ButtonViews {
    @NonNull
    public LinearLayout container;

    @NonNull
    public Button button;

    @NonNull
    public DialogViews header;

    @NonNull
    public AppBarBinding settings;

    /**
     * The constructor stores four of its six arguments; the stored fields are public and annotated
     * non-null.
     */
    public ButtonViews(@NonNull LinearLayout containerView,
                      @NonNull ButtonBarLayout buttonBarLayout,
                      @NonNull Button buttonView, @NonNull DialogViews header,
                      @NonNull LinearLayout contentLayout, @NonNull AppBarBinding settingsBinding) {
        this.container = containerView;
        this.button = buttonView;
        this.header = header;
        this.settings = settingsBinding;
    }
}

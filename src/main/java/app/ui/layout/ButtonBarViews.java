/*
 * Gives callers direct access to a linear container, a button and an app bar binding through
 * public fields. All three are set once in the constructor and are annotated non-null.
 */
package app.ui.layout;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ButtonBarLayout;

import app.ui.binding.AppBarBinding;

public final class ButtonBarViews {
    @NonNull
    public LinearLayout container;

    @NonNull
    public Button button;

    @NonNull
    public AppBarBinding settings;

    /**
     * The button-bar layout and content arguments are accepted alongside the three stored views.
     */
    public ButtonBarViews(@NonNull LinearLayout container,
                          @NonNull ButtonBarLayout buttonBarLayout,
                          @NonNull Button button, @NonNull LinearLayout content,
                          @NonNull AppBarBinding settings) {
        this.container = container;
        this.button = button;
        this.settings = settings;
    }
}

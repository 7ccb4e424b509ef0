/*
 * Holds a dialog layout with a text input field and negative and positive buttons, all referenced
 * through public fields that the constructor assigns once.
 */
package app.ui.activity.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogBinding {
    @NonNull
    public Button positiveButton;

    @NonNull
    public LinearLayout root;

    @NonNull
    public Button negativeButton;

    @NonNull
    public TextInputEditText input;

    @NonNull
    public TextInputLayout inputLayout;

    /**
     * A LinearLayout that holds the buttons; it is a separate argument from the button bar layout
     * the constructor also receives.
     */
    @NonNull
    public LinearLayout buttonContainer;

    /**
     * The negative button comes before the positive one here, the reverse of the field order. Both
     * are Buttons, so a swapped call still compiles and stores each button in the other's field.
     */
    public DialogBinding(@NonNull LinearLayout rootView, @NonNull ButtonBarLayout buttonBar,
                         @NonNull Button negativeButton, @NonNull Button positiveButton,
                         @NonNull CoordinatorLayout container,
                         @NonNull LinearLayout buttonContainer,
                         @NonNull TextInputEditText input,
                         @NonNull TextInputLayout inputLayout) {
        this.root = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.input = input;
        this.inputLayout = inputLayout;
        this.buttonContainer = buttonContainer;
    }
}

/*
 * Holds a text input field, its TextInputLayout and a root LinearLayout, all set once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputLayoutBinding {
    @NonNull
    public LinearLayout root;

    @NonNull
    public TextInputEditText input;

    @NonNull
    public TextInputLayout inputLayout;

    /**
     * rootView is stored as root; the other two fields keep their parameter names.
     */
    public InputLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText input,
                              @NonNull TextInputLayout inputLayout) {
        this.root = rootView;
        this.input = input;
        this.inputLayout = inputLayout;
    }
}

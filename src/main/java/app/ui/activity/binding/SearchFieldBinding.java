/*
 * Holds the text field and the input layout of a search box.
 */
package app.ui.activity.binding;

import androidx.annotation.NonNull;

import com.dalrimex.widgets.ClearFocusTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchFieldBinding {
    @NonNull
    public ClearFocusTextInputEditText input;

    @NonNull
    public TextInputLayout inputLayout;

    /**
     * The inputLayout field takes the third argument, not rootView, although both are
     * TextInputLayouts.
     */
    public SearchFieldBinding(@NonNull TextInputLayout rootView,
                              @NonNull ClearFocusTextInputEditText input,
                              @NonNull TextInputLayout inputLayout) {
        this.input = input;
        this.inputLayout = inputLayout;
    }
}

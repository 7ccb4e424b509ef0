package app.ui.binding2;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.dalrimex.widgets.ClearFocusTextInputEditText;

/**
 * Defines a view binding for an input dialog.
 */
public final class InputDialogBinding {
    @NonNull
    public FrameLayout container;
    @NonNull
    public ClearFocusTextInputEditText nameInput;
    @NonNull
    public ClearFocusTextInputEditText descriptionInput;
    @NonNull
    public SwitchCompat enabledSwitch;

    /**
     * Initializes a new instance of the {@link InputDialogBinding} class.
     *
     * @param root             The root layout instance.
     * @param container        The container layout instance.
     * @param nameInput        The name input instance.
     * @param descriptionInput The description input instance.
     * @param enabledSwitch    The enabled switch instance.
     */
    public InputDialogBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout container,
            @NonNull ClearFocusTextInputEditText nameInput,
            @NonNull ClearFocusTextInputEditText descriptionInput,
            @NonNull SwitchCompat enabledSwitch
    ) {
        // Only the four child views are stored, not the root. The @NonNull marks are annotations
        // only, so a null argument is stored rather than rejected.
        this.container = container;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        this.enabledSwitch = enabledSwitch;
    }
}

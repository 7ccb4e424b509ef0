package app.ui.binding2;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ButtonBarLayout;

import app.ui.binding.AppBarBinding;

/**
 * Defines a view binding for a dialog buttons container.
 */
public final class DialogButtonsBinding {
    @NonNull
    public LinearLayout buttonContainer;
    @NonNull
    public ButtonBarLayout buttonBar;
    @NonNull
    public Button positiveButton;
    @NonNull
    public Button negativeButton;
    @NonNull
    public Button neutralButton;
    /**
     * This type is app.ui.binding.AppBarBinding from the import, not the AppBarBinding in this
     * package.
     */
    @NonNull
    public AppBarBinding contentBinding;

    /**
     * Initializes a new instance of the {@link DialogButtonsBinding} class.
     *
     * @param buttonContainer The button container.
     * @param buttonBar       The button bar instance.
     * @param positiveButton  The positive button instance.
     * @param negativeButton  The negative button instance.
     * @param neutralButton   The neutral button instance.
     * @param root            The root layout instance.
     * @param contentBinding  The content binding.
     */
    public DialogButtonsBinding(
            @NonNull LinearLayout buttonContainer,
            @NonNull ButtonBarLayout buttonBar,
            @NonNull Button positiveButton,
            @NonNull Button negativeButton,
            @NonNull Button neutralButton,
            @NonNull LinearLayout root,
            @NonNull AppBarBinding contentBinding
    ) {
        // Every view except root is stored, including buttonBar. The @NonNull marks are
        // annotations only, so a null argument is stored rather than rejected.
        this.buttonContainer = buttonContainer;
        this.buttonBar = buttonBar;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.contentBinding = contentBinding;
    }
}

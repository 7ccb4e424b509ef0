package app.ui.binding2;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ButtonBarLayout;

import app.ui.binding.AppBarBinding;

/**
 * Defines a view binding for a simple dialog.
 */
public final class SimpleDialogBinding {
    @NonNull
    public LinearLayout buttonContainer;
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
     * Initializes a new instance of the {@link SimpleDialogBinding} class.
     *
     * @param buttonContainer The button container.
     * @param buttonBar       The button bar instance.
     * @param positiveButton  The positive button instance.
     * @param negativeButton  The negative button instance.
     * @param neutralButton   The neutral button instance.
     * @param root            The root layout instance.
     * @param contentBinding  The content binding.
     */
    public SimpleDialogBinding(
            @NonNull LinearLayout buttonContainer,
            @NonNull ButtonBarLayout buttonBar,
            @NonNull Button positiveButton,
            @NonNull Button negativeButton,
            @NonNull Button neutralButton,
            @NonNull LinearLayout root,
            @NonNull AppBarBinding contentBinding
    ) {
        // Unlike DialogButtonsBinding, neither buttonBar nor root is stored. Only the container,
        // the three buttons and the content binding are kept.
        this.buttonContainer = buttonContainer;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.contentBinding = contentBinding;
    }
}

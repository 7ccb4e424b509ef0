/*
 * Holds a row with a progress bar and a text label, all set once by the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ProgressBinding {
    @NonNull
    public LinearLayout root;

    @NonNull
    public SmoothProgressBar progressBar;

    @NonNull
    public TextView label;

    /**
     * Unlike most bindings here, this parameter is named root, matching its field.
     */
    public ProgressBinding(@NonNull LinearLayout root,
                           @NonNull SmoothProgressBar progressBar, @NonNull TextView label) {
        this.root = root;
        this.progressBar = progressBar;
        this.label = label;
    }
}

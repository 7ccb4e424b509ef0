/*
 * Has no fields; its constructor takes two LinearLayouts and keeps neither.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class DualLayoutBinding {
    public DualLayoutBinding(@NonNull LinearLayout first, @NonNull LinearLayout second) {}
}

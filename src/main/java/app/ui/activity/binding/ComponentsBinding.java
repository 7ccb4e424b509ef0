/*
 * Pairs two component views, stored in the order given as first and second.
 */
package app.ui.activity.binding;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.widgets.ComponentView;

public final class ComponentsBinding {
    @NonNull
    public ComponentView first;

    @NonNull
    public ComponentView second;

    public ComponentsBinding(@NonNull ComponentView first, @NonNull ComponentView second) {
        this.first = first;
        this.second = second;
    }
}

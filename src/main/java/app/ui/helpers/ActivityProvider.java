/*
 * Supplier that hands back the BaseActivity given at construction, throwing NullPointerException
 * on get if it was null.
 */
package app.ui.helpers;

import app.flags.codec.Supplier;

import java.util.Objects;

public final class ActivityProvider implements Supplier {
    public BaseActivity activity;

    public ActivityProvider(BaseActivity baseActivity) {
        this.activity = this.activity = baseActivity;
    }

    @Override
    public final Object get() {
        return Objects.requireNonNull(activity);
    }
}

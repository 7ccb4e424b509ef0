/*
 * Hands out the PreferenceActivity it was built with through the Supplier interface; get() throws
 * NullPointerException when the public activity field is null.
 */
package app.preference.callbacks;

import com.dalrimex.appmanager.preference.PreferenceActivity;

import java.util.Objects;

import app.flags.codec.Supplier;

public final class ActivitySupplier implements Supplier {

    /**
     * the activity
     */
    public PreferenceActivity activity;

    /**
     * Constructor
     *
     * @param activity the activity
     */
    public ActivitySupplier(PreferenceActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object get() {
        return Objects.requireNonNull(activity);
    }
}

/*
 * Clears the applications count label when a clear signal arrives; a null or false value leaves
 * the label unchanged.
 */
package ui.application.list.callbacks;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.list.ApplicationListFragment;

public final class ClearSearchObserver implements Observer
{
    /**
     * Instance of {@link ApplicationListFragment}.
     */
    public ApplicationListFragment fragment;

    /**
     * Constructor.
     */
    public ClearSearchObserver(ApplicationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        Boolean clear = (Boolean)p0;
        // The null check guards against unboxing a value that was never set.
        if (clear != null && clear.booleanValue()) {
            fragment.binding.applicationsCount.setText(null);
        }
    }
}

package ui.uninstall;

import android.view.View;

import com.dalrimex.appmanager.core.ui.uninstall.UninstallFragment;

/**
 * A click listener which handles cancelling the uninstall action.
 *
 */
public final class UninstallCancelListener implements View.OnClickListener
{
    /**
     * The {@link UninstallFragment} to handle click events for.
     */
    public UninstallFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment The {@link UninstallFragment} to handle click events for.
     *
     */
    public UninstallCancelListener(final UninstallFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(final View view)
    {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        this.fragment.requireActivity().finish();
    }
}

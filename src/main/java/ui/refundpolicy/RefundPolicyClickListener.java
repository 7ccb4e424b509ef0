package ui.refundpolicy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.ui.helpers.ActivityHelper;
import app.ui.helpers.ServiceLocator;
import app.resources.ResourceUtils;
import com.dalrimex.appmanager.core.settings.RefundPolicySettings;
import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Handles all click events related to {@link RefundPolicyFragment}.
 *
 */
public final class RefundPolicyClickListener implements View.OnClickListener
{
    /**
     * The {@link RefundPolicyFragment} to handle click events for.
     */
    public RefundPolicyFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment The {@link RefundPolicyFragment} to handle click events
     * for.
     */
    public RefundPolicyClickListener(final RefundPolicyFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(final View view)
    {
        // The view id selects the action, so this one listener serves all three buttons; clicks
        // from any other view do nothing.
        int id = view.getId();
        final RefundPolicyFragment fragment = this.fragment;
        // Leaving here saves no agreement, so shouldShow keeps returning true.
        if (R.id.button_negative == id)
        {
            ServiceLocator.finishAndExit(fragment.getActivity());
        }
        else if (R.id.button_neutral == id)
        {
            final Intent intent =
                new Intent(Intent.ACTION_VIEW,
                           Uri.parse(ResourceUtils.getString(
                               fragment.requireContext(),
                               R.string.play_store_refund_url)));
            // If no activity can open the refund link, a short snackbar on the button bar reports
            // the failure.
            if (!ActivityHelper.startActivitySafely(
                fragment.requireContext(), intent))
            {
                final Snackbar snackbar =
                    Snackbar.make(fragment.binding.buttonBar,
                               R.string.error_opening_browser,
                               Snackbar.LENGTH_SHORT);
                snackbar.setAnchorView(fragment.binding.buttonBar);
                snackbar.show();
            }
        }
        else if (R.id.button_positive == id)
        {
            // Agreement is saved before the stage finishes with Success.
            final RefundPolicySettings refundPolicySettings =
                ServiceLocator.getProvider(RefundPolicySettings.class);
            final SharedPreferences.Editor editor =
                refundPolicySettings.prefs.edit();
            // This key must match the one read in RefundPolicyStage.shouldShow, or the
            // policy is asked for again.
            editor.putBoolean("agreed_to_refund_policy", true);
            refundPolicySettings.commitEditor(editor, true);
            fragment.finishStage(LauncherStageResult.Success);
        }
    }
}

/*
 * Dispatches clicks on the unsupported-device screen's buttons by view ID. The negative button
 * exits the app, the neutral button opens the uninstall screen, and the positive button lets the
 * launcher stage succeed.
 */
package app.ui.launcher.unsupported;

import android.content.Intent;
import android.view.View;

import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;
import com.dalrimex.appmanager.core.ui.uninstall.UninstallActivity;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.launcher.unsupported.UnsupportedFragment;

import app.ui.helpers.ServiceLocator;

/**
 * Binding click listener for {@link UnsupportedFragment}
 */
public final class UnsupportedClickListener implements View.OnClickListener
{
    public UnsupportedFragment fragment;

    public UnsupportedClickListener(final UnsupportedFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // One listener serves all three buttons, so the ID decides the action; a click from any
        // other view does nothing.
        final int resId = v.getId();
        if (R.id.button_negative == resId) {
            ServiceLocator.finishAndExit(fragment.getActivity());
        }
        else if (R.id.button_neutral == resId) {
            // The stage is left unfinished here, so the fragment stays visible behind the
            // uninstall screen.
            fragment.startActivity(new Intent(fragment.requireContext(), UninstallActivity.class));
        }
        else if (R.id.button_positive == resId) {
            // The user chose to continue anyway, so the stage is marked as a success.
            fragment.finishStage(LauncherStageResult.Success);
        }
    }
}

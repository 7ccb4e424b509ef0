/*
 * Ends the Knox support stage with a failure result whenever the fragment's positive button is
 * clicked.
 */
package app.ui.launcher.knoxsupport;

import android.view.View;

import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;

/**
 * Binding click listener for {@link CheckKnoxSupportFragment}
 */
public final class KnoxSupportClickListener implements View.OnClickListener
{
    public CheckKnoxSupportFragment fragment;

    public KnoxSupportClickListener(final CheckKnoxSupportFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // The result is Failure because this screen appears only when Knox is unavailable.
        fragment.finishStage(LauncherStageResult.Failure);
    }
}

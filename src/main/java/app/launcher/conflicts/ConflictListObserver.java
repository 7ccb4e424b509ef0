/*
 * Receives the conflict scan result for UninstallConflictingActivity and updates its screen. An
 * empty result closes the activity with RESULT_OK, with a toast if showNoConflictsMessage is set.
 * Otherwise it fills the adapter and shows the list. ConflictScanObserver registers a new instance
 * on each new scan task's result.
 */
package app.launcher.conflicts;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.launcher.conflicting.UninstallConflictingActivity;

import app.ui.helpers.ActivityHelper;

import java.util.ArrayList;

public final class ConflictListObserver implements Observer
{
    public UninstallConflictingActivity activity;

    public ConflictListObserver(UninstallConflictingActivity activity)
    {
        this.activity = activity;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object)
    {
        final UninstallConflictingActivity a = this.activity;
        // The scan task publishes an ArrayList of conflicting items; this raw cast throws
        // ClassCastException for any other type.
        final ArrayList items = (ArrayList) object;
        // If no items are found then finish
        if (ActivityHelper.sizeOf(items) <= 0)
        {
            if (a.showNoConflictsMessage)
            {
                Toast.makeText(a, R.string.no_conflicts_found, Toast.LENGTH_SHORT).show();
            }
            a.setResult(Activity.RESULT_OK);
            a.finish();
        }
        // Otherwise show items list view
        else
        {
            a.adapter.setItems(items);
            a.binding.listView.setVisibility(View.VISIBLE);
        }

        // Hide progress bar when loading completed
        a.binding.progressBinding.progressView.setVisibility(View.GONE);
    }
}

/*
 * Applies history read back from a backup. An empty list shows a failure toast and cancels.
 * Otherwise, only Enable and Disable operations on packages outside
 * ApplicationRepository.ignoredPackages are passed to ComponentOperationService; a success toast
 * is then shown and the screen returns RESULT_OK.
 */
package app.ui.history.restore;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.history.restore.RestoreHistoryActivity;

import app.repository.ApplicationRepository;
import app.ui.helpers.ActivityHelper;
import app.model.entry.ComponentOperation;

import java.util.ArrayList;
import java.util.Set;

public final class RestoreResultObserver implements Observer {

    public RestoreHistoryActivity activity;

    public RestoreResultObserver(final RestoreHistoryActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object param) {
        final ArrayList<ComponentOperation> operations = (ArrayList<ComponentOperation>) param;

        if (ActivityHelper.sizeOf(operations) <= 0) {
            Toast.makeText(activity, R.string.restore_failure, Toast
                    .LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } else {
            final ArrayList<ComponentOperation> filtered = new ArrayList<>();
            final Set<String> ignored = ApplicationRepository.ignoredPackages;

            // For example, an Enable on an ignored package is dropped, a Disable on any other
            // package is kept, and every operation other than Enable or Disable is dropped.
            for (ComponentOperation operation : operations) {
                if (!ignored.contains(operation.packageName) && (Operation.Disable.equals(operation.operation)
                        || Operation.Enable.equals(operation.operation))) {
                    filtered.add(operation);
                }
            }

            // Restore operations
            if (ActivityHelper.sizeOf(filtered) > 0) {
                // The service is started only when something survives the filter; the success
                // toast and RESULT_OK follow even when nothing did.
                ComponentOperationService.start(activity, filtered);
            }

            Toast.makeText(activity, R.string.restore_success, Toast.LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}

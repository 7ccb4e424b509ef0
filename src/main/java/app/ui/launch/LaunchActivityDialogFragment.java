/*
 * Lets the user choose which launcher activity of one package to start. onCreate looks the package
 * up in ApplicationWatcher and keeps only the enabled launcher activities of an enabled
 * application. With no match the dialog is dismissed, and with one match that activity is launched
 * directly. With two or more, the list is left for onCreateDialog to show through a
 * ComponentAdapter. Tapping a row passes that entry to launchApplication and closes the dialog.
 */
package app.ui.launch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.recyclerview.widgets.EmptyRecyclerView;

import app.dialogs.BaseDialogFragment;
import app.list.adapter.KeyedListAdapter;
import app.model.entry.ActivityEntry;
import app.model.entry.ApplicationEntry;
import app.repository.ui.ComponentAdapter;
import app.util2.CommonUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

public final class LaunchActivityDialogFragment extends BaseDialogFragment<LaunchActivityViewModel> implements KeyedListAdapter.OnItemClickListener {
    /**
     * Filled in onCreate before onCreateDialog hands it to the adapter.
     */
    public ArrayList<ActivityEntry> applications;
    public ComponentAdapter<ActivityEntry> adapter;

    @Override
    public void onItemClick(final int position, final long id) {
        final ActivityEntry application = adapter.getItem(position);
        // A position the adapter cannot resolve gives null, and then nothing is launched; the
        // dialog is dismissed either way.
        if (application != null) {
            launchApplication(application);
        }
        dismiss();
    }

    @Override
    public String getLogTag() {
        return "LaunchActivityDialogFragment";
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder dialog = createDialogBuilder();

        final Context context = requireContext();

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View rootView = layoutInflater.inflate(R.layout.dialog_launch_activity, null, false);
        final FrameLayout rootLayout = (FrameLayout) rootView;

        // ID of the first required view that is missing from the layout
        int missingId = R.id.recycler_view;
        final EmptyRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            missingId = R.id.text_view_empty;
            final TextView emptyView = rootView.findViewById(R.id.text_view_empty);
            if (emptyView != null) {
                adapter = new ComponentAdapter<>(false);
                adapter.setItems(applications);
                adapter.itemClickListener = this;

                recyclerView.setAdapter(adapter);
                recyclerView.setEmptyView(emptyView);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                dialog.setView(rootLayout);

                return dialog.create();
            }
        }

        // Reached only when a lookup failed. missingId names the first absent view: for example,
        // text_view_empty when the list exists but the empty text does not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LaunchActivityViewModel viewModel = this.viewModel;
        final String packageName = viewModel.packageName;

        // Without a package name there is nothing to list, so the dialog closes at once.
        if (CommonUtils.isEmptyOrBlank(packageName)) {
            dismiss();
            return;
        }

        final ApplicationEntry entry = ApplicationWatcher.getInstance().getEntry(packageName);
        // A package the watcher does not know also closes the dialog before any list is built.
        if (entry == null) {
            dismiss();
            return;
        }
        final int length = entry.activities.size();
        // The capacity is the activity count, which is the most the filter below can keep.
        final ArrayList<ActivityEntry> activities = new ArrayList<>(length);

        // A disabled application leaves the list empty even if it has launcher activities, which
        // leads to dismissal below.
        if (entry.isEnabled()) {
            for (int i = 0; i < length; i++) {
                final ActivityEntry activity = entry.activities.get(i);
                if (activity.isEnabled() && activity.isLauncher) {
                    activities.add(activity);
                }
            }
        }

        applications = activities;

        // Zero matches closes the dialog. Exactly one is started directly with no list shown. Two
        // or more stay for onCreateDialog to display.
        if (applications.size() < 1)
            dismiss();
        else if (applications.size() == 1) {
            launchApplication(applications.get(0));
            dismiss();
        }
    }

    public final void launchApplication(final ActivityEntry application) {
        try {
            final Intent intent = new Intent();

            // The intent names the activity's package and class explicitly, so it targets that one
            // component.
            final PackageItemInfo info = application.info;
            intent.setClassName(info.packageName, info.name);

            startActivity(intent);
        } catch (final Exception e) {
            Toast.makeText(requireContext(), R.string.error_launching_application, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean shouldTrackScreen() {
        return true;
    }
}

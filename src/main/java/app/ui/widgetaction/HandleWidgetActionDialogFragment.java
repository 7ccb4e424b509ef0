/*
 * Shows a dialog listing installed applications for a widget action. The rows come from
 * WidgetActionViewModel, which is taken from the host activity's ViewModelProvider instead of this
 * dialog's HandleWidgetActionViewModel, so the activity shares that list. onCreateDialog builds
 * the list and two observers keep it current: one copies filteredApps into the adapter, and the
 * other sets the empty text and reloads apps once ApplicationWatcher finishes loading. Package
 * changes also reload apps into the shared view model.
 */
package app.ui.widgetaction;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.lifecycle.ViewModelProvider;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.components.models.PackageChange;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.recyclerview.widgets.EmptyRecyclerView;

import app.dialogs.BaseDialogFragment;
import app.model.entry.ApplicationEntry;
import app.repository.ui.ComponentAdapter;
import app.ui.activity.binding.EmptyListBinding;
import app.widget.action.WidgetActionViewModel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class HandleWidgetActionDialogFragment extends BaseDialogFragment<HandleWidgetActionViewModel> implements ApplicationWatcher.PackageChangeListener {
    /**
     * Set in onCreateDialog. WidgetActionEmptyObserver reads the empty text through it.
     */
    public EmptyListBinding binding;
    public ComponentAdapter<ApplicationEntry> adapter;

    @Override
    public String getLogTag() {
        return "HandleWidgetActionDialogFragment";
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder dialog = createDialogBuilder();

        final Context context = requireContext();

        // Seeded with the watcher's current entries, so rows show before filteredApps first
        // delivers.
        adapter = new ComponentAdapter<>(false);
        adapter.setItems(ApplicationWatcher.getInstance().sortedEntries);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View root = layoutInflater.inflate(R.layout.dialog_handle_widget_action, null, false);
        final FrameLayout rootLayout = (FrameLayout) root;

        // ID of the first required view that is missing from the layout
        int missingId = R.id.recycler_view;
        final EmptyRecyclerView list = root.findViewById(R.id.recycler_view);
        if (list != null) {
            missingId = R.id.text_view_empty;
            final TextView emptyText = root.findViewById(R.id.text_view_empty);
            if (emptyText != null) {
                binding = new EmptyListBinding(rootLayout, rootLayout, list, emptyText);

                binding.list.setAdapter(adapter);
                binding.list.setEmptyView(binding.emptyText);
                binding.list.setHasFixedSize(true);
                binding.list.setLayoutManager(new LinearLayoutManager(context));

                dialog.setView(binding.root);

                getViewModel().filteredApps.observe(this, new WidgetActionListObserver(this));
                ApplicationWatcher.getLoadingState().observe(this, new WidgetActionEmptyObserver(this));
                // This fragment is passed as the listener, so package changes arrive in
                // onPackageChanged below.
                new ApplicationWatcher.Lifecycle(this);

                return dialog.create();
            }
        }

        // Reached only when a lookup failed. missingId is text_view_empty when the list exists but
        // the empty text does not.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Each call builds a new provider, but the activity's store returns the same
     * WidgetActionViewModel instance for as long as that activity lives.
     */
    public final WidgetActionViewModel getViewModel() {
        return new ViewModelProvider(requireActivity()).get(WidgetActionViewModel.class);
    }

    @Override
    public void onPackageChanged(final String packageName, final PackageChange change) {
        // Any package change reloads the whole sorted entry list into the shared view model
        // instead of updating one entry.
        getViewModel().setApps(ApplicationWatcher.getInstance().sortedEntries);
    }

    @Override
    public boolean shouldTrackScreen() {
        return true;
    }
}

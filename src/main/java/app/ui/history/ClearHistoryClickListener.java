/*
 * Handles a click by handing the history view model's selected entry to an
 * OperationHistoryRepository.HistoryEntryTask on the thread pool, then clearing the selection.
 * Every read and write of selectedEntry here happens under the view model's lock.
 */
package app.ui.history;

import android.os.AsyncTask;
import android.view.View;

import com.dalrimex.appmanager.ui.history.HistoryFragment;

import app.data.HistoryEntry;
import app.data.OperationHistoryRepository;

public final class ClearHistoryClickListener implements View.OnClickListener {

    public HistoryFragment fragment;

    public ClearHistoryClickListener(final HistoryFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final HistoryViewModel viewModel = fragment.viewModel;
        // Reading, dispatching and clearing happen in one locked block, so a repeated click after
        // the clear finds null and does nothing until another entry is selected.
        synchronized (viewModel.lock) {
            final HistoryEntry entry = viewModel.selectedEntry;
            if (entry != null) {
                final OperationHistoryRepository repository = viewModel.repository;
                new OperationHistoryRepository.HistoryEntryTask(repository.dao)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new HistoryEntry[]{entry});
                viewModel.selectedEntry = null;
            }
        }
    }
}

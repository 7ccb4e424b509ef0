package app.ui.history;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.HistoryEntry;
import app.data.OperationHistoryRepository;

import java.util.List;

/**
 * {@link HistoryFragment}'s view model.
 */
public final class HistoryViewModel extends AndroidViewModel {

    /**
     * Operation history entries.
     */
    public LiveData<List<HistoryEntry>> entries;

    /**
     * Lock for {@link #selectedEntry}.
     */
    public final Object lock = new Object();

    /**
     * The selected history entry.
     */
    public HistoryEntry selectedEntry;

    /**
     * {@link OperationHistoryRepository} reference.
     */
    public OperationHistoryRepository repository;

    /**
     * Constructs a {@link HistoryViewModel} object.
     *
     * @param application the current application
     */
    public HistoryViewModel(final Application application) {
        super(application);

        // A repository is created per view model, and entries refers to the repository's
        // operations LiveData itself, so observers receive its updates.
        this.repository = new OperationHistoryRepository(application);
        this.entries = repository.operations;
    }
}

/*
 * Holds the sort field and sort direction as LiveData, starting at Name and Ascending, plus a
 * files LiveData and a root path in the app's external files directory. Both setters skip a value
 * equal to the current one, so observers are notified only on a real change.
 */
package app.ui.filesort;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.io.FileSortBy;
import com.dalrimex.models.SortDirection;

import java.io.File;
import java.util.Objects;

public abstract class FileSortViewModel extends AndroidViewModel {
    public final MutableLiveData<File> files;
    public String rootPath;
    public final MutableLiveData<FileSortBy> sortBy;
    public final MutableLiveData<SortDirection> sortDirection;

    public FileSortViewModel(Application application) {
        super(application);
        this.files = new MutableLiveData<>();
        this.sortBy = new MutableLiveData<>(FileSortBy.Name);
        this.sortDirection = new MutableLiveData<>(SortDirection.Ascending);
        File externalFilesDir = application.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and then rootPath
        // stays null.
        this.rootPath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
    }

    public FileSortBy getSortBy() {
        return this.sortBy.getValue();
    }

    public void setSortBy(FileSortBy fileSortBy) {
        // Passing null throws NullPointerException here, because equals is called on the argument.
        if (fileSortBy.equals(this.sortBy.getValue())) {
            return;
        }
        this.sortBy.setValue(fileSortBy);
    }

    public void setSortDirection(SortDirection sortDirection) {
        if (sortDirection.equals(this.sortDirection.getValue())) {
            return;
        }
        this.sortDirection.setValue(sortDirection);
    }

    public void toggleSortDirection() {
        SortDirection value = this.sortDirection.getValue();
        // Throws if the direction has been set to null.
        Objects.requireNonNull(value);
        SortDirection sortDirection = SortDirection.Ascending;
        // Ascending becomes Descending, and any other value becomes Ascending.
        setSortDirection(sortDirection.equals(value) ? SortDirection.Descending : sortDirection);
    }
}

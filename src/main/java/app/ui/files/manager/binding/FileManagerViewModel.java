/*
 * Adds two live values to the shared sort view model: the current action mode and the list of
 * selected files. The selected list starts out empty, so its first value is not null.
 */
package app.ui.files.manager.binding;

import android.app.Application;
import android.view.ActionMode;

import androidx.lifecycle.MutableLiveData;

import app.ui.filesort.FileSortViewModel;

import java.io.File;
import java.util.ArrayList;

public final class FileManagerViewModel extends FileSortViewModel
{
	public final MutableLiveData<ActionMode> actionModeLiveData;

	public final MutableLiveData<ArrayList<File>> selectedFilesLiveData;

	public FileManagerViewModel(Application application)
	{
		super(application);

		actionModeLiveData = new MutableLiveData<>();
		selectedFilesLiveData = new MutableLiveData<>(new ArrayList<File>());
	}

	/**
	 * Returns null when no action mode has been set, or when the last value set was null.
	 */
	public ActionMode getActionMode()
	{
		return actionModeLiveData.getValue();
	}
}

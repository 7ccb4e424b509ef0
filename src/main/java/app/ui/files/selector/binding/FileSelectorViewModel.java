/*
 * Adds to the shared sort view model a SingleLiveEvent for the selected File, which is created
 * with no value.
 */
package app.ui.files.selector.binding;

import android.app.Application;

import app.livedata.SingleLiveEvent;
import app.ui.filesort.FileSortViewModel;

import java.io.File;

public final class FileSelectorViewModel extends FileSortViewModel
{
	public final SingleLiveEvent<File> selectedFile;

	public FileSelectorViewModel(Application application)
	{
		super(application);

		selectedFile = new SingleLiveEvent<>();
	}
}

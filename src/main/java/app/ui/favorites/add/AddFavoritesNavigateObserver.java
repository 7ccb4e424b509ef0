/*
 * Opens a lookup dialog whenever the observed data changes, ignoring the emitted value. The
 * screen's group view model reaches the dialog through the argument bundle built by CommonUtils.
 */
package app.ui.favorites.add;

import androidx.lifecycle.Observer;

import app.history.ui.OperationLookupDialogFragment;
import app.history.ui.OperationLookupViewModel;
import app.util2.CommonUtils;

import com.dalrimex.appmanager.ui.application.favorites.add.AddFavoritesActivity;

public final class AddFavoritesNavigateObserver implements Observer
{
    public AddFavoritesActivity activity;

    public AddFavoritesNavigateObserver(AddFavoritesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o)
    {
        AddFavoritesActivity activity = this.activity;
        OperationLookupViewModel viewModel = activity.applicationGroupViewModel;
        // A new dialog is built on each emission, and its view model is set only through the
        // arguments bundle before it is shown.
        OperationLookupDialogFragment dialogFragment = new OperationLookupDialogFragment();
        dialogFragment.setArguments(CommonUtils.buildViewModelArgs(viewModel));
        activity.showDialogFragment(dialogFragment, false);
    }
}

/*
 * Handles a click on the add-favorites control of the application list: it reads the fragment's
 * current selection and, only when at least one entry is selected, wraps the entries in a
 * PackageSet and navigates to the add-favorites destination through ToAddFavoritesDirections.
 */
package ui.application.list.callbacks;

import android.view.View;

import androidx.navigation.NavController;

import com.dalrimex.appmanager.collections.PackageSet;
import com.dalrimex.appmanager.ui.application.list.ApplicationListFragment;

import app.model.entry.ApplicationEntry;
import app.ui.helpers.ActivityHelper;

import java.util.ArrayList;

public final class AddFavoritesClickListener implements View.OnClickListener
{
    /**
     * Instance of {@link ApplicationListFragment}.
     */
    public ApplicationListFragment fragment;

    /**
     * Constructor.
     */
    public AddFavoritesClickListener(ApplicationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // get the selected items. If the result size is greater than zero, navigate to
        // add favorites page.
        ApplicationListFragment fragment = this.fragment;
        ArrayList<ApplicationEntry> selectedItems = fragment.getSelectedItems();

        // A selection of zero entries leaves the click without effect; the directions object would
        // reject only a null set, not an empty one.
        if (ActivityHelper.sizeOf(selectedItems) > 0) {
            NavController controller = fragment.getNavController();
            PackageSet set = new PackageSet(selectedItems);

            controller.navigate(new ToAddFavoritesDirections(set, null));
        }
    }
}

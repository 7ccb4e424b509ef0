/*
 * Handles the remove button of a group page. It collects the page's selected entries into a
 * PackageSet and passes each one to the adapter's select on the way. It then calls the application
 * watcher's removePackage once for each package in the set.
 */
package app.ui.favorites.groups;

import android.view.View;

import com.dalrimex.appmanager.collections.PackageSet;
import com.dalrimex.appmanager.components.ApplicationWatcher;

import app.model.entry.ApplicationEntry;
import app.ui.helpers.ActivityHelper;

import java.util.ArrayList;

public final class RemoveFavoritesClickListener implements View.OnClickListener {

    public FavoritesGroupFragment fragment;

    public RemoveFavoritesClickListener(FavoritesGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        final FavoritesGroupFragment fragment = this.fragment;
        // Packages of the handled items
        final PackageSet packages = new PackageSet();
        // Obtain selected items
        final ArrayList<ApplicationEntry> items = fragment.getSelectedItems();
        // With no selection, the click does nothing.
        if (ActivityHelper.sizeOf(items) > 0) {
            for (ApplicationEntry item : items) {
                fragment.adapter.select(item);
                packages.add(item);
            }
            // Pass every handled package to the watcher
            for (String pkg : packages) {
                ApplicationWatcher.getInstance().removePackage(pkg);
            }
        }
    }
}

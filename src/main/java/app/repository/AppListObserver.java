package app.repository;

import androidx.lifecycle.Observer;

import app.data.Favorite;

import com.dalrimex.appmanager.components.ApplicationWatcher;

import java.util.List;

import lombok.RequiredArgsConstructor;

/**
 * This class implements {@link Observer}, and rebuilds the set of watched package names of an
 * {@link ApplicationWatcher} from the observed favorites.
 */
@RequiredArgsConstructor
public final class AppListObserver implements Observer<List<Favorite>>
{
    /**
     * The {@link ApplicationWatcher} instance to operate on.
     */
    public final ApplicationWatcher watcher;

    /**
     * The set is rebuilt from scratch, so a favorite removed from the list stops being watched. An
     * empty list leaves nothing watched.
     */
    @Override
    public void onChanged(final List<Favorite> favorites)
    {
        watcher.watchedPackages.clear();

        for (final Favorite favorite : favorites)
        {
            watcher.watchedPackages.add(favorite.packageName);
        }
    }
}

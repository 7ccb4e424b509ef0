package app.repository;

import b.p.s;

import app.data.Favorite;

import com.dalrimex.appmanager.components.ApplicationWatcher;

import java.util.List;

import lombok.RequiredArgsConstructor;

/**
 * This class implements {@link s}, and rebuilds the set of watched package names of an
 * {@link ApplicationWatcher} from the observed favorites.
 */
@RequiredArgsConstructor
public final class AppListObserver implements s<List<Favorite>>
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
    public void a(final List<Favorite> favorites)
    {
        watcher.watchedPackages.clear();

        for (final Favorite favorite : favorites)
        {
            watcher.watchedPackages.add(favorite.packageName);
        }
    }
}

/*
 * Declares no members; AddFavoritesNavigationObserver passes null for it when building the
 * navigation action.
 */
package app.ui.favorites.groups;

public class FavoritesDirections {
}

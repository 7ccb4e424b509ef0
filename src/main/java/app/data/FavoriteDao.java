package app.data;

/**
 * A Data Access Object that can access favorite data from the Room
 * database.
 *
 */
public interface FavoriteDao
{
}

package app.data;

/**
 * A Data Access Object that can access group data from the Room database.
 *
 */
public abstract class GroupDao
{
}

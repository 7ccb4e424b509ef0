package app.data;

/**
 * A Data Access Object that can access operation history data from the Room
 * database.
 *
 */
public interface HistoryDao
{
}

package app.data;

/**
 * Represents a single favorite.
 *
 */
public class Favorite
{
    /**
     * The group identifier of the component to be associated to a favorite.
     */
    @com.squareup.moshi.Json(name = "groupId")
    public long groupId;

    /**
     * The package name of the component to be associated to a favorite.
     */
    @com.squareup.moshi.Json(name = "packageName")
    public String packageName;

    /**
     * Constructor.
     *
     * @param packageName The package name of the component to be associated to
     * a favorite.
     *
     * @param groupId The group identifier of the component to be associated to
     * a favorite.
     *
     */
    public Favorite(final String packageName, final long groupId)
    {
        // There is no validation. A null packageName is stored as SQL NULL by the insert adapter.
        this.groupId = groupId;
        this.packageName = packageName;
    }
}

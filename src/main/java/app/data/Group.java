package app.data;

import java.io.Serializable;

/**
 * Represents a single group.
 *
 */
public class Group implements Serializable
{
    /**
     * The identifier of the group.
     */
    @com.squareup.moshi.Json(name = "id")
    public long id;

    /**
     * The name of the group.
     */
    @com.squareup.moshi.Json(name = "name")
    public String name;

    /**
     * Constructor.
     *
     * @param id the unique identifier of the group.
     *
     * @param name The name of the group.
     *
     */
    public Group(final long id, final String name)
    {
        this.id = id;
        this.name = name;
    }

    /**
     * Constructor.
     *
     * @param name The name of the group.
     *
     */
    public Group(final String name)
    {
        // id stays 0. The insert binds it through nullif(?, 0), so it is stored as NULL, not as 0.
        this.name = name;
    }
}

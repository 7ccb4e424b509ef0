package app.data;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.components.models.Operation;

import app.util2.CommonUtils;
import app.util.TextHelper;

import java.util.Date;

/**
 * Represents an operation history entry for a component.
 *
 */
public class HistoryEntry
{
    /**
     * The name of the application associated with the operation
     * history entry.
     */
    public String applicationName;

    /**
     * The type of component associated with the operation history entry.
     */
    public ComponentType componentType;

    /**
     * The date when the operation occurred.
     */
    public Date date;

    /**
     * The row identifier.
     */
    public long rowid;

    /**
     * The label of the component or application associated with the operation
     * history entry.
     */
    public String label;

    /**
     * The name of the component associated with the operation history entry.
     */
    public String name;

    /**
     * The type of operation that occurred on the component.
     */
    public Operation operation;

    /**
     * The package that contains the component associated with the operation
     * history entry.
     */
    public String packageName;

    /**
     * Constructor.
     *
     *
     */
    public HistoryEntry(final long rowid,
                        final String applicationName,
                        final ComponentType componentType,
                        final Date date,
                        final String label,
                        final String name,
                        final Operation operation,
                        final String packageName)
    {
        this.applicationName = applicationName;
        this.componentType = componentType;
        this.date = date;
        // A rowid of 0 is bound as NULL by the insert through nullif(?, 0).
        this.rowid = rowid;
        this.label = label;
        this.name = name;
        this.operation = operation;
        this.packageName = packageName;
    }

    /**
     * Gets the unique fully qualified name for this component. This is the
     * concatenation of the package name and the component name, separated
     * by a single forward slash.
     *
     * @return The unique fully qualified name for this component.
     *
     */
    public String getComponentName()
    {
        // Package "com.example.app" with name "Main" gives "com.example.app/Main". An empty or
        // blank name gives only the package name, and a null packageName becomes the text "null".
        return this.packageName +
               (CommonUtils.isEmptyOrBlank(this.name)
                   ? ""
                   : TextHelper.startBuilder("/").append(this.name).toString());
    }

}

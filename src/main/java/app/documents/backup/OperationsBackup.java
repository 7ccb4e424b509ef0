package app.documents.backup;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.components.models.Operation;

import app.data.HistoryEntry;
import app.model.entry.ComponentOperation;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The <code>OperationsBackup</code> class represents all {@link HistoryEntry} entries that
 * will be exported to the backup file.
 */
public final class OperationsBackup {

    /**
     * The list of {@link ComponentOperation} entries to backup.
     */
    @Json(name = "operations")
    public final ArrayList<ComponentOperation> operations;

    /**
     * Initializes a new instance of the {@link OperationsBackup} class.
     *
     * @param historyEntries The {@link HistoryEntry} items to archive.
     */
    public OperationsBackup(@NonNull final HistoryEntry... historyEntries) {
        this.operations = new ArrayList<>();
        final Map<Object, HistoryEntry> entryMap = new HashMap<>();

        // Only Enable and Disable entries are kept, and only the latest one per component name. On
        // equal timestamps the entry met first stays. Example: Disable at t=5 then Enable at t=9
        // backs up only the Enable.
        for (final HistoryEntry entry : historyEntries) {

            if (Operation.Disable.equals(entry.operation)
                    || Operation.Enable.equals(entry.operation)) {
                final HistoryEntry mapEntry = entryMap.get(entry.getComponentName());

                if (mapEntry == null || entry.date.getTime() > mapEntry.date.getTime()) {
                    entryMap.put(entry.getComponentName(), entry);
                }
            }
        }

        // The output order follows HashMap iteration, not input order.
        for (final HistoryEntry entry : entryMap.values()) {
            this.operations.add(new ComponentOperation(entry));
        }
    }
}

package app.documents.backup;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import app.data.Favorite;
import app.data.Group;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The {@code GroupsBackup} class represents all {@link Favorite} entries that will be
 * exported to the backup file.
 */
public final class GroupsBackup {
    /**
     * The backed up groups.
     */
    @Json(name = "data")
    public final ArrayList<GroupBackup> groups;

    /**
     * Initializes a new instance of the {@link GroupsBackup} class.
     *
     * @param favorites The {@link Favorite} items to archive.
     * @param groups    The {@link Group} entries.
     */
    public GroupsBackup(
            @NonNull final Collection<Favorite> favorites,
            @NonNull final Collection<Group> groups) {

        // Entries are keyed by group id, so each id appears once in the output. Every group gets
        // an entry, even one with no favorites.
        this.groups = new ArrayList<>();

        final Map<Long, GroupBackup> groupsMap = new HashMap<>();
        final LongSparseArray<Group> groupsArray = new LongSparseArray<>();

        // Null groups are skipped.
        for (final Group group : groups) {
            if (group == null) {
                continue;
            }

            final Long groupId = group.id;
            groupsArray.put(groupId, group);

            // When two groups share an id, the first one keeps its name.
            if (!groupsMap.containsKey(groupId)) {
                groupsMap.put(groupId, new GroupBackup(group));
            }

            final GroupBackup backup = groupsMap.get(groupId);
        }

        // Example: group 1 "Work", favorite a in group 1 and favorite b in group 5 give {1,
        // "Work", [a]} and {0, no name, [b]}. If a group with id 0 is given, unknown favorites
        // join it.
        for (final Favorite entry : favorites) {

            /* Favorites of unknown groups are backed up under group 0. */
            final Long groupId = groupsArray.containsKey(entry.groupId)
                    ? entry.groupId : 0L;

            if (!groupsMap.containsKey(groupId)) {
                groupsMap.put(groupId, new GroupBackup(groupId));
            }

            final GroupBackup backup = groupsMap.get(groupId);

            if (backup == null) {
                continue;
            }

            backup.packages.add(entry.packageName);
        }

        // The output order follows HashMap iteration, not input order.
        this.groups.addAll(groupsMap.values());
    }

    /**
     * The <code>GroupBackup</code> class represents a {@link Favorite} group configuration
     * that will be backed up.
     */
    public static class GroupBackup {

        /**
         * The name of the group.
         */
        @Json(name = "groupName")
        public String groupName;

        /**
         * The group ID.
         */
        @Json(name = "groupId")
        public long groupId;

        /**
         * The list of packages in the group.
         */
        @Json(name = "packages")
        public ArrayList<String> packages = new ArrayList<>();

        /**
         * Initializes a new instance of the {@link GroupBackup} class.
         */
        public GroupBackup(final long groupId) {
            this.groupId = groupId;
        }

        /**
         * Initializes a new instance of the {@link GroupBackup} class.
         */
        public GroupBackup(@NonNull final Group group) {
            groupId = group.id;
            groupName = group.name;
        }
    }
}

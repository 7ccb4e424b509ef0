// Stand-in for androidx.recyclerview:recyclerview-selection (no registry serves any version):
// androidx.recyclerview.selection.StorageStrategy (long keys, as used), written from its callers.
package androidx.recyclerview.selection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Turns a Selection into a Bundle and back, so it survives a configuration change. */
public abstract class StorageStrategy<K>
{
    static final String SELECTION_ENTRIES = "androidx.recyclerview.selection.entries";
    static final String SELECTION_KEY_TYPE = "androidx.recyclerview.selection.type";

    private final Class<K> mType;

    public StorageStrategy(@NonNull Class<K> type)
    {
        // Nothing checks for a null type here, so one fails only later in getKeyTypeName, whereas
        // the library's constructor rejects it at once.
        mType = type;
    }

    @Nullable
    public abstract Selection<K> asSelection(@NonNull Bundle state);

    @NonNull
    public abstract Bundle asBundle(@NonNull Selection<K> selection);

    String getKeyTypeName()
    {
        return mType.getCanonicalName();
    }

    @NonNull
    public static StorageStrategy<Long> createLongStorage()
    {
        return new LongStorageStrategy();
    }

    private static final class LongStorageStrategy extends StorageStrategy<Long>
    {
        LongStorageStrategy()
        {
            super(Long.class);
        }

        @Nullable
        @Override
        public Selection<Long> asSelection(@NonNull Bundle state)
        {
            final String type = state.getString(SELECTION_KEY_TYPE, null);
            final long[] entries = state.getLongArray(SELECTION_ENTRIES);
            if (type == null || !type.equals(getKeyTypeName()) || entries == null)
            {
                return null;
            }
            final MutableSelection<Long> selection = new MutableSelection<>();
            for (long entry : entries)
            {
                selection.add(entry);
            }
            return selection;
        }

        @NonNull
        @Override
        public Bundle asBundle(@NonNull Selection<Long> selection)
        {
            final long[] entries = new long[selection.size()];
            int i = 0;
            for (Long key : selection)
            {
                entries[i++] = key;
            }
            final Bundle bundle = new Bundle();
            bundle.putString(SELECTION_KEY_TYPE, getKeyTypeName());
            bundle.putLongArray(SELECTION_ENTRIES, entries);
            return bundle;
        }
    }
}

package app.documents;

import java.io.File;
import java.util.Comparator;

/**
 * The <code>FileModifiedComparator</code> class represents a {@link Comparator} that sorts
 * {@link File} entries by date modified timestamp.
 */
public final class FileModifiedComparator implements Comparator<File> {

    /**
     * Singleton Instance.
     */
    public static FileModifiedComparator instance = new FileModifiedComparator();

    @Override
    public int compare(final File lhs, final File rhs) {
        // Sorts oldest first. Long.compare avoids the overflow that subtracting timestamps could
        // cause. A missing file reports 0 and sorts first.
        return Long.compare(lhs.lastModified(), rhs.lastModified());
    }
}

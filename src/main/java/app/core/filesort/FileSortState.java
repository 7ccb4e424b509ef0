/*
 * Orders files for a listing: it takes a primary key chosen by sortBy, breaks ties by
 * case-insensitive name, then negates the result for Descending.
 */
package app.core.filesort;

import com.dalrimex.io.FileSortBy;
import com.dalrimex.models.SortDirection;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts files by the chosen key and direction (by name, case-insensitive, where the key ties).
 */
public final class FileSortState implements Comparator<File> {

    public FileSortBy sortBy = FileSortBy.Name;
    public SortDirection sortDirection = SortDirection.Ascending;

    @Override
    public int compare(final File lhs, final File rhs) {
        int result;
        switch (sortBy) {
            case LastModified:
                result = Long.compare(lhs.lastModified(), rhs.lastModified());
                break;
            case Size:
                result = Long.compare(lhs.length(), rhs.length());
                break;
            // Name sorting gets 0 here, so the name tie-break below decides the order.
            default:
                result = 0;
                break;
        }
        if (result == 0) {
            result = lhs.getName().compareToIgnoreCase(rhs.getName());
        }
        // Sizes 10 and 20 give -1; Descending turns that into 1, so the larger file sorts first.
        return (sortDirection == SortDirection.Descending) ? -result : result;
    }
}

/*
 * Pairs each of the two sort directions with its arrow drawable, returned by getIconResource: an
 * upward arrow for ascending, a downward arrow for descending.
 */
package com.dalrimex.models;

import com.dalrimex.appmanager.samsung_20201030.R;

/**
 * A sort direction and its icon.
 */
public enum SortDirection {
    Ascending(R.drawable.ic_baseline_arrow_upward_24),
    Descending(R.drawable.ic_baseline_arrow_downward_24);

    private final int iconResId;

    SortDirection(final int iconResId) {
        this.iconResId = iconResId;
    }

    public int getIconResource() {
        return iconResId;
    }
}

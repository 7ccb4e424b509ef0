package app.core.model;

import java.util.Locale;

/**
 * A locale with its display name, ordered by that name.
 */
public final class LocaleEntry implements Comparable<LocaleEntry> {
    public final Locale locale;
    public final String displayName;

    public LocaleEntry(Locale locale) {
        this.locale = locale;
        this.displayName = locale.getDisplayName();
    }

    @Override
    public int compareTo(LocaleEntry other) {
        return displayName.compareToIgnoreCase(other.displayName);
    }
}

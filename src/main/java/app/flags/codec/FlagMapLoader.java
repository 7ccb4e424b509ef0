/*
 * Builds the flag map by querying the ContentProviderFlagLoader's resolver at its uri with the
 * shared projection; a() turns each cursor row into one entry.
 */
package app.flags.codec;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import d.c.a.c.e.c.e2;

/** Reads the flag map (key, value rows) from the loader's content provider; run through CommonUtils.runWithClearedAndRestoredCallingIdentity. */
public final class FlagMapLoader implements e2<Map<String, String>> {
    private final ContentProviderFlagLoader loader;

    public FlagMapLoader(ContentProviderFlagLoader loader) {
        this.loader = loader;
    }

    @Override
    public Map<String, String> a() {
        Cursor cursor = loader.resolver.query(loader.uri, ContentProviderFlagLoader.projection, null, null, null);
        // A null cursor gives an empty, unmodifiable map rather than null.
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            Map<String, String> flags = new HashMap<>();
            while (cursor.moveToNext()) {
                // Column 0 is the key and column 1 the value, the first two projected columns; if
                // a key repeats, the last row's value wins.
                flags.put(cursor.getString(0), cursor.getString(1));
            }
            return flags;
        } finally {
            cursor.close();
        }
    }
}

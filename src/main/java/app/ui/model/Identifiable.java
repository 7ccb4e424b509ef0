package app.ui.model;

import android.content.Context;

/**
 * A value with a stable int id (what settings, intents and JSON store) and a name to show.
 */
public interface Identifiable {

    int getId();

    String getName(Context context);
}

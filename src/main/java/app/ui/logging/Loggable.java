package app.ui.logging;

/**
 * A class that names its own log tag.
 */
public interface Loggable {

    String getLogTag();
}

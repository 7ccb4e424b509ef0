package app.listeners;

import app.ui.logging.Loggable;

/**
 * Implemented by the classes that handle dialog buttons; they log under their own tag.
 */
public interface DialogButtonListener extends Loggable {
}

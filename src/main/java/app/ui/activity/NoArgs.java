package app.ui.activity;

/**
 * Marker type passed to the {@link ApplicationDetailsDirections} constructor.
 */
public class NoArgs { }

package ui.application.list.callbacks;

/**
 * Marker type for the extra constructor parameter of the navigation directions.
 */
public class SyntheticConstructorMarker
{
}

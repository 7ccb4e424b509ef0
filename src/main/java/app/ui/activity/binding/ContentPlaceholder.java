package app.ui.activity.binding;

/**
 * Binding of an included layout that {@link RecyclerBinding} and {@link ScaffoldBinding} hold; no code reads
 * into it.
 */
public final class ContentPlaceholder {
}

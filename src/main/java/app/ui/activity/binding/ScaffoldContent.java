package app.ui.activity.binding;

/**
 * Binding of an included layout that {@link ScaffoldBinding} holds; no code reads
 * into it.
 */
public final class ScaffoldContent {
}

package app.model.entry;

/**
 * Represents the selection state for a component operation.
 */
public class ComponentSelection {

    /**
     * The component operation.
     */
    public ComponentOperation component;

    /**
     * A value indicating whether the component operation is selected.
     */
    public boolean selected;

    /**
     * Pairs an operation with its checked state. The operation is stored by reference.
     */
    public ComponentSelection(ComponentOperation operation, boolean selected) {
        this.component = this.component = operation;
        this.selected = this.selected = selected;
    }
}

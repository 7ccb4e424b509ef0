package app.identifiable;

import java.lang.reflect.Type;

import app.ui.model.Identifiable;

/**
 * The values of one Identifiable type, looked up by id.
 */
public final class IdentifiableType<T extends Identifiable> {

    private final Class<T> type;
    private final T[] values;

    public IdentifiableType(final Class<T> type, final T[] values) {
        this.type = type;
        this.values = values;
    }

    public Type getType() {
        return type;
    }

    /**
     * @return the value with the given id, or defaultValue when there is none
     */
    public T parse(final int id, final T defaultValue) {
        for (final T value : values) {
            if (value.getId() == id) {
                return value;
            }
        }
        return defaultValue;
    }
}

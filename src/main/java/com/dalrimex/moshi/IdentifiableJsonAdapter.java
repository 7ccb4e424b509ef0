package com.dalrimex.moshi;

import app.ui.model.Identifiable;
import app.identifiable.IdentifiableType;

import d.f.a.l;
import d.f.a.o;
import d.f.a.s;

/**
 * Only the id is written. Reading passes the value from X() to the registry with null as the
 * second argument.
 */
public final class IdentifiableJsonAdapter<T extends Identifiable> extends l<T> {

    public IdentifiableType<T> registry;

    /**
     * Constructor.
     */
    public IdentifiableJsonAdapter(IdentifiableType<T> registry) {
        this.registry = registry;
    }

    @Override
    public T fromJson(o reader) {
        return registry.parse(reader.X(), null);
    }

    @Override
    public void toJson(s writer, T value) {

        // A null value is handled here, before getId() could be called on it.
        if (value == null) {
            writer.X();
            return;
        }

        writer.b0(value.getId());
    }
}

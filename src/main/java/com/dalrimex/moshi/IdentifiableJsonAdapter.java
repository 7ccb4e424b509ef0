package com.dalrimex.moshi;

import app.ui.model.Identifiable;
import app.identifiable.IdentifiableType;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/**
 * Only the id is written. Reading passes the id from nextInt() to the registry with null as the
 * second argument.
 */
public final class IdentifiableJsonAdapter<T extends Identifiable> extends JsonAdapter<T> {

    public IdentifiableType<T> registry;

    /**
     * Constructor.
     */
    public IdentifiableJsonAdapter(IdentifiableType<T> registry) {
        this.registry = registry;
    }

    @Override
    public T fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        return registry.parse(reader.nextInt(), null);
    }

    @Override
    public void toJson(JsonWriter writer, T value) throws IOException {

        // A null value is handled here, before getId() could be called on it.
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.value(value.getId());
    }
}

/*
 * Converts between a JSON array and an ArrayList. Each element is read or written by the wrapped
 * element adapter, so this adapter only handles the array brackets and keeps the elements in
 * order.
 */
package com.dalrimex.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import java.util.ArrayList;

public final class ArrayListJsonAdapter<T> extends JsonAdapter<ArrayList<T>> {

    public JsonAdapter<T> elementAdapter;

    /**
     * Constructor.
     */
    public ArrayListJsonAdapter(JsonAdapter<T> elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    @Override
    public ArrayList<T> fromJson(JsonReader reader) throws IOException {

        ArrayList<T> collection = new ArrayList<>();

        // The loop sits between beginArray and endArray, and hasNext turns false at the closing
        // bracket, so an empty array [] yields an empty list rather than null.
        reader.beginArray();
        while (reader.hasNext()) {
            collection.add(elementAdapter.fromJson(reader));
        }
        reader.endArray();

        return collection;
    }

    @Override
    public void toJson(JsonWriter writer, ArrayList<T> value) throws IOException {

        writer.beginArray();
        for (T element : value) {
            elementAdapter.toJson(writer, element);
        }
        writer.endArray();
    }
}

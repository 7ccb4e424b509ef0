package com.dalrimex.moshi;

import d.f.a.l;
import d.f.a.o;
import d.f.a.s;

import java.util.ArrayList;

/**
 * Each element goes through elementAdapter in array order. Reading always returns a new ArrayList,
 * which is empty for an empty JSON array.
 */
public final class ArrayListJsonAdapter<T> extends l<ArrayList<T>> {

    public l<T> elementAdapter;

    /**
     * Constructor.
     */
    public ArrayListJsonAdapter(l<T> elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    @Override
    public ArrayList<T> fromJson(o reader) {

        ArrayList<T> collection = new ArrayList<>();

        reader.a();
        while (reader.V()) {
            collection.add(elementAdapter.fromJson(reader));
        }
        reader.S();

        return collection;
    }

    @Override
    public void toJson(s writer, ArrayList<T> value) {

        writer.a();
        for (T element : value) {
            elementAdapter.toJson(writer, element);
        }
        writer.T();
    }
}

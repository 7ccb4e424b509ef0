/*
 * Moshi factory that supplies adapters for ArrayList types and declines every other type.
 */
package app.json;

import com.dalrimex.moshi.ArrayListJsonAdapter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

/**
 * The adapters Moshi lacks for the backup documents: ArrayList fields.
 */
public final class StandardAdapters implements JsonAdapter.Factory {

    @Override
    public JsonAdapter<?> create(final Type type, final Set<? extends Annotation> annotations, final Moshi moshi) {
        // Returning null declines annotated types and raw types other than ArrayList, such as
        // List<String>, so Moshi tries its other factories.
        if (!annotations.isEmpty() || Types.getRawType(type) != ArrayList.class) {
            return null;
        }
        final Type elementType = Types.collectionElementType(type, ArrayList.class);
        // nullSafe maps a JSON null to a null field instead of passing it to the list adapter.
        return new ArrayListJsonAdapter<>(moshi.adapter(elementType)).nullSafe();
    }
}

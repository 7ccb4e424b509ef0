/*
 * Maps each Identifiable enum class to an IdentifiableType wrapping its constants, so code holding
 * a class can turn a stored id back into a constant. The static block fills the map once, when the
 * class loads, and each registration holds lock while it writes.
 */
package app.identifiable;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.ui.StartDestination;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationIcon;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationState;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationType;
import com.dalrimex.appmanager.ui.authentication.AuthenticationMode;
import com.dalrimex.models.NightMode;

import java.util.HashMap;

import app.ui.model.Identifiable;

/**
 * The Identifiable types that settings, intents and JSON read back by id.
 */
public final class IdentifiableRegistry {

    public static final Object lock = new Object();
    /**
     * The map is public and mutable; register writes to it under lock, and registering the same
     * class again replaces its entry.
     */
    public static final HashMap<Class<?>, IdentifiableType<?>> types = new HashMap<>();

    static {
        register(Operation.class, Operation.values());
        register(ComponentType.class, ComponentType.values());
        register(NightMode.class, NightMode.values());
        register(StartDestination.class, StartDestination.values());
        register(AuthenticationMode.class, AuthenticationMode.values());
        register(ApplicationIcon.class, ApplicationIcon.values());
        register(ApplicationState.class, ApplicationState.values());
        register(ApplicationType.class, ApplicationType.values());
    }

    private IdentifiableRegistry() {
    }

    /**
     * Passing values() pairs each class with only its own constants, so a lookup by id searches
     * that one type.
     */
    private static <T extends Identifiable> void register(final Class<T> type, final T[] values) {
        synchronized (lock) {
            types.put(type, new IdentifiableType<>(type, values));
        }
    }
}

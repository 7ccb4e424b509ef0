/*
 * Supplies a new ApplicationRepository built around the held ComponentOperationService on each
 * call to get, so repeated calls yield separate repository objects that share one service.
 */
package app.component.operation;

import com.dalrimex.appmanager.components.service.ComponentOperationService;

import app.flags.codec.Supplier;
import app.repository.ApplicationRepository;

import java.util.Objects;

/**
 * Provides an {@link ApplicationRepository} instance.
 */
public final class ComponentOperationProvider implements Supplier {

    /**
     * The {@link ComponentOperationService} instance.
     */
    public ComponentOperationService service;

    public ComponentOperationProvider(ComponentOperationService service) {
        this.service = this.service = service;
    }

    @Override
    public final Object get() {
        ComponentOperationService applicationService = service;
        // A null service fails here with NullPointerException before any repository is built.
        Objects.requireNonNull(applicationService);
        return new ApplicationRepository(applicationService);
    }
}

package app.transport;

import android.content.Context;

import app.persistence.EventWriter;

import app.schema.SchemaConfig;

import app.store.EventStore;
import app.store.SchemaManager;

/**
 * Makes the event store.
 */
public final class StoreModule {
    /**
     * A store works under its schema manager: without one there is no store, and null is
     * returned (which EventTransportFactory refuses).
     */
    public static EventStore provide(Context context, EventWriter eventWriter, SchemaManager schemaManager, SchemaConfig schemaConfig) {
        return schemaManager == null ? null : new EventStore(schemaManager);
    }
}

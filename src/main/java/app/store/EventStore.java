package app.store;

import java.util.HashMap;
import java.util.Map;

import app.runtime.TransportContext;

/**
 * Keeps, in memory, how many send attempts were recorded for each transport context.
 */
public final class EventStore {
    private final SchemaManager schemaManager;
    private final Map<TransportContext, Integer> attempts = new HashMap<>();

    public EventStore(SchemaManager schemaManager) {
        this.schemaManager = schemaManager;
    }

    public SchemaManager getSchemaManager() {
        return schemaManager;
    }

    /**
     * Adds the count to the attempts already recorded for the context.
     */
    public synchronized void recordAttempt(TransportContext transportContext, int count) {
        attempts.merge(transportContext, count, Integer::sum);
    }

    public synchronized int getAttempts(TransportContext transportContext) {
        return attempts.getOrDefault(transportContext, 0);
    }
}

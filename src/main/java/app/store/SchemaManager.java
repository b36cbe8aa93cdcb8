package app.store;

import app.schema.SchemaConfig;

/**
 * Keeps the schema config that the event store works under.
 */
public final class SchemaManager {
    private final SchemaConfig config;

    public SchemaManager(SchemaConfig config) {
        this.config = config;
    }

    public SchemaConfig getConfig() {
        return config;
    }
}

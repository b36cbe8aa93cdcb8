package app.transport;

import app.schema.SchemaConfig;

import app.store.SchemaManager;

/**
 * Makes the schema manager.
 */
public final class SchemaModule {
    /**
     * Without a config there is no schema manager, and null is returned (which
     * StoreModuleFactory refuses).
     */
    public static SchemaManager provide(SchemaConfig schemaConfig) {
        return schemaConfig == null ? null : new SchemaManager(schemaConfig);
    }
}

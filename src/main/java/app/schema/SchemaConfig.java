package app.schema;

/**
 * The settings the caller hands in for the event store's schema.
 */
public final class SchemaConfig {
}

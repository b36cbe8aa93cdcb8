/*
 * Dependency-injection factory that builds an EventStore from four providers. get asks every
 * provider for a value on each call and passes the values to newInstance. newInstance delegates to
 * StoreModule.provide and rejects a null result with a fixed message. create is a static shorthand
 * for the constructor, and newInstance can be called directly when the dependencies are already at
 * hand.
 */
package app.transport;

import app.store.EventStore;
import app.store.SchemaManager;

import android.content.Context;

import app.persistence.EventWriter;

import app.schema.SchemaConfig;

import app.provider.Provider;

import app.inject.Factory;
import app.inject.Preconditions;

public final class EventTransportFactory implements Factory<EventStore> {
    private final Provider<Context> contextProvider;
    private final Provider<EventWriter> writerProvider;
    private final Provider<SchemaManager> schemaProvider;
    private final Provider<SchemaConfig> configProvider;

    public EventTransportFactory(Provider<Context> contextProvider, Provider<EventWriter> writerProvider, Provider<SchemaManager> schemaProvider, Provider<SchemaConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.writerProvider = writerProvider;
        this.schemaProvider = schemaProvider;
        this.configProvider = configProvider;
    }

    @Override
    public EventStore get() {
        // Nothing is cached here, so whether repeated get calls share a store depends on
        // StoreModule.provide and the providers.
        return newInstance(contextProvider.get(), writerProvider.get(), schemaProvider.get(), configProvider.get());
    }

    public static EventTransportFactory create(Provider<Context> contextProvider, Provider<EventWriter> writerProvider, Provider<SchemaManager> schemaProvider, Provider<SchemaConfig> configProvider) {
        return new EventTransportFactory(contextProvider, writerProvider, schemaProvider, configProvider);
    }

    public static EventStore newInstance(Context context, EventWriter eventWriter, SchemaManager schemaManager, SchemaConfig schemaConfig) {
        return Preconditions.checkNotNull(
                StoreModule.provide(context, eventWriter, schemaManager, schemaConfig),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

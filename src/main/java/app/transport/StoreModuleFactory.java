/*
 * Injection factory that yields a SchemaManager by taking a SchemaConfig from its provider and
 * passing it to SchemaModule.provide. A null result is rejected through Preconditions.checkNotNull
 * with a fixed message; create only wraps the constructor.
 */
package app.transport;

import app.store.SchemaManager;

import app.schema.SchemaConfig;

import app.provider.Provider;

import app.inject.Factory;
import app.inject.Preconditions;

public final class StoreModuleFactory implements Factory<SchemaManager> {

    private final Provider<SchemaConfig> configProvider;

    public StoreModuleFactory(Provider<SchemaConfig> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public SchemaManager get() {
        return provide(configProvider.get());
    }

    public static StoreModuleFactory create(Provider<SchemaConfig> configProvider) {
        return new StoreModuleFactory(configProvider);
    }

    public static SchemaManager provide(SchemaConfig schemaConfig) {
        return Preconditions.checkNotNull(
                SchemaModule.provide(schemaConfig),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

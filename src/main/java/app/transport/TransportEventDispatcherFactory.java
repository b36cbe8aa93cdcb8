/*
 * Injection factory for TransportEventDispatcher that holds providers for its five dependencies:
 * executor, backend registry, event store, event writer and scheduler. get asks each provider for
 * a value at call time and passes them in that order to newInstance. newInstance simply calls the
 * constructor, so each get returns a new dispatcher. create is a static wrapper around this
 * factory's constructor. No null check is needed, because a constructor call never yields null.
 */
package app.transport;

import app.store.EventStore;

import app.persistence.EventWriter;

import app.scheduling.Scheduler;

import java.util.concurrent.Executor;

import app.provider.Provider;

import app.backend.BackendRegistry;

import app.inject.Factory;

public final class TransportEventDispatcherFactory implements Factory<TransportEventDispatcher>{

    private final Provider<Executor> executorProvider;
    private final Provider<BackendRegistry> registryProvider;
    private final Provider<EventStore> eventStoreProvider;
    private final Provider<EventWriter> eventWriterProvider;
    private final Provider<Scheduler> schedulerProvider;

    public TransportEventDispatcherFactory(Provider<Executor> executorProvider, Provider<BackendRegistry> registryProvider, Provider<EventStore> eventStoreProvider, Provider<EventWriter> eventWriterProvider, Provider<Scheduler> schedulerProvider) {
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.eventWriterProvider = eventWriterProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public TransportEventDispatcher get() {
        return newInstance(executorProvider.get(),
                registryProvider.get(),
                eventStoreProvider.get(),
                eventWriterProvider.get(),
                schedulerProvider.get());
    }

    public static TransportEventDispatcherFactory create(Provider<Executor> executorProvider, Provider<BackendRegistry> registryProvider, Provider<EventStore> eventStoreProvider, Provider<EventWriter> eventWriterProvider, Provider<Scheduler> schedulerProvider) {
        return new TransportEventDispatcherFactory(executorProvider, registryProvider, eventStoreProvider, eventWriterProvider, schedulerProvider);
    }

    /**
     * Static, so callers that already hold the five dependencies can build a dispatcher without
     * providers.
     */
    public static TransportEventDispatcher newInstance(Executor executor, BackendRegistry registry, EventStore eventStore, EventWriter eventWriter, Scheduler scheduler) {
        return new TransportEventDispatcher(executor, registry, eventStore, eventWriter, scheduler);
    }
}

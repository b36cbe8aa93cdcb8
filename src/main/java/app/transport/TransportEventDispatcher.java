/*
 * Accepts events and, on the given executor, finds the backend named by the transport context and
 * lets it prepare the event. It then queues a scheduler job that persists the event and records an
 * attempt in the event store. The callback learns only whether scheduling worked. It gets null
 * once the job is queued, before any write runs, or the exception when the backend is missing or a
 * step throws.
 */
package app.transport;

import app.store.EventStore;

import app.persistence.EventWriter;

import app.scheduling.Scheduler;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.callback.TransportCallback;

import app.runtime.EventInternal;
import app.runtime.TransportContext;
import app.runtime.TransportRuntime;

import app.backend.BackendRegistry;
import app.backend.TransportBackend;

public class TransportEventDispatcher implements EventSink {
    /**
     * Logs under TransportRuntime's class name, not this class's.
     */
    private static final Logger LOG = Logger.getLogger(TransportRuntime.class.getName());
    private final Executor executor;
    private final BackendRegistry registry;
    private final EventStore eventStore;
    private final EventWriter eventWriter;
    private final Scheduler scheduler;

    public TransportEventDispatcher(Executor executor, BackendRegistry registry, EventStore eventStore, EventWriter eventWriter, Scheduler scheduler) {
        this.executor = executor;
        this.registry = registry;
        this.eventStore = eventStore;
        this.eventWriter = eventWriter;
        this.scheduler = scheduler;
    }

    /**
     * Runs later as the scheduler job: the prepared event is written and one attempt is recorded
     * for its context, and null is the job's result.
     */
    private Object persistEvent(TransportContext transportContext, EventInternal eventInternal) {
        this.eventWriter.persist(transportContext, eventInternal);
        this.eventStore.recordAttempt(transportContext, 1);
        return null;
    }

    private void scheduleEvent(TransportContext transportContext, TransportCallback callback, EventInternal eventInternal) {
        try {
            TransportBackend backend = this.registry.get(transportContext.getBackendName());
            // An unregistered backend name gives the callback an IllegalArgumentException and
            // queues nothing.
            if (backend == null) {
                String errorMsg = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                LOG.warning(errorMsg);
                callback.onResult(new IllegalArgumentException(errorMsg));
            } else {
                EventInternal preparedEvent = backend.prepare(eventInternal);
                this.scheduler.schedule(() -> {
                    return persistEvent(transportContext, preparedEvent);
                });
                callback.onResult(null);
            }
        } catch (Exception ex) {
            LOG.warning("Error scheduling event " + ex.getMessage());
            callback.onResult(ex);
        }
    }

    @Override
    public void send(TransportContext transportContext, EventInternal eventInternal, TransportCallback callback) {
        // send returns at once; lookup, preparing and the callback all run on the executor's
        // thread.
        this.executor.execute(() -> {
            scheduleEvent(transportContext, callback, eventInternal);
        });
    }
}

package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.backend.BackendRegistry;
import app.persistence.EventWriter;
import app.runtime.EventInternal;
import app.runtime.TransportContext;
import app.scheduling.Scheduler;
import app.schema.SchemaConfig;
import app.store.EventStore;

/**
 * Drives the dispatcher and store as the factories assemble them, with every collaborator replaced
 * by a recorder. The executor keeps Runnables in executed, the scheduler keeps Callables in
 * scheduled, the writer appends to persisted, and the callback appends to results. Each test runs
 * the queued work by hand, which makes the order visible. send only queues a Runnable. Running it
 * looks up the backend by the context's name and prepares the event. It then reports null or the
 * error to the callback, and on success schedules a Callable that persists the prepared event once
 * called.
 */
public class TransportEventDispatcherTest {
    private final TransportContext context = new TransportContext("cct");
    private final EventInternal event = new EventInternal();
    private final EventInternal prepared = new EventInternal();
    private final SchemaConfig config = new SchemaConfig();
    private final List<Runnable> executed = new ArrayList<>();
    private final List<Callable<?>> scheduled = new ArrayList<>();
    private final List<EventInternal> persisted = new ArrayList<>();
    private final List<Exception> results = new ArrayList<>();
    private final Executor executor = executed::add;
    private final EventWriter writer = (transportContext, eventInternal) -> persisted.add(eventInternal);
    private final Scheduler scheduler = new Scheduler() {
        @Override
        public <T> void schedule(Callable<T> work) {
            scheduled.add(work);
        }
    };

    private EventStore store() {
        // The first supplier gives null and EventTransportFactory accepts it, while a null store
        // module is refused, as the last test shows.
        return EventTransportFactory.create(() -> null, () -> writer, StoreModuleFactory.create(() -> config), () -> config).get();
    }

    private void send(BackendRegistry registry, EventStore store) {
        TransportEventDispatcherFactory.create(() -> executor, () -> registry, () -> store, () -> writer, () -> scheduler).get()
                .send(context, event, results::add);
        // Nothing reaches the callback before the queued Runnable runs; removing and running it is
        // the step that performs the send.
        assertTrue(results.isEmpty());
        executed.remove(0).run();
    }

    /** The way the program joins it: the three factories build the store and the dispatcher. */
    @Test
    public void sendPreparesSchedulesPersistsAndRecordsAnAttempt() throws Exception {
        EventStore store = store();
        assertSame(config, store.getSchemaManager().getConfig());
        // The registry answers only for the name cct, with a backend that turns any event into
        // prepared.
        send(name -> "cct".equals(name) ? eventInternal -> prepared : null, store);
        assertEquals(1, results.size());
        assertNull(results.get(0));
        // The callback has already heard success while nothing is persisted; persisting waits for
        // the scheduled Callable, whose result is null.
        assertTrue(persisted.isEmpty());
        assertNull(scheduled.remove(0).call());
        assertEquals(List.of(prepared), persisted);
        // One send run to completion counts one attempt for this context.
        assertEquals(1, store.getAttempts(context));
    }

    @Test
    public void unregisteredBackendIsAnErrorToTheCallback() {
        send(name -> null, store());
        assertTrue(results.get(0) instanceof IllegalArgumentException);
        // The message names the backend taken from the context, and no persistence work is
        // scheduled.
        assertEquals("Transport backend 'cct' is not registered", results.get(0).getMessage());
        assertTrue(scheduled.isEmpty());
    }

    @Test
    public void failingBackendIsAnErrorToTheCallback() {
        IllegalStateException failure = new IllegalStateException("bad event");
        // The exception the backend throws reaches the callback as the same instance, with nothing
        // scheduled.
        send(name -> eventInternal -> { throw failure; }, store());
        assertEquals(List.of(failure), results);
        assertTrue(scheduled.isEmpty());
    }

    @Test
    public void factoriesRefuseNullFromTheirModules() {
        // Both factories check what their modules supply when get is called, and none of the
        // checks happen at create.
        String message = "Cannot return null from a non-@Nullable @Provides method";
        assertEquals(message, assertThrows(NullPointerException.class,
                () -> StoreModuleFactory.create(() -> null).get()).getMessage());
        assertEquals(message, assertThrows(NullPointerException.class,
                () -> EventTransportFactory.create(() -> null, () -> writer, () -> null, () -> config).get()).getMessage());
    }
}

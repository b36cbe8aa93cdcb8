package app.backend;

import app.runtime.EventInternal;

public interface TransportBackend {
    /**
     * Returns the event as this backend will send it.
     */
    EventInternal prepare(EventInternal eventInternal);
}

package app.persistence;

import app.runtime.EventInternal;
import app.runtime.TransportContext;

/**
 * Writes an event out for later sending.
 */
public interface EventWriter {
    void persist(TransportContext transportContext, EventInternal eventInternal);
}

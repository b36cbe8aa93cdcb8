package app.transport;

import app.callback.TransportCallback;

import app.runtime.EventInternal;
import app.runtime.TransportContext;

/**
 * Takes an event for the backend named in its context and reports the outcome to the callback.
 */
public interface EventSink {
    void send(TransportContext transportContext, EventInternal eventInternal, TransportCallback callback);
}

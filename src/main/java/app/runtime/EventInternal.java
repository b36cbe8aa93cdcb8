package app.runtime;

/**
 * An event on its way through the transport; a backend may hand back a prepared one in its place.
 */
public final class EventInternal {
}

package app.runtime;

/**
 * The transport as a whole; its name is the one the transport logs under.
 */
public final class TransportRuntime {
    private TransportRuntime() {
    }
}

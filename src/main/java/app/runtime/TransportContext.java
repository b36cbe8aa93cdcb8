package app.runtime;

/**
 * Where an event goes: the name of the backend it is registered under.
 */
public final class TransportContext {
    private final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }

    public String getBackendName() {
        return backendName;
    }
}

package app.backend;

/**
 * The caller's backends by name.
 */
public interface BackendRegistry {
    /**
     * Returns the backend registered under the name, or null when there is none.
     */
    TransportBackend get(String backendName);
}

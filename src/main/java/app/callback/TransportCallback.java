package app.callback;

/**
 * Hears the outcome of a send: null on success, otherwise the error.
 */
public interface TransportCallback {
    void onResult(Exception error);
}

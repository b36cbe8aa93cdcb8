package app.scheduling;

import java.util.concurrent.Callable;

/**
 * Runs work at a time of the caller's choosing.
 */
public interface Scheduler {
    <T> void schedule(Callable<T> work);
}

package androidx.lifecycle;

/**
 * What the ad components' lifecycleObserver fields implement: add an observer, read the state,
 * remove an observer.
 */
public interface i_2 {
    void a(o_2 observer);

    b_2 b();

    void d(o_2 observer);

    enum b_2 {
    }
}

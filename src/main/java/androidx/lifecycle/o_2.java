package androidx.lifecycle;

/**
 * An observer that i_2 adds and removes.
 */
public interface o_2 {
}

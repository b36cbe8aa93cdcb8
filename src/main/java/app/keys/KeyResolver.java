package app.keys;

/**
 * Turns a key from StringConstants into the string the code uses. The keys are opaque values,
 * so a key is its own string.
 */
public final class KeyResolver {
    public static String resolve(String key) {
        return key;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}

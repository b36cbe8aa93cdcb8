package app.logging;

import android.util.Log;

public final class Logs {
    private static final String TAG = "Logs";

    /**
     * Writes the formatted message to the Android log as a warning.
     */
    public static void warn(String format, Object... args) {
        Log.w(TAG, String.format(format, args));
    }
}

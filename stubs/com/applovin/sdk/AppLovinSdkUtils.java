// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.sdk;

import android.os.Looper;

import standin.Demand;

public final class AppLovinSdkUtils {

    /** A size in dp. */
    public static final class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private AppLovinSdkUtils() {
    }

    /** Runs the work at once on the main thread, otherwise posts it to the main looper. */
    public static void runOnUiThread(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            Demand.onMain(work);
        }
    }

    public static boolean isValidString(String text) {
        return text != null && !text.isEmpty();
    }
}

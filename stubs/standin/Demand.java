package standin;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: the demand that the stand-in ad services (AppLovin MAX, TopOn, Google Mobile Ads)
 * serve from, there being no ad network here. The caller (the example or a test) fills it before
 * loading: each ad unit or placement id maps to what it serves. An id that is not in the table
 * gets no fill.
 */
public final class Demand {

    public static final class Ad {
        public final String id;
        public final String network;
        /** Revenue of one impression in dollars; eCPM is a thousand times it. */
        public final double revenue;
        public final boolean isNative;
        public final String title;

        Ad(String id, String network, double revenue, boolean isNative, String title) {
            this.id = id;
            this.network = network;
            this.revenue = revenue;
            this.isNative = isNative;
            this.title = title;
        }

        public double ecpm() {
            return revenue * 1000.0;
        }
    }

    private static final Map<String, Ad> table = new HashMap<>();

    public static void serve(String id, String network, double revenue, boolean isNative, String title) {
        table.put(id, new Ad(id, network, revenue, isNative, title));
    }

    /** What the id serves, or null for no fill. */
    public static Ad find(String id) {
        return id == null ? null : table.get(id);
    }

    public static void clear() {
        table.clear();
    }

    /** Services answer on the main looper, as the real ones do. */
    public static void onMain(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}

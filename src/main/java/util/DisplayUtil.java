package util;

import android.content.Context;

public final class DisplayUtil {
    /**
     * Density-independent pixels to pixels at the context's screen density, rounded. Int dp values widen to
     * float.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

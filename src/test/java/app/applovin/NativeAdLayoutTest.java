/*
 * Checks that NativeAdLayout turns a JSON config of design width, height and margins into
 * RelativeLayout params scaled to the real screen, and that it loads its ad into a container it
 * adds to the given layout. The one test applies three configs in turn to the same layout. Each
 * step relies on what the step before left behind: the second config reuses the size from the
 * first, and the unparsable third keeps the rules of the second.
 */
package app.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static testing.Looping.idle;
import static testing.Looping.texts;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cytatix.ad.applovin.ApplovinAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.StringConstants;
import standin.Demand;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLayoutTest {

    @Test
    public void jsonPlacesTheAdByScaledOffsetsAndLoadsIt() throws Exception {
        // The native placement is served before setup, so the load that applyConfig starts has an
        // ad to put into the container.
        Demand.serve("native", "AppLovin", 0.003, true, "native ad");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        activity.setContentView(layout);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();

        NativeAdLayout adLayout = new NativeAdLayout();
        adLayout.setup(new ApplovinAd(), activity, "native", 0, layout);
        adLayout.applyConfig(new JSONObject().put(StringConstants.WIDTH_KEY, 1000).put(StringConstants.HEIGHT_KEY, 2000)
                .put(StringConstants.TOP_MARGIN_KEY, 500).put(StringConstants.BOTTOM_MARGIN_KEY, 100)
                .put(StringConstants.LEFT_MARGIN_KEY, 250).toString());
        // The ad text only appears in the container once the main looper has run its queued work.
        idle();
        ViewGroup container = (ViewGroup) layout.getChildAt(0);
        assertEquals("[native ad]", texts(container));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // Margins scale by screen size over design size: on a 1920-pixel tall screen, top 500 of
        // 2000 gives (int)(1920 * 500 / 2000) = 480. When both top and bottom are given, only top
        // is applied and the parent-bottom rule stays 0.
        assertEquals("top wins over bottom", (int) (screen.heightPixels * 500.0 / 2000), params.topMargin);
        assertEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals((int) (screen.widthPixels * 250.0 / 1000), params.leftMargin);

        // Absent sides reset; the size set before stays.
        adLayout.applyConfig(new JSONObject().put(StringConstants.BOTTOM_MARGIN_KEY, 100)
                .put(StringConstants.RIGHT_MARGIN_KEY, 100).toString());
        params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        assertEquals(0, params.topMargin);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // This config has no size keys, so bottom scales against the height of 2000 kept from the
        // first config: 100 of 2000 on a 1920-pixel screen gives 96, with top reset to 0.
        assertEquals((int) (screen.heightPixels * 100.0 / 2000), params.bottomMargin);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        // Right scales against the kept width of 1000, so a 1080-pixel wide screen gives 108.
        assertEquals((int) (100.0 / 1000 * screen.widthPixels), params.rightMargin);

        // A config that does not parse keeps what was applied, and still reloads the ad.
        Demand.serve("native", "AppLovin", 0.003, true, "next native ad");
        adLayout.applyConfig("not json");
        idle();
        // Both ints box to the cached Integer for -1, so assertSame acts as an equality check
        // here; the right rule from the second config survives the failed parse.
        assertSame(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) container.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals("[next native ad]", texts(container));
    }
}

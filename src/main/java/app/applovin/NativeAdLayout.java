/*
 * Places a MAX native ad view inside a container added to a caller's RelativeLayout, and positions
 * it from a JSON config. Offsets in the config are given against a reference size, 1080 by 1920
 * unless the config sets width and height. They are scaled to the screen size read in setup. setup
 * must come before applyConfig for the container to be positioned, and loadNativeAd needs setup's
 * loader. applyConfig ends by loading an ad, so each new config also requests a fresh ad.
 */
package app.applovin;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.config.StringConstants;

import app.keys.KeyResolver;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.cytatix.ad.applovin.ApplovinAd;

import org.json.JSONObject;

public class NativeAdLayout {

    private String adUnitId = "";
    private int index = -1;
    private boolean enabled = true;
    private MaxNativeAdView adView = null;

    private RelativeLayout container;

    /**
     * Offsets in reference units, where -1.0 or less means unset. Top wins over bottom and left
     * wins over right.
     */
    double topRatio = -1.0;
    double leftRatio = -1.0;
    double bottomRatio = -1.0;
    double rightRatio = -1.0;
    private int viewWidth = 1080;
    private int viewHeight = 1920;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private int paddingX = -1;
    private int paddingY = -1;
    private float alpha = -1.0F;
    private MaxNativeAdLoader loader;

    /**
     * Joins the layout with its spot: the ad view goes into a container of its own in the given
     * layout, and the actual size that the offsets scale to is the activity's screen.
     */
    public void setup(final ApplovinAd spot, Activity activity, String adUnitId, int index, RelativeLayout layout) {
        this.adUnitId = adUnitId;
        this.index = index;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        container = new RelativeLayout(activity);
        layout.addView(container);
        adView = new MaxNativeAdView(activity);
        container.addView(adView);
        loader = new MaxNativeAdLoader(adUnitId, activity);
        loader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                spot.reportRevenue(ad);
            }
        });
    }

    // Scales the configured offsets from the reference size to the actual size
    private RelativeLayout.LayoutParams buildLayoutParams() {
        // Margins are set only for the configured sides, so with no offsets the container sits at
        // the parent's top left.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (topRatio > -1.0) {
            // Example: screenHeight 960, topRatio 100 and viewHeight 1920 give 50. The int cast
            // truncates, so any result below 1 becomes 0.
            params.topMargin = (int) (screenHeight * topRatio / viewHeight);
        } else if (bottomRatio > -1.0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = (int) (screenHeight * bottomRatio / viewHeight);
        }
        if (leftRatio > -1.0) {
            params.leftMargin = (int) (screenWidth * leftRatio / viewWidth);
        } else if (rightRatio > -1.0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Uses the same scaling as the left margin with the steps reordered. Example:
            // rightRatio 54, viewWidth 1080 and screenWidth 720 give 36.
            params.rightMargin = (int) (rightRatio / viewWidth * screenWidth);
        }
        return params;
    }

    public void loadNativeAd() {
        // Does nothing before setup, since adView and loader are created there.
        if (adView != null) {
            loader.loadAd(adView);
        }
    }

    /**
     * Width and height keep their previous values when missing, but each missing offset resets to
     * -1.0, so a config that drops a side clears it. A parse error stops reading at that point and
     * keeps the fields already read. The layout is still rebuilt and a load still starts. Example:
     * top 100 and left 0 set both margins, because 0 is above -1.0.
     */
    public void applyConfig(String configStr) {
        try {
            JSONObject jsonObj = new JSONObject(configStr);
            if (jsonObj.has(KeyResolver.resolve(StringConstants.WIDTH_KEY))) {
                viewWidth = jsonObj.getInt(KeyResolver.resolve(StringConstants.WIDTH_KEY));
            }
            if (jsonObj.has(KeyResolver.resolve(StringConstants.HEIGHT_KEY))) {
                viewHeight = jsonObj.getInt(KeyResolver.resolve(StringConstants.HEIGHT_KEY));
            }
            if (jsonObj.has(KeyResolver.resolve(StringConstants.LEFT_MARGIN_KEY))) {
                leftRatio = jsonObj.getDouble(KeyResolver.resolve(StringConstants.LEFT_MARGIN_KEY));
            } else {
                leftRatio = -1.0;
            }
            if (jsonObj.has(KeyResolver.resolve(StringConstants.RIGHT_MARGIN_KEY))) {
                rightRatio = jsonObj.getDouble(KeyResolver.resolve(StringConstants.RIGHT_MARGIN_KEY));
            } else {
                rightRatio = -1.0;
            }
            if (jsonObj.has(KeyResolver.resolve(StringConstants.TOP_MARGIN_KEY))) {
                topRatio = jsonObj.getDouble(KeyResolver.resolve(StringConstants.TOP_MARGIN_KEY));
            } else {
                topRatio = -1.0;
            }
            if (jsonObj.has(KeyResolver.resolve(StringConstants.BOTTOM_MARGIN_KEY))) {
                bottomRatio = jsonObj.getDouble(KeyResolver.resolve(StringConstants.BOTTOM_MARGIN_KEY));
            } else {
                bottomRatio = -1.0;
            }
        } catch (Exception ex) {
        }
        if (container != null) {
            container.setLayoutParams(buildLayoutParams());
        }
        loadNativeAd();
    }
}

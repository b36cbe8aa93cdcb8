// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;

import java.util.List;

/**
 * A native ad that an adapter builds from its network's material and hands to MAX.
 */
public abstract class MaxNativeAd {

    /**
     * This stub only stores the drawable and offers no getter or URI form, unlike the MAX SDK's
     * image class.
     */
    public static class MaxNativeAdImage {
        private final Drawable drawable;

        public MaxNativeAdImage(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    public static class Builder {
        private MaxAdFormat adFormat;
        private String title;
        private String advertiser;
        private String body;
        private String callToAction;
        private MaxNativeAdImage icon;
        private View iconView;
        private View mediaView;
        private MaxNativeAdImage mainImage;
        private View optionsView;
        private float mediaContentAspectRatio;

        public Builder setAdFormat(MaxAdFormat adFormat) {
            this.adFormat = adFormat;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setIcon(MaxNativeAdImage icon) {
            this.icon = icon;
            return this;
        }

        public Builder setIconView(View iconView) {
            this.iconView = iconView;
            return this;
        }

        public Builder setMediaView(View mediaView) {
            this.mediaView = mediaView;
            return this;
        }

        public Builder setMainImage(MaxNativeAdImage mainImage) {
            this.mainImage = mainImage;
            return this;
        }

        public Builder setOptionsView(View optionsView) {
            this.optionsView = optionsView;
            return this;
        }

        public Builder setMediaContentAspectRatio(float mediaContentAspectRatio) {
            this.mediaContentAspectRatio = mediaContentAspectRatio;
            return this;
        }
    }

    private final String title;
    private final String advertiser;
    private final String body;
    private final String callToAction;
    private final MaxNativeAdImage icon;
    private final View mediaView;

    /**
     * This stub keeps only the title, advertiser, body, call to action, icon and media view from
     * the builder and drops the ad format, icon view, main image, options view and aspect ratio,
     * unlike the MAX SDK, whose native ad keeps these too and returns them through getters.
     */
    public MaxNativeAd(Builder builder) {
        title = builder.title;
        advertiser = builder.advertiser;
        body = builder.body;
        callToAction = builder.callToAction;
        icon = builder.icon;
        mediaView = builder.mediaView;
    }

    public String getTitle() {
        return title;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public MaxNativeAdImage getIcon() {
        return icon;
    }

    public View getMediaView() {
        return mediaView;
    }

    /** Binds the ad to the view it is shown in, so that the network counts its clicks. */
    public abstract void prepareViewForInteraction(MaxNativeAdView maxNativeAdView);

    /** Binds the clickable views in the container; this base binds none. */
    public boolean prepareForInteraction(List<View> clickableViews, ViewGroup container) {
        return false;
    }
}

// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in: the views of a rendered native ad, handed to NativeAd.prepare.
 */
public class ATNativePrepareInfo {

    /**
     * Each setter here only stores its value, and this stub has no getters, so nothing reads these
     * views back, unlike the SDK's class, whose prepare step binds them to the ad.
     */
    private View titleView;
    private View descView;
    private View ctaView;
    private View adLogoView;
    private View parentView;
    private View mainImageView;
    private View iconView;
    private View domainView;
    private View adFromView;
    private View warningView;
    private View closeView;
    private FrameLayout.LayoutParams choiceViewLayoutParams;
    List<View> clickViews;

    public void setTitleView(View view) {
        titleView = view;
    }

    public void setDescView(View view) {
        descView = view;
    }

    public void setCtaView(View view) {
        ctaView = view;
    }

    public void setAdLogoView(View view) {
        adLogoView = view;
    }

    public void setParentView(View view) {
        parentView = view;
    }

    public void setMainImageView(View view) {
        mainImageView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setDomainView(View view) {
        domainView = view;
    }

    public void setAdFromView(View view) {
        adFromView = view;
    }

    public void setWarningView(View view) {
        warningView = view;
    }

    public void setCloseView(View view) {
        closeView = view;
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams layoutParams) {
        choiceViewLayoutParams = layoutParams;
    }

    public void setClickViewList(List<View> views) {
        clickViews = views;
    }
}

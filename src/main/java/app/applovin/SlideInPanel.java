/*
 * Shows one shared panel that slides up from the bottom of an activity and hides itself after a
 * delay. The layout is inflated once, when the instance is created. show adds it over the
 * activity's content, starts the panel one screen height down, animates it to its resting place in
 * 300 ms, and schedules a hide. hide slides it down and removes it. The visible flag stops a
 * second show until that removal finishes.
 */
package app.applovin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

public class SlideInPanel {

    /**
     * One instance per process; the context from the first getInstance call inflates the layout.
     */
    private static SlideInPanel instance;
    RelativeLayout root;
    View panel;

    private boolean visible = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the instance. Its
     * delayed message triggers hide.
     */
    Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hide();
        }
    };
    Handler mainHandler = new Handler(Looper.getMainLooper());
    long hideDelayMs = 10000;

    private SlideInPanel(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        root = (RelativeLayout) inflater.inflate(ResourceIds.slidePanelLayout, null);
    }

    private void slideOut(View rootView) {
        ObjectAnimator slideDownAnimator = ObjectAnimator
                .ofFloat(panel, "translationY", panel.getTranslationY(), 5000);
        slideDownAnimator.setDuration(300);
        slideDownAnimator.setInterpolator(new AccelerateInterpolator());
        slideDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (root.getParent() != null) {
                    ViewGroup parent = (ViewGroup) root.getParent();
                    parent.removeView(root);
                }
                visible = false;
            }
        });
        slideDownAnimator.start();

    }
    public static SlideInPanel getInstance(Context context) {
        if (instance == null) {
            instance = new SlideInPanel(context);
        }
        return instance;
    }
    public void hide() {
        // Does nothing unless the panel is showing. Removing pending messages stops the timed hide
        // from running after a manual one.
        if (visible && root != null) {
            slideOut(panel);
            hideHandler.removeCallbacksAndMessages(null);
        }
    }

    public void show(Activity activity) {
        if (visible) {
            return;
        }

        visible = true;
        // Detaches the root from an earlier activity before adding it to this one; a view can have
        // only one parent.
        if (root.getParent() != null) {
            ViewGroup parent = (ViewGroup) root.getParent();
            parent.removeView(root);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        activity.addContentView(root, params);
        // The panel is looked up on every show and read again by hide.
        panel = root.findViewById(IdRes.slidePanel);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Starts exactly one screen height down, so the slide begins just out of view.
        panel.setTranslationY(screenHeight);
        // Show the root view
        root.setVisibility(View.VISIBLE);

        // Measure the content view
        panel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        panel.getMeasuredHeight();
        // Slide up the panel
        ObjectAnimator slideUpAnimator = ObjectAnimator.ofFloat(panel, "translationY", panel.getTranslationY(), 0);
        slideUpAnimator.setDuration(300L);
        slideUpAnimator.setInterpolator(new AccelerateInterpolator());
        slideUpAnimator.start();
        // Hides automatically after hideDelayMs, 10000 ms by default.
        hideHandler.sendEmptyMessageDelayed(0, hideDelayMs);
    }
}

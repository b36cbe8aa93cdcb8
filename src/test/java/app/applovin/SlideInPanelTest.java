/*
 * Follows one SlideInPanel through its life on a Robolectric activity. The first show attaches its
 * root to the content view and slides the panel in, and a repeat show while it is attached adds
 * nothing. After ten seconds the panel removes itself, and a later show attaches it again. idleFor
 * moves the main looper's clock on in milliseconds.
 */
package app.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static testing.Looping.idleFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideInPanelTest {

    @Test
    public void panelSlidesInOverTheActivityAndHidesItselfAfterTenSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideInPanel panel = SlideInPanel.getInstance(activity);
        panel.show(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, panel.root.getParent());
        assertNotNull(panel.root.findViewById(IdRes.slidePanel));
        // After 400 ms the slide-in has finished, with the panel at translation 0.
        idleFor(400);
        assertEquals(0f, panel.panel.getTranslationY(), 0f);

        panel.show(activity);
        assertEquals("a second show while visible is refused", 1, countOf(content, panel.root));

        // At 9400 ms after the show the root is still attached; the next 1000 ms pass the
        // ten-second mark, and the root is detached.
        idleFor(9000);
        assertSame(content, panel.root.getParent());
        idleFor(1000);
        assertNull(panel.root.getParent());

        panel.show(activity);
        assertSame("shows again once hidden", content, panel.root.getParent());
    }

    /**
     * Compares by identity, so the same root added twice would count 2.
     */
    private static int countOf(ViewGroup parent, View child) {
        int count = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            count += parent.getChildAt(i) == child ? 1 : 0;
        }
        return count;
    }
}

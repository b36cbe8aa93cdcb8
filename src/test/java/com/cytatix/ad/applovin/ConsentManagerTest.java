/*
 * Checks that ConsentManager hands out one shared instance whatever activity asks for it. It also
 * checks that requestConsent answers through its listener only once the main looper runs: with the
 * update's error when the update fails, and otherwise with null after the form step.
 */
package com.cytatix.ad.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testing.Looping.idle;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {

    @Test
    public void consentRequestEndsWithNullAfterTheFormStepOrWithTheUpdateError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConsentManager consent = ConsentManager.getInstance(activity);
        assertSame(consent, ConsentManager.getInstance(Robolectric.buildActivity(Activity.class).get()));
        List<FormError> heard = new ArrayList<>();

        FormError offline = new FormError("offline");
        // The failure is set for the next update only, since the second request below expects a
        // null answer and canRequestAds to be true.
        ConsentInformation.failNextUpdateWith = offline;
        consent.requestConsent(activity, heard::add);
        idle();
        assertSame(offline, heard.get(0));

        consent.requestConsent(activity, heard::add);
        // The listener is called on the main looper, so before idle() the list still holds only
        // the first error.
        assertFalse("nothing heard before the update answers", heard.size() > 1);
        idle();
        assertEquals(2, heard.size());
        assertNull(heard.get(1));
        assertTrue(consent.canRequestAds());
    }
}

package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.config.AdEvent;
import app.config.AdFormat;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    @Test
    public void configGettersReadPresentKeysAndGiveDefaultsForAbsentOnes() throws Exception {
        SdkManager.setConfig(new JSONObject().put("size", 7).put("delay", "2.5").put("on", true)
                .put("name", "x").put("lock", new JSONObject().put("all_lock", 3)));
        assertTrue(SdkManager.hasConfigKey("size"));
        assertEquals(7, SdkManager.getConfigInt("size"));
        assertEquals(2.5, SdkManager.getConfigDouble("delay"), 0.0);
        assertEquals("7", SdkManager.getConfigString("size"));
        assertTrue(SdkManager.getConfigBoolean("on"));
        assertEquals(3, SdkManager.getConfigObject("lock").getInt("all_lock"));

        assertFalse(SdkManager.hasConfigKey("absent"));
        assertEquals(0, SdkManager.getConfigInt("absent"));
        assertEquals("", SdkManager.getConfigString("absent"));
        assertFalse(SdkManager.getConfigBoolean("absent"));
        assertNull(SdkManager.getConfigObject("name"));

        SdkManager.setConfig(null);
        assertFalse(SdkManager.hasConfigKey("size"));
    }

    @Test
    public void reportsReachTheLogWithTheirValues() {
        SdkManager.reportChannelEvent(AdFormat.REWARD_VIDEO, AdEvent.REQUEST);
        SdkManager.reportAdImpression("TP-Pangle", "p1", "banner", "n1", 0.002, 1, false, "max");
        assertEquals("channel reward_video REQUEST", ShadowLog.getLogsForTag("SdkManager").get(0).msg);
        assertEquals("impression source=TP-Pangle unit=p1 type=banner placement=n1 revenue=0.002 format=1 native=false network=max",
                ShadowLog.getLogsForTag("SdkManager").get(1).msg);
    }
}

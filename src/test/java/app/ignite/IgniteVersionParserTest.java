/*
 * Pins how IgniteVersionParser reads a JSON reply into VersionInfo. The version comes from
 * data.igniteVersion. The get-property flag is set by any features entry whose type matches
 * GET_PROPERTY in any case. The inputs use org.json's lenient syntax, with unquoted keys and
 * single quotes.
 */
package app.ignite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.version.VersionInfo;

@RunWith(RobolectricTestRunner.class)
public class IgniteVersionParserTest {

    private static VersionInfo parse(String json) throws Exception {
        return IgniteVersionParser.parse(new JSONObject(json));
    }

    @Test
    public void parseReadsVersionAndGetPropertyInAnyCase() throws Exception {
        // 'get_Property' sits between other types and still sets the flag, so the match ignores
        // case and position.
        VersionInfo info = parse("{data:{igniteVersion:'2.1',features:[{type:'OTHER'},{type:'get_Property'},{type:'X'}]}}");
        assertTrue(info.hasGetProperty());
        assertEquals("2.1", info.getIgniteVersion());
    }

    @Test
    public void missingPartsGiveDefaults() throws Exception {
        VersionInfo noFeatures = parse("{data:{igniteVersion:'2.1'}}");
        assertFalse(noFeatures.hasGetProperty());
        assertEquals("2.1", noFeatures.getIgniteVersion());
        // GET_PROPERTY under name rather than type does not count, and a missing igniteVersion
        // reads as the empty string.
        VersionInfo otherFeatures = parse("{data:{features:[{type:'OTHER'},{name:'GET_PROPERTY'}]}}");
        assertFalse(otherFeatures.hasGetProperty());
        assertEquals("", otherFeatures.getIgniteVersion());
        VersionInfo noData = parse("{}");
        assertFalse(noData.hasGetProperty());
        assertEquals("", noData.getIgniteVersion());
    }

    @Test
    public void nonObjectFeatureIsSkippedAndAFailureLogged() throws Exception {
        // The non-object entry comes after the match, and the flag and version found before it are
        // kept.
        VersionInfo info = parse("{data:{igniteVersion:'2.1',features:[{type:'GET_PROPERTY'},'OTHER']}}");
        assertTrue(info.hasGetProperty());
        assertEquals("2.1", info.getIgniteVersion());
        // A null input gives a VersionInfo without the flag rather than throwing. The newest log
        // entry must then be a WARN from the parser.
        assertFalse(IgniteVersionParser.parse(null).hasGetProperty());
        ShadowLog.LogItem warning = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals(Log.WARN, warning.type);
        assertTrue(warning.msg.startsWith("IgniteVersionParser: exception on parse"));
    }
}

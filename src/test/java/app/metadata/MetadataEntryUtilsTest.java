/*
 * Checks MetadataEntryUtils' conversions of an ExoPlayer Metadata.Entry through its wrapped bytes:
 * the raw array, a MetadataFrame holding them, and emit, which passes such a frame to a consumer.
 * The local Entry returns whatever array it was built with, so a null array tests the path where
 * there is no payload.
 */
package app.metadata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.google.android.exoplayer2.metadata.Metadata;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.media.MetadataFrame;

public class MetadataEntryUtilsTest {
    /**
     * Only getWrappedMetadataBytes matters here; the Parcelable methods stay empty because nothing
     * parcels an entry.
     */
    private static final class Entry implements Metadata.Entry {
        private final byte[] bytes;

        Entry(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public byte[] getWrappedMetadataBytes() {
            return bytes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * JUnit builds a new test instance for each test, so heard starts empty every time.
     */
    private final List<MetadataFrame> heard = new ArrayList<>();

    @Test
    public void entryWrappingBytesGivesThemAsBytesAndFrame() {
        byte[] bytes = {7, 8, 9};
        Entry entry = new Entry(bytes);
        // toBytes returns the very array the entry wraps; the frame's data is only compared by
        // content.
        assertSame(bytes, MetadataEntryUtils.toBytes(entry));
        assertArrayEquals(bytes, MetadataEntryUtils.toFrame(entry).getData());
        MetadataEntryUtils.emit(entry, heard::add);
        assertEquals(1, heard.size());
        assertArrayEquals(bytes, heard.get(0).getData());
    }

    @Test
    public void entryWrappingNothingGivesNullAndEmitsNothing() {
        Entry entry = new Entry(null);
        assertNull(MetadataEntryUtils.toBytes(entry));
        assertNull(MetadataEntryUtils.toFrame(entry));
        // With no bytes, emit calls the consumer zero times rather than passing it null.
        MetadataEntryUtils.emit(entry, heard::add);
        assertEquals(0, heard.size());
    }
}

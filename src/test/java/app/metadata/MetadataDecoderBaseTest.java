/*
 * Tests the checks MetadataDecoderBase makes before it hands a buffer's data to a subclass's
 * decode. The anonymous subclass records each ByteBuffer it is given and returns Metadata stamped
 * with the buffer's timestamp. An empty decoded list therefore proves the base stopped the call.
 */
package app.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.android.exoplayer2.metadata.Metadata;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MetadataDecoderBaseTest {
    private final List<ByteBuffer> decoded = new ArrayList<>();
    private final MetadataDecoder decoder = new MetadataDecoderBase() {
        @Override
        protected Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer inputData) {
            decoded.add(inputData);
            return new Metadata(inputBuffer.timestampUs);
        }
    };

    private MetadataInputBuffer buffer(ByteBuffer data) {
        MetadataInputBuffer buffer = new MetadataInputBuffer();
        buffer.data = data;
        // The timestamp 42 comes back as presentationTimeUs only if the subclass decoded this
        // buffer.
        buffer.timestampUs = 42;
        return buffer;
    }

    @Test
    public void decodeHandsTheDataToTheSubclass() {
        ByteBuffer data = ByteBuffer.wrap(new byte[] {1, 2, 3});
        assertEquals(42, decoder.decode(buffer(data)).presentationTimeUs);
        assertEquals(List.of(data), decoded);
    }

    @Test
    public void decodeOnlyBufferGivesNullWithoutDecoding() {
        MetadataInputBuffer buffer = buffer(ByteBuffer.wrap(new byte[] {1}));
        // A decode-only buffer yields null, and the subclass is never called.
        buffer.setDecodeOnly(true);
        assertNull(decoder.decode(buffer));
        assertEquals(0, decoded.size());
    }

    @Test
    public void refusesDataItCannotReadFromTheStart() {
        ByteBuffer moved = ByteBuffer.wrap(new byte[] {1, 2});
        // Three shapes are refused with IllegalArgumentException: position moved to 1, a direct
        // buffer, and a slice starting at offset 1 of a wrapped array, which has position 0 but a
        // nonzero array offset.
        moved.position(1);
        assertThrows(IllegalArgumentException.class, () -> decoder.decode(buffer(moved)));
        assertThrows(IllegalArgumentException.class, () -> decoder.decode(buffer(ByteBuffer.allocateDirect(2))));
        assertThrows(IllegalArgumentException.class, () -> decoder.decode(buffer(ByteBuffer.wrap(new byte[] {1, 2}, 1, 1).slice())));
        // Null data fails with NullPointerException instead, and none of these cases reached the
        // subclass.
        assertThrows(NullPointerException.class, () -> decoder.decode(buffer(null)));
        assertEquals(0, decoded.size());
    }
}

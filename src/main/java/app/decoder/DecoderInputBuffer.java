package app.decoder;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * Holds the input of a decoder. Whoever fills it sets the data and marks it decode-only.
 */
public class DecoderInputBuffer {
    /**
     * How the filler replaces data that is too small for what it writes.
     */
    public final int bufferReplacementMode;
    @Nullable
    public ByteBuffer data;
    private boolean decodeOnly;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /**
     * A decode-only buffer is decoded but its output is not wanted.
     */
    public final boolean isDecodeOnly() {
        return decodeOnly;
    }

    public final void setDecodeOnly(boolean decodeOnly) {
        this.decodeOnly = decodeOnly;
    }
}

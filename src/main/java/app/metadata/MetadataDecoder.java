package app.metadata;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Decodes the metadata held in an input buffer.
 */
public interface MetadataDecoder {
    /**
     * Returns the decoded metadata, or null where the buffer yields none.
     */
    @Nullable
    Metadata decode(MetadataInputBuffer inputBuffer);
}

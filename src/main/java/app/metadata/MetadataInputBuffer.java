/*
 * Decoder input buffer for metadata that also carries a timestamp in microseconds.
 */
package app.metadata;

import app.decoder.DecoderInputBuffer;

public final class MetadataInputBuffer extends DecoderInputBuffer {
	public long timestampUs;
	public MetadataInputBuffer() {
		super(1);
	}
}

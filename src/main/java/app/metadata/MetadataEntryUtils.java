/*
 * Turns a metadata entry's wrapped bytes into a MetadataFrame and can pass that frame to a
 * listener. toFrame builds on toBytes and emit builds on toFrame. A null byte array at any step
 * means no frame is made and the listener is not called.
 */
package app.metadata;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import app.media.MetadataFrame;
import app.media.MetadataOutput;

public final class MetadataEntryUtils {
	@Nullable
	public static byte[] toBytes(Metadata.Entry metadataEntry) {
		return metadataEntry.getWrappedMetadataBytes();
	}

	/**
	 * Hands the entry's frame to the listener; an entry that wraps no bytes gives none.
	 */
	public static void emit(Metadata.Entry metadataEntry, MetadataOutput.Listener listener) {
		MetadataFrame frame = toFrame(metadataEntry);
		if (frame != null) {
			listener.onMetadataFrame(frame);
		}
	}

	@Nullable
	public static MetadataFrame toFrame(Metadata.Entry metadataEntry) {
		byte[] bytes = toBytes(metadataEntry);
		return bytes == null ? null : new MetadataFrame(bytes);
	}
}

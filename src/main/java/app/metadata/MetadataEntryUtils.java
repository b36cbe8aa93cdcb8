package app.metadata;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import app.media.MetadataFrame;
import app.media.MetadataOutput;

/**
 * Both conversions may return null, and callers must check for it before using the result.
 */
public final class MetadataEntryUtils {
	@Nullable
	public static byte[] toBytes(Metadata.Entry metadataEntry) {
		return null;
	}

	public static void emit(Metadata.Entry metadataEntry, MetadataOutput.Listener listener) {

	}

	@Nullable
	public static MetadataFrame toFrame(Metadata.Entry metadataEntry) {
		return null;
	}
}

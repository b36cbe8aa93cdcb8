/*
 * Checks the input buffer's data before handing it to the subclass: it must be non-null,
 * positioned at 0 and backed by an array at offset 0. Buffers flagged decode-only give null
 * without reaching the subclass decoder.
 */
package app.metadata;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;

import app.util.Assertions;

public abstract class MetadataDecoderBase implements MetadataDecoder {
	@Override
	@Nullable
	public final Metadata decode(final MetadataInputBuffer inputBuffer) {
		ByteBuffer inputData = Assertions.checkNotNull(inputBuffer.data);
		Assertions.checkArgument(
				inputData.position() == 0
						&& inputData.hasArray()
						&& inputData.arrayOffset() == 0);
		return inputBuffer.isDecodeOnly() ? null : decode(inputBuffer, inputData);
	}

	@Nullable
	protected abstract Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer inputData);
}

package media.metadata;

import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

import util.Assertions;

/** Base class for {@link MetadataDecoder} implementations. */
public abstract class BaseMetadataDecoder implements MetadataDecoder {

  /**
   * Final, so every subclass gets the same buffer checks before decodeBuffer runs.
   */
  @Override
  public final Metadata decode(MetadataInputBuffer inputBuffer) {
    ByteBuffer buffer = Assertions.checkNotNull(inputBuffer.e);
    // Subclasses may read the backing array from index 0. A nonzero position or array offset, or a
    // buffer without an array, is rejected here.
    Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
    return decodeBuffer(inputBuffer, buffer);
  }

  /**
   * Decodes the specified input buffer to metadata.
   *
   * @param inputBuffer The input buffer to decode.
   * @param buffer The buffer from which to decode the metadata.
   * @return The decoded metadata object.
   */
  public abstract Metadata decodeBuffer(MetadataInputBuffer inputBuffer, ByteBuffer buffer);
}

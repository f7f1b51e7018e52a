package media.metadata;

import androidx.media3.decoder.DecoderInputBuffer;

/** A {@link DecoderInputBuffer} for {@link MetadataDecoder MetadataDecoders}. */
public final class MetadataInputBuffer extends DecoderInputBuffer {

  /**
   * Starts at zero; this class never assigns it.
   */
  public long subsampleOffsetUs;

  public MetadataInputBuffer() {
    // Buffer replacement mode 1: normal.
    super(1);
  }
}

/*
 * Holds a playback context together with a clock, plus a default timeout constant.
 */
package yads;

import java.util.concurrent.TimeUnit;

public final class TimeoutConfig {

  /**
   * 10 seconds expressed in milliseconds, 10000.
   */
  public static final long DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);

  public final androidx.media3.common.z_2.d_2 source;
  public final Clock clock;

  public TimeoutConfig(PlaybackContext source) {
    // Uses a clock from ClockFactory.create(false).
    this(source, ClockFactory.create(false));
  }

  public TimeoutConfig(PlaybackContext source, Clock clock) {
    this.source = source;
    this.clock = clock;
  }

}

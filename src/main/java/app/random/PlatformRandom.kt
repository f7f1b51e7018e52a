package app.random

import java.util.Random

/**
 * Wraps a thread-local [Random] as a [kotlin.random.Random] implementation.
 */
public class PlatformRandom : DelegatingRandom() {
  /**
   * Each thread gets its own java.util.Random, so threads never share one generator.
   */
  private val holder = object : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
  }

  override fun delegate(): java.util.Random =
    holder.get()
}

/*
 * Adapts a java.util.Random supplied by subclasses to the kotlin.random.Random API; each call
 * fetches the source again through delegate() and forwards to the matching method.
 */
package app.random

import kotlin.random.Random

abstract class DelegatingRandom : Random() {
  /**
   * The Random instance used by this Random as its underlying source of randomness.
   */
  abstract fun delegate(): java.util.Random

  /**
   * Takes the top bitCount bits of one random int, so a bitCount of 0 yields 0.
   */
  override fun nextBits(bitCount: Int): Int =
    delegate().nextInt().takeUpperBits(bitCount)

  override fun nextInt(): Int =
    delegate().nextInt()

  override fun nextInt(until: Int): Int =
    delegate().nextInt(until)

  override fun nextBoolean(): Boolean =
    delegate().nextBoolean()

  override fun nextDouble(): Double =
    delegate().nextDouble()

  override fun nextFloat(): Float =
    delegate().nextFloat()

  override fun nextBytes(array: ByteArray): ByteArray =
    array.also(delegate()::nextBytes)

  override fun nextLong(): Long =
    delegate().nextLong()
}

/*
 * Holds argument checks for random ranges, which throw IllegalArgumentException when the half-open
 * range [from, until) is empty, plus small bit helpers.
 */
package app.random

fun emptyRangeMessage(from: Any, until: Any): String {
  return "Random range is empty: [$from, $until)."
}

fun checkRangeBounds(from: Double, until: Double) {
  require(until > from) { emptyRangeMessage(from, until) }
}

fun checkRangeBounds(from: Int, until: Int) {
  require(until > from) { emptyRangeMessage(from, until) }
}

fun checkRangeBounds(from: Long, until: Long) {
  require(until > from) { emptyRangeMessage(from, until) }
}

/**
 * Gives the index of the highest set bit, e.g. 8 gives 3, and 0 gives -1.
 */
fun fastLog2(value: Int): Int =
  31 - value.countLeadingZeroBits()

/**
 * Returns the upper [bitCount] bits of this value, or 0 when [bitCount] is 0.
 */
fun Int.takeUpperBits(bitCount: Int): Int =
  this.ushr(32 - bitCount) and (-bitCount).shr(31)

package app.random

/**
 * Combines 26 high bits and 27 low bits into a double divided by 2^53.
 */
fun doubleFromParts(hi26: Int, low27: Int): Double =
  ((hi26.toLong() shl 27) + low27) / 9.007199254740992E15

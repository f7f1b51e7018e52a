package math

/**
 * Returns the sign of this [Long] number.
 * - Returns `-1` if the value is negative,
 * - `0` if the value is zero,
 * - `1` if the value is positive.
 */
public inline fun Long.sign(): Int = java.lang.Long.signum(this)

/**
 * Returns the sign of this [Int] number.
 * - Returns `-1` if the value is negative,
 * - `0` if the value is zero,
 * - `1` if the value is positive.
 */
public inline fun Int.sign(): Int = Integer.signum(this)

/**
 * Returns the closest [Int] value to the given [Double] number.
 *
 * Returns [Int.MAX_VALUE] if this value is greater than [Int.MAX_VALUE], or
 * returns [Int.MIN_VALUE] if this value is less than [Int.MIN_VALUE].
 *
 * The exception is thrown when given [Double] value is `NaN`.
 */
public inline fun Double.roundToInt(): Int {
    // NaN must be checked first: every comparison with NaN is false, so it would reach the
    // rounding step.
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    } else if (this > Int.MAX_VALUE) {
        return Int.MAX_VALUE
    } else if (this < Int.MIN_VALUE) {
        return Int.MIN_VALUE
    } else {
        // Math.round gives a Long. The clamps above keep toInt from wrapping. Halves round up, so
        // 2.5 gives 3 and -2.5 gives -2.
        return Math.round(this).toInt()
    }
}

/**
 * Returns the closest [Int] value to the given [Float] number.
 *
 * The exception is thrown when given [Float] value is `NaN`.
 */
public inline fun Float.roundToInt(): Int {
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    } else {
        // Math.round on a Float already returns an Int, saturating at the Int bounds.
        return Math.round(this)
    }
}

/**
 * Returns the closest [Long] value to the given [Double] number.
 *
 * The exception is thrown when given [Double] value is `NaN`.
 */
public inline fun Double.roundToLong(): Long {
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    } else {
        // Math.round on a Double saturates at the Long bounds.
        return Math.round(this)
    }
}

/**
 * Returns the closest [Long] value to the given [Float] number.
 *
 * The exception is thrown when given [Float] value is `NaN`.
 */
public inline fun Float.roundToLong(): Long = this.toDouble().roundToLong()

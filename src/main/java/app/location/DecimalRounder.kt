package app.location

import java.math.BigDecimal
import java.math.RoundingMode

object DecimalRounder {

    /**
     * Rounds [value] to the specified number of [decimals].
     * Returns 0.0 if conversion or rounding fails.
     *
     * @param value the number to round
     * @param decimals how many decimal places to round to
     * @return rounded double
     */
    fun roundTo(value: Double, decimals: Int): Double {
        require(decimals >= 0)
        return try {
            // valueOf uses the double's decimal text, so 2.675 at two decimals gives 2.68. NaN or
            // infinity throws, which gives 0.0.
            BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()
        } catch (e: Exception) {
            0.0
        }
    }
}

package app.util

import app.location.DecimalRounder
import java.util.Locale

/** The value rounded half up to [decimals] places, with a dot as the separator. */
fun formatSpeed(value: Float, decimals: Int): String =
    String.format(Locale.US, "%.${decimals}f", DecimalRounder.roundTo(value.toDouble(), decimals))

/** Two decimals, as on the download and upload cards. */
fun formatDecimal(value: Float): String = formatSpeed(value, 2)

/** One decimal, as on the result cards. */
fun Float.toFormattedString(): String = formatSpeed(this, 1)

/*
 * Splits durations into hours and minutes and formats date ranges as day.month. text.
 */
package app.time.format

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlin.time.Duration.Companion.milliseconds

fun toHoursAndMinutes(millis: Long): Pair<Int, Int> {
    // Zero and negative inputs both give (0, 0).
    if (millis <= 0) return Pair(0, 0)

    val m = millis.milliseconds
    val hours = m.inWholeHours.toInt()
    // Minutes are what remains after whole hours, so 5,400,000 ms gives (1, 30).
    val minutes = (m.inWholeMinutes - hours * 60).toInt()

    return Pair(hours, minutes)
}

fun formatDateRange(startDate: LocalDate, endDate: LocalDate): String {
    val formatter = DateTimeFormatter.ofPattern("dd.MM.")
    return "${startDate.format(formatter)} – ${endDate.format(formatter)}"
}

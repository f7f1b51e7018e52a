package app.usagetracker.usage

import java.time.LocalDate

/** The TV watch time of one day, in milliseconds. */
data class DailyUsage(
    val date: LocalDate,
    val durationMillis: Long,
)

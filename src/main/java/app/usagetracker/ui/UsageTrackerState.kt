/*
 * Holds the usage screen's weekly figures, the Sunday-to-Saturday range they cover, the loading
 * flag and any open bottom sheet.
 */
package app.usagetracker.ui

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import app.usagetracker.usage.DailyUsage

/**
 * Immutable snapshot of the usage tracker screen state.
 */
data class UsageTrackerState(
    val weeklyUsage: List<DailyUsage>,
    val totalWeeklyTimeMillis: Long,
    val dailyAverageTimeMillis: Long,
    val daysWithUsage: Int,
    val isDataLoading: Boolean,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val bottomSheet: BottomSheetType?
) {
    companion object {
        /**
         * Starts as loading with all totals zero. On a Wednesday, startDate is the preceding
         * Sunday and endDate the following Saturday; on a Sunday, startDate is that same day. The
         * dates are computed once, when the companion is initialized.
         */
        val EMPTY = UsageTrackerState(
            weeklyUsage = emptyList(),
            totalWeeklyTimeMillis = 0L,
            dailyAverageTimeMillis = 0L,
            daysWithUsage = 0,
            isDataLoading = true,
            startDate = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)),
            endDate = LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY)),
            bottomSheet = null
        )
    }
}

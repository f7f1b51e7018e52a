/*
 * Builds the usage screen state from the repository's event stream and a SharedPreferences flag.
 * The week is fixed when the view model is created. init subscribes to that week's events and, on
 * every emission, rebuilds the seven daily totals, the weekly sum and the average. The info sheet
 * lives in the same uiState, and only saveDoNotShowAgain writes the flag that decides whether the
 * sheet opens on the next visit.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usage.sessions.SessionDurationCalculator
import app.usagetracker.events.TrackEventRepository
import app.usagetracker.ui.BottomSheetType
import app.usagetracker.ui.UsageTrackerState
import app.usagetracker.usage.DailyUsage
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The current Sunday-to-Saturday week of tracked events, turned into watch time per day by
 * SessionDurationCalculator, and the info sheet: shown on the first visit with a "don't show
 * again" box unless that was saved, and on request without it.
 */
@HiltViewModel
class UsageTrackerViewModel @Inject constructor(
    repository: TrackEventRepository,
    @ApplicationContext context: Context,
) : ViewModel() {

    private val prefs = context.getSharedPreferences("usage_tracker", Context.MODE_PRIVATE)

    private val zone = ZoneId.systemDefault()
    /**
     * previousOrSame keeps today when it is a Sunday. On a Wednesday it goes back three days, and
     * endDate is then the Saturday after.
     */
    private val startDate = LocalDate.now(zone).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
    private val endDate = startDate.plusDays(6)

    private val _uiState = MutableStateFlow(
        UsageTrackerState.EMPTY.copy(
            startDate = startDate,
            endDate = endDate,
            bottomSheet = if (prefs.getBoolean(KEY_DO_NOT_SHOW_AGAIN, false)) null
            else BottomSheetType.WithDoNotShowAgainOption(false),
        )
    )
    val uiState: StateFlow<UsageTrackerState> = _uiState.asStateFlow()

    init {
        // The range runs from the first millisecond of Sunday to the last millisecond of Saturday
        // in the device zone; the minus one leaves out the following Sunday's midnight.
        val from = startDate.atStartOfDay(zone).toInstant().toEpochMilli()
        val to = endDate.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1
        viewModelScope.launch {
            // Each new list replaces the whole week, so the totals always match the latest query
            // result.
            repository.observeEventsBetween(from, to).collect { events ->
                val byDay = events.groupBy { Instant.ofEpochMilli(it.timeMillis).atZone(zone).toLocalDate() }
                // All seven days appear even without events, each computed from an empty list.
                val week = (0L..6L).map { offset ->
                    val day = startDate.plusDays(offset)
                    DailyUsage(day, SessionDurationCalculator.calculateTotalDuration(byDay[day].orEmpty()))
                }
                val total = week.sumOf { it.durationMillis }
                // The average counts only days with usage. For example, 3 h over 2 active days
                // gives 10,800,000 / 2 = 5,400,000 ms. With no active days it is 0, which avoids
                // dividing by zero.
                val daysWithUsage = week.count { it.durationMillis > 0 }
                _uiState.update {
                    it.copy(
                        weeklyUsage = week,
                        totalWeeklyTimeMillis = total,
                        dailyAverageTimeMillis = if (daysWithUsage > 0) total / daysWithUsage else 0L,
                        daysWithUsage = daysWithUsage,
                        isDataLoading = false,
                    )
                }
            }
        }
    }

    /** Opens the info sheet without the "don't show again" box. */
    fun showBottomSheet() {
        _uiState.update { it.copy(bottomSheet = BottomSheetType.Plain) }
    }

    /**
     * Replaces whatever sheet was open with the box version holding the new value; nothing is
     * saved until saveDoNotShowAgain.
     */
    fun handleDoNotShowAgain(doNotShowAgain: Boolean) {
        _uiState.update { it.copy(bottomSheet = BottomSheetType.WithDoNotShowAgainOption(doNotShowAgain)) }
    }

    /** Closes the sheet, saving the box's value when the sheet had one. */
    fun saveDoNotShowAgain() {
        (_uiState.value.bottomSheet as? BottomSheetType.WithDoNotShowAgainOption)?.let {
            // apply writes in the background. Closing a Plain sheet never touches the flag.
            prefs.edit().putBoolean(KEY_DO_NOT_SHOW_AGAIN, it.doNotShowAgain).apply()
        }
        _uiState.update { it.copy(bottomSheet = null) }
    }

    private companion object {
        const val KEY_DO_NOT_SHOW_AGAIN = "do_not_show_again"
    }
}

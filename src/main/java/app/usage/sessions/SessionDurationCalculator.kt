/*
 * Sums TV usage time by splitting tracked events into sessions and adding each session's span from
 * its first to its last activity. One pass tracks the open session's start, last activity, device
 * and IR flag. Idle gaps, definitive ends, device switches and IR-less power-offs close the
 * session, and one still open at the end is counted too.
 */
package app.usage.sessions

import android.util.Log

import app.usagetracker.events.TrackEventDto
import app.usagetracker.events.effectiveDeviceId
import app.usagetracker.events.isDefinitiveSessionEnd
import app.usagetracker.events.isIrCommand
import app.usagetracker.events.isTvPowerOffWifiCommand
import app.usagetracker.events.isTvSessionActivity

import com.aldenex.remote.control.usagetracker.database.TrackEventType

import java.text.SimpleDateFormat

import logging.Logger

object SessionDurationCalculator {

    /**
     * Events are walked in list order without sorting, so chronological input is required for
     * meaningful totals.
     */
    fun calculateTotalDuration(events: List<TrackEventDto>): Long {
        if (events.isEmpty()) return 0L

        // Only these event kinds take part, and gaps are measured between kept events only.
        val filteredEvents = events.filter { event ->
            event.isTvSessionActivity ||
                    event.isDefinitiveSessionEnd ||
                    event.isTvPowerOffWifiCommand
        }

        if (filteredEvents.isEmpty()) return 0L

        Logger.log(Log.DEBUG, "Calculate: Processing ${filteredEvents.size} events")

        var totalDurationMillis = 0L
        val dateFormat = SimpleDateFormat("HH:mm:ss")

        var sessionStartTime: Long? = null
        var lastActivityTime: Long? = null
        var currentSessionDeviceId: String? = null

        var sessionHasIrCommand = false
        var sessionCount = 0

        for (event in filteredEvents) {
            val eventTime = event.timeMillis
            val eventDeviceId = event.effectiveDeviceId

            // The flag is set before the close checks, so it already covers the current event.
            if (event.eventType == TrackEventType.COMMAND_EVENT && event.isIrCommand) {
                sessionHasIrCommand = true
            }

            // The first kept event, or the first after a definitive end, opens a session and adds
            // no time.
            if (sessionStartTime == null) {
                sessionStartTime = eventTime
                lastActivityTime = eventTime
                currentSessionDeviceId = eventDeviceId
                sessionCount++
                Logger.log(Log.DEBUG, "Calculate: Session #$sessionCount opened at ${dateFormat.format(eventTime)}")
                continue
            }

            val timeSinceLastActivity = eventTime - lastActivityTime!!
            // The gap must exceed 3,600,000 ms, so a gap of exactly one hour keeps the session
            // open.
            val isIdleTimeout = timeSinceLastActivity > 60 * 60 * 1000L
            val isDefinitiveEnd = event.isDefinitiveSessionEnd

            // A missing device ID on either side never counts as a switch.
            val isDeviceChange = currentSessionDeviceId != null &&
                    eventDeviceId != null &&
                    eventDeviceId != currentSessionDeviceId

            // A power-off without any IR command since the last definitive end counts as an aborted session
            val isAbortedSession = event.isTvPowerOffWifiCommand && !sessionHasIrCommand

            val shouldCloseSession = isIdleTimeout ||
                    isDefinitiveEnd ||
                    isDeviceChange ||
                    isAbortedSession

            if (shouldCloseSession) {
                // The closing event's own time is excluded: with a start at 10:00, last activity
                // at 10:20 and a power-off at 10:25, 20 minutes are added.
                val sessionDuration = lastActivityTime - sessionStartTime
                totalDurationMillis += sessionDuration

                val closedByReason = buildString {
                    append("Timeout: $isIdleTimeout, ")
                    append("DeviceChange: $isDeviceChange, ")
                    append("DefinitiveEnd: ${isDefinitiveEnd || isAbortedSession}")
                }

                Logger.log(
                    Log.DEBUG,
                    "SESSION CLOSED by ID ${event.id}. Reason - $closedByReason. " +
                            "Duration: ${sessionDuration}ms (${sessionDuration / 60000} min). " +
                            "New Total: ${totalDurationMillis}ms"
                )

                // Definitive and aborted ends leave no session open and clear the IR flag.
                if (isDefinitiveEnd || isAbortedSession) {
                    sessionStartTime = null
                    lastActivityTime = null
                    currentSessionDeviceId = null
                    sessionHasIrCommand = false
                } else {
                    // A timeout or device switch makes the closing event the start of the next
                    // session and keeps the IR flag.
                    sessionStartTime = eventTime
                    lastActivityTime = eventTime
                    currentSessionDeviceId = eventDeviceId
                    sessionCount++
                    Logger.log(Log.DEBUG, "Calculate: Session #$sessionCount opened at ${dateFormat.format(eventTime)}")
                }
            } else {
                lastActivityTime = eventTime
                // A null ID here stops switch detection until a later event brings a non-null ID.
                currentSessionDeviceId = eventDeviceId
            }
        }

        // A session still open after the last event counts up to its last activity.
        if (sessionStartTime != null && lastActivityTime != null) {
            val duration = lastActivityTime - sessionStartTime
            totalDurationMillis += duration
            Logger.log(
                Log.DEBUG,
                "Calculate: Session #$sessionCount OPEN (ongoing) | Duration: ${duration / 60000}min | Final Total: ${totalDurationMillis / 60000}min"
            )
        }

        Logger.log(
            Log.INFO,
            "Calculate: COMPLETED | $sessionCount sessions | Total: ${totalDurationMillis / 60000}min (${totalDurationMillis}ms)"
        )
        return totalDurationMillis
    }
}

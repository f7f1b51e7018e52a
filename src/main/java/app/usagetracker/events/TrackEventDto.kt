package app.usagetracker.events

import app.events.TrackingEvent
import com.aldenex.remote.control.usagetracker.database.TrackEventType

/**
 * id is 0 unless given; timeMillis is epoch milliseconds.
 */
data class TrackEventDto(
    val event: TrackingEvent,
    val eventType: TrackEventType,
    val wasWifiEnabled: Boolean,
    val timeMillis: Long,
    val id: Int = 0
)

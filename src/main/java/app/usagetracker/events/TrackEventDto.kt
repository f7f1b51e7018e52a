/*
 * Holds one tracked event as a Room row, with its kind, the WiFi state at the time and when it
 * happened.
 */
package app.usagetracker.events

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.events.TrackingEvent
import com.aldenex.remote.control.usagetracker.database.TrackEventType

/**
 * The timeMillis index serves the time-range reads and deletes; an id of 0 lets Room assign the
 * key on insert.
 */
@Entity(tableName = "track_events", indices = [Index("timeMillis")])
data class TrackEventDto(
    val event: TrackingEvent,
    val eventType: TrackEventType,
    val wasWifiEnabled: Boolean,
    val timeMillis: Long,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)

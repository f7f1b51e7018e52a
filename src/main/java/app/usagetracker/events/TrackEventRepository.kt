/*
 * Writes event rows, watches a time window of them and deletes old ones, all keyed on timeMillis.
 */
package app.usagetracker.events

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

// ---------------------------------------------------------------------------
// Repository contract
// ---------------------------------------------------------------------------

/**
 * The Room DAO of the tracked events (table track_events).
 */
@Dao
interface TrackEventRepository {
    /**
     * Returns the row ID that Room generated for the new row.
     */
    @Insert
    suspend fun insertEvent(event: TrackEventDto): Long
    /**
     * BETWEEN includes both ends, so an event at exactly endDate is returned; rows come oldest
     * first, and the Flow emits again whenever the table changes.
     */
    @Query("SELECT * FROM track_events WHERE timeMillis BETWEEN :startDate AND :endDate ORDER BY timeMillis")
    fun observeEventsBetween(startDate: Long, endDate: Long): Flow<List<TrackEventDto>>
    /**
     * Removes only rows strictly older than the timestamp and returns how many were deleted.
     */
    @Query("DELETE FROM track_events WHERE timeMillis < :beforeTimestamp")
    suspend fun deleteEventsBefore(beforeTimestamp: Long): Int
}

package app.usagetracker.events

import kotlinx.coroutines.flow.Flow

// ---------------------------------------------------------------------------
// Repository contract
// ---------------------------------------------------------------------------

interface TrackEventRepository {
    suspend fun insertEvent(event: TrackEventDto): Long
    /**
     * The result is a Flow, so callers collect it rather than read a single list.
     */
    fun observeEventsBetween(startDate: Long, endDate: Long): Flow<List<TrackEventDto>>
    suspend fun deleteEventsBefore(beforeTimestamp: Long): Int
}

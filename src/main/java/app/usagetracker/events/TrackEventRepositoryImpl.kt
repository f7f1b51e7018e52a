/*
 * Stores usage-tracking events in SQLite through Room and reads them back. One insert adapter, set
 * up in init, turns an event row into bound arguments, and the query does the reverse column by
 * column. Both go through the same serializer for the event body and its type. Writes run in a
 * transaction; the read is a flow that Room runs again when the table changes.
 */
package app.usagetracker.events

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.events.TrackingEvent
import com.aldenex.remote.control.usagetracker.database.TrackEventType
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the track_events table, in the form Room generates. The event is stored as JSON
 * text and the type by name, both through TrackEventSerializer.
 */
public class TrackEventRepositoryImpl(
  __db: RoomDatabase,
) : TrackEventRepository {
  private val __db: RoomDatabase

  private val __insertAdapterOfTrackEventDto: EntityInsertAdapter<TrackEventDto>

  /**
   * Shared by the insert adapter and the query, so both directions go through one instance.
   */
  private val __trackEventSerializer: TrackEventSerializer = TrackEventSerializer()

  init {
    this.__db = __db
    // Built once here and reused for every insert. The bind order must match the INSERT's column
    // list, with event first and id last.
    this.__insertAdapterOfTrackEventDto = object : EntityInsertAdapter<TrackEventDto>() {
      // The id is bound as given; 0 lets SQLite pick the next one.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `track_events` (`event`,`eventType`,`wasWifiEnabled`,`timeMillis`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: TrackEventDto) {
        statement.bindText(1, __trackEventSerializer.encodeEvent(entity.event))
        statement.bindText(2, __trackEventSerializer.toTypeName(entity.eventType))
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as non-zero.
        statement.bindLong(3, if (entity.wasWifiEnabled) 1L else 0L)
        statement.bindLong(4, entity.timeMillis)
        statement.bindLong(5, entity.id.toLong())
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction and returns the new row id. INSERT OR ABORT
   * makes a clash with an existing non-zero id throw and roll back.
   */
  public override suspend fun insertEvent(event: TrackEventDto): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfTrackEventDto.insertAndReturnId(_connection, event)
    _result
  }

  public override fun observeEventsBetween(startDate: Long, endDate: Long):
      Flow<List<TrackEventDto>> {
    // BETWEEN includes both ends, so events at exactly startDate or endDate are kept; rows come
    // oldest first.
    val _sql: String =
        "SELECT * FROM track_events WHERE timeMillis BETWEEN ? AND ? ORDER BY timeMillis"
    // The flow runs the query again whenever track_events changes.
    return createFlow(__db, false, arrayOf("track_events")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        // Column positions are looked up by name once, before stepping, and the lookup throws if a
        // column is missing.
        val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfWasWifiEnabled: Int = getColumnIndexOrThrow(_stmt, "wasWifiEnabled")
        val _columnIndexOfTimeMillis: Int = getColumnIndexOrThrow(_stmt, "timeMillis")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<TrackEventDto> = mutableListOf()
        // Each step is one row; an empty range gives an empty list, not null.
        while (_stmt.step()) {
          val _item: TrackEventDto
          val _tmpEvent: TrackingEvent
          _tmpEvent = __trackEventSerializer.decodeEvent(_stmt.getText(_columnIndexOfEvent))
          val _tmpEventType: TrackEventType
          _tmpEventType = __trackEventSerializer.parseEventType(_stmt.getText(_columnIndexOfEventType))
          val _tmpWasWifiEnabled: Boolean
          _tmpWasWifiEnabled = _stmt.getLong(_columnIndexOfWasWifiEnabled).toInt() != 0
          val _tmpTimeMillis: Long
          _tmpTimeMillis = _stmt.getLong(_columnIndexOfTimeMillis)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          _item = TrackEventDto(_tmpEvent, _tmpEventType, _tmpWasWifiEnabled, _tmpTimeMillis, _tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closed in finally, so a decode error still releases the statement.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteEventsBefore(beforeTimestamp: Long): Int {
    // Strictly earlier: an event at exactly beforeTimestamp stays.
    val _sql: String = "DELETE FROM track_events WHERE timeMillis < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, beforeTimestamp)
        _stmt.step()
        // The count of rows this delete changed on the same connection, which becomes the returned
        // Int; it is 0 when nothing was older.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

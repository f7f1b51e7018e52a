/*
 * Implements MinoVexDao by running SQL through Room's performSuspending on the supplied database.
 * Each remote is stored as a name column plus a model column that holds its DeviceIdentity as JSON
 * text. WifiDeviceJsonMapper encodes the model on insert and decodes it on every read. Reads run
 * read-only outside a transaction, while insert and delete run inside one. Deletion matches rows
 * by name alone.
 */
package minovex

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.elrorel.remotecontrol.wifi.connect.data.db.MinoVexDto

import kotlin.reflect.KClass

import devices.DeviceIdentity

@Suppress("UNCHECKED_CAST")
class MinoVexDaoImpl(__db: RoomDatabase) : MinoVexDao {

	companion object {
		fun getTypeConverters(): List<KClass<*>> = emptyList()
	}

	private val converter: WifiDeviceJsonMapper = WifiDeviceJsonMapper()

	class DeleteAdapter : EntityDeleteOrUpdateAdapter<MinoVexDto>() {
		// Only the name is bound, so any row with that name is removed whatever its model holds.
		override fun createQuery(): String = "DELETE FROM `WifiRemotesTable` WHERE `name` = ?"

		override fun bind(statement: SQLiteStatement, entity: MinoVexDto) {
			statement.bindText(1, entity.name)
		}
	}

	val database: RoomDatabase = __db

	val insertAdapter: EntityInsertAdapter<MinoVexDto> = object : EntityInsertAdapter<MinoVexDto>() {
		// On a key conflict the existing row is replaced; the model is bound as its JSON encoding.
		override fun createQuery(): String = "INSERT OR REPLACE INTO `WifiRemotesTable` (`name`,`model`) VALUES (?,?)"

		override fun bind(statement: SQLiteStatement, entity: MinoVexDto) {
			statement.bindText(1, entity.name)
			statement.bindText(2, converter.toJson(entity.model))
		}

	}
	val deleteAdapter: EntityDeleteOrUpdateAdapter<MinoVexDto> = DeleteAdapter()

	override suspend fun getAll(): List<MinoVexDto> {
		val _sql: String = "SELECT * FROM WifiRemotesTable"
		// The flags mean read-only and no transaction.
		return performSuspending(database, true, false, object : (SQLiteConnection) -> List<MinoVexDto> {
					override fun invoke(_connection: SQLiteConnection): List<MinoVexDto> {
						val _result: MutableList<MinoVexDto> = mutableListOf<MinoVexDto>()
						val _stmt: SQLiteStatement = _connection.prepare(_sql)
						try {
							// Columns are looked up by name, and a missing column throws before
							// any row is read.
							val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
							val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
							while(_stmt.step()) {
								val _tmpName: String
								_tmpName = _stmt.getText(_columnIndexOfName)
								val _tmpModel: DeviceIdentity
								val _tmp: String
								_tmp = _stmt.getText(_columnIndexOfModel)
								// Malformed JSON makes fromJson throw, which fails the whole
								// getAll; the finally block still closes the statement.
								_tmpModel = converter.fromJson(_tmp)
								_result.add(MinoVexDto(name = _tmpName, model = _tmpModel))
							}
						} finally {
							_stmt.close()
						}
						return _result
					}
				})
	}

	override suspend fun insert(remote: MinoVexDto): Unit {
		// Writes run with read-only false and inside a transaction.
		performSuspending(database, false, true) { _connection ->
			insertAdapter.insert(_connection, remote)
			Unit
		}
		return Unit
	}

	override suspend fun delete(remote: MinoVexDto): Unit {
		performSuspending(database, false, true) { _connection ->
			deleteAdapter.handle(_connection, remote)
			Unit
		}
		return Unit
	}
}

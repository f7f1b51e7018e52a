/*
 * Room data access for WifiRemotesTable. It reads every stored remote, inserts one (overwriting on
 * key conflict) and deletes one, all as suspending calls.
 */
package minovex

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elrorel.remotecontrol.wifi.connect.data.db.MinoVexDto

@Dao
interface MinoVexDao {
    @Query("SELECT * FROM WifiRemotesTable")
    suspend fun getAll(): List<MinoVexDto>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(remote: MinoVexDto)

    @Delete
    suspend fun delete(remote: MinoVexDto)
}

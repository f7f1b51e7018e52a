/*
 * Room-backed store of saved Wi-Fi remotes, mirrored in a StateFlow. The flow starts empty and is
 * filled by a background load at construction. save and delete each reload the whole table
 * afterwards, so remotes always reflects the table as last read. get reads the table directly
 * rather than the flow.
 */
package com.elrorel.remotecontrol.wifi.connect.data

import app.remote.RemotesReader
import app.remote.RemotesRepository
import com.elrorel.remotecontrol.wifi.connect.data.db.MinoVexDto
import devices.DeviceIdentity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import minovex.MinoVexDao

/** The saved Wi-Fi remotes in the WifiRemotesTable; [remotes] is read again after each change. */
@Singleton
class WifiRemotesRepository @Inject constructor(
    private val dao: MinoVexDao,
) : RemotesRepository, RemotesReader {

    private val saved = MutableStateFlow<List<MinoVexDto>>(emptyList())

    override val remotes: StateFlow<List<MinoVexDto>> = saved

    init {
        // The first load runs on the IO dispatcher in its own scope. Until it finishes, remotes
        // shows an empty list.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { saved.value = dao.getAll() }
    }

    override suspend fun save(name: String, device: DeviceIdentity) {
        // Saving a name that already exists depends on the DAO's insert rule; the table is reread
        // either way.
        dao.insert(MinoVexDto(name = name, model = device))
        saved.value = dao.getAll()
    }

    override suspend fun delete(name: String) {
        get(name)?.let { dao.delete(it) }
        saved.value = dao.getAll()
    }

    /**
     * Scans every saved remote. If several share a name, the first one the DAO returns wins.
     */
    override suspend fun get(name: String): MinoVexDto? = dao.getAll().firstOrNull { it.name == name }
}

/*
 * Writes and looks up saved Wi-Fi remotes by name. Every call suspends, so it must be called from
 * a coroutine.
 */
package app.remote

import com.elrorel.remotecontrol.wifi.connect.data.db.MinoVexDto
import devices.DeviceIdentity

/** Saves and deletes Wi-Fi remotes, one per name. */
interface RemotesRepository {
    /** A remote saved under an existing name replaces it. */
    suspend fun save(name: String, device: DeviceIdentity)

    suspend fun delete(name: String)

    /** Null when no remote has this name. */
    suspend fun get(name: String): MinoVexDto?
}

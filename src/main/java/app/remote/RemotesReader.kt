/*
 * Exposes the saved Wi-Fi remotes as a StateFlow, so collectors get the current list at once.
 */
package app.remote

import com.elrorel.remotecontrol.wifi.connect.data.db.MinoVexDto
import kotlinx.coroutines.flow.StateFlow

/** The saved Wi-Fi remotes, kept current as they are saved and deleted. */
interface RemotesReader {
    val remotes: StateFlow<List<MinoVexDto>>
}

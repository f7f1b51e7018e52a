/*
 * Declares how to drive one remote device. A nested Factory builds a controller from a name.
 * Suspending calls send codes, apps, commands and input, and report back with a CommandResult.
 * Cursor and scroll moves are fire-and-forget, and state is exposed as a StateFlow in the caller's
 * scope.
 */
package app.remote

import com.elrorel.remotecontrol.api.model.RemoteCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import app.input.InputSource
import app.state.DeviceStateFactory
import model.AppEntry
import devices.DeviceInfo

interface RemoteController {
    interface Factory {
        fun create(name: String): RemoteController
    }

    val device: DeviceInfo

    suspend fun submitCode(code: String)

    suspend fun launchApp(app: AppEntry): CommandResult

    suspend fun execute(command: RemoteCommand): CommandResult

    fun moveCursor(deltaX: Double, deltaY: Double)

    suspend fun sendInput(source: InputSource): CommandResult

    fun scrollBy(deltaX: Double, deltaY: Double)

    /**
     * The caller's scope and SharingStarted policy decide how long the returned StateFlow stays
     * active.
     */
    fun observeState(scope: CoroutineScope, started: SharingStarted): StateFlow<DeviceStateFactory>

    fun connect(scope: CoroutineScope, reconnect: Boolean)

    fun stop()

    suspend fun disconnect()
}

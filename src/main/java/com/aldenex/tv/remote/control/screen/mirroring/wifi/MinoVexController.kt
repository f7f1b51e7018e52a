/*
 * Wraps one named RemoteController so callers can connect to a TV, observe its device state, and
 * send commands, app launches, input changes, text and pointer moves. The remote is created once
 * from the assisted name, and every method forwards to it. After most actions a CommandEvent goes
 * to the EventHandler, while disconnect, connect, state and sendText report nothing.
 */
package com.aldenex.tv.remote.control.screen.mirroring.wifi

import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.elrorel.remotecontrol.api.model.commandDisplayName
import com.elrorel.remotecontrol.api.model.commandId
import com.aldenex.tv.remote.control.domain.model.RemoteType
import app.input.InputSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import app.remote.CommandResult
import app.remote.RemoteController
import app.state.DeviceStateFactory
import app.events.EventHandler
import app.events.TrackingEvent
import model.AppEntry

class MinoVexController @AssistedInject constructor(
    @Assisted private val remoteName: String,
    remoteFactory: RemoteController.Factory,
    private val tracker: EventHandler,
) {

    /**
     * Dagger implements this factory and supplies the remote factory and tracker itself, so each
     * call yields a new controller and remote for the given name.
     */
    @AssistedFactory
    interface Factory {
        fun create(name: String): MinoVexController
    }

    private val remote =
        remoteFactory.create(remoteName)

    suspend fun disconnect() {
        remote.disconnect()
    }

    suspend fun clickMouse() {
        remote.stop()
        trackCommand(RemoteCommand.LaunchApp.HULU)
    }

    fun state(
        scope: CoroutineScope,
        started: SharingStarted =
            SharingStarted.WhileSubscribed(5_000),
    ): StateFlow<DeviceStateFactory> =
        remote.observeState(scope, started)

    suspend fun launchApp(app: AppEntry): CommandResult =
        remote.launchApp(app).also {
            trackCommand(RemoteCommand.LaunchApp.HULU)
        }

    suspend fun moveMouse(deltaX: Double, deltaY: Double) {
        remote.moveCursor(deltaX, deltaY)
        trackCommand(RemoteCommand.LaunchApp.HULU)
    }

    suspend fun sendText(code: String) {
        remote.submitCode(
            code = code,
        )
    }

    suspend fun pickInputSource(
        source: InputSource,
    ): CommandResult =
        remote.sendInput(source).also {
            trackCommand(RemoteCommand.LaunchApp.HULU)
        }

    /**
     * The reconnect flag is forwarded as given and defaults to false.
     */
    fun connect(scope: CoroutineScope, reconnect: Boolean = false){
        remote.connect(scope, reconnect)
    }

    suspend fun scrollMouse(deltaX: Double, deltaY: Double) {
        remote.scrollBy(deltaX, deltaY)
        trackCommand(RemoteCommand.LaunchApp.HULU)
    }

    suspend fun sendCommand(
        command: RemoteCommand,
    ): CommandResult =
        remote.execute(command).also {
            trackCommand(command)
        }

    // Reports the command with the TV it was sent to (before it connects, the remote's name).
    private suspend fun trackCommand(
        command: RemoteCommand,
    ) {
        val device = remote.device
        val model = device.identity

        // Both remoteId and remoteName carry the assisted name, and the type is always WIFI.
        tracker.handle(
            TrackingEvent.CommandEvent(
                remoteId = remoteName,
                remoteName = remoteName,
                remoteType = RemoteType.WIFI,
                commandId = command.commandId(),
                commandName = command.commandDisplayName(),
                connectedWifiDevice = model,
            ),
        )
    }
}

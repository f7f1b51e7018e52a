/*
 * RemoteController for one saved smart TV, addressed by a single string that may be the TV's
 * identity id or its name. Every send looks up the connected wrapper afresh in
 * ConnectedWifiDevicesManager, so a TV that connects or drops between calls is noticed at once.
 * Connecting, disconnecting and state observation are delegated to the WifiDiscoverer. Only one
 * connection attempt runs at a time, held in connecting.
 */
package com.elrorel.remotecontrol.wifi.connect.control

import app.input.InputSource
import app.remote.CommandResult
import app.remote.RemoteController
import app.state.DeviceStateFactory
import app.wifi.discovery.WifiDiscoverer
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.TextInputControl
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.elrorel.remotecontrol.wifi.connect.connecteddevice.ConnectSdkWifiDevice
import com.elrorel.remotecontrol.wifi.connect.connecteddevice.ConnectedWifiDevicesManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import devices.DeviceIdentity
import devices.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.AppEntry
import model.ConnectedDeviceInfo

/**
 * The remote of one saved smart TV, named by its remote name (the TV's name): connects through
 * the discoverer and sends over the connected Connect SDK device. Nothing is sent while the TV is
 * not connected (a Failure says so).
 */
class MinoVexController @AssistedInject constructor(
    @Assisted private val name: String,
    private val discoverer: WifiDiscoverer,
    private val connectedDevices: ConnectedWifiDevicesManager,
) : RemoteController {

    /**
     * Assisted injection: the caller supplies the name, and the discoverer and device manager are
     * injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(name: String): MinoVexController
    }

    /**
     * The running connect attempt. Each connect call replaces it, and stop and disconnect cancel
     * it.
     */
    private var connecting: Job? = null

    /**
     * Built with an empty block and passed where the Wi-Fi calls require a listener; callers get
     * the outcome from the returned CommandResult instead.
     */
    private val ignored = WifiResponseListener { }

    /**
     * Looks the name up as an id key first, then as the TV's friendly name.
     */
    private fun wifiDevice(): ConnectSdkWifiDevice? = connectedDevices.wifiDevice(name)

    /**
     * A getter, so each use builds a fresh Failure naming the TV, for example "Bedroom TV is not
     * connected".
     */
    private val notConnected get() = CommandResult.Failure("$name is not connected")

    /** The connected TV; before it connects, only its name is known. */
    override val device: DeviceInfo
        get() = connectedDevices.devices.value.values.firstOrNull { it.identity.name == name || it.identity.id == name }
            ?: DeviceInfo(
                identity = DeviceIdentity(id = name, uniqueId = name, name = name, type = ""),
                services = emptySet(),
                connected = ConnectedDeviceInfo(isRunning = false, activeApps = emptyList(), activeApp = null, appsLoading = false),
                capabilities = emptySet(),
            )

    /**
     * Sends the code as text input. It returns nothing and does nothing when the TV is not
     * connected or lacks TextInputControl.
     */
    override suspend fun submitCode(code: String) {
        wifiDevice()?.device()?.getCapability(TextInputControl::class.java)?.sendText(code)
    }

    override suspend fun launchApp(app: AppEntry): CommandResult {
        val wifiDevice = wifiDevice() ?: return notConnected
        // An entry picked from the TV's own list carries its app id, which is used directly.
        // Otherwise the Explorer's app matched to the entry's type is used. For example, an entry
        // with no item and type NETFLIX fails until the TV's app list holds an app matching
        // NETFLIX.
        val appId = app.item?.id ?: wifiDevice.explorer().apps()[app.type]?.id
            ?: return CommandResult.Failure("No ${app.type} app on the TV")
        return wifiDevice.launchApp(appId, ignored)
    }

    /**
     * sendCommand is reached only with a connected TV; without one the result is the notConnected
     * Failure.
     */
    override suspend fun execute(command: RemoteCommand): CommandResult =
        wifiDevice()?.sendCommand(command) ?: notConnected

    /**
     * Fire-and-forget: nothing is returned, and the move is dropped without a connected TV or
     * MouseControl. scrollBy below follows the same rule.
     */
    override fun moveCursor(deltaX: Double, deltaY: Double) {
        wifiDevice()?.device()?.getCapability(MouseControl::class.java)?.move(deltaX, deltaY)
    }

    /**
     * Goes through setInput, so a TV without ExternalInputControl gives a Failure naming that
     * capability.
     */
    override suspend fun sendInput(source: InputSource): CommandResult =
        wifiDevice()?.setInput(source, ignored) ?: notConnected

    override fun scrollBy(deltaX: Double, deltaY: Double) {
        wifiDevice()?.device()?.getCapability(MouseControl::class.java)?.scroll(deltaX, deltaY)
    }

    /**
     * The flow comes from the discoverer's shared WifiState, so it reports Disconnected until the
     * discovered list contains this TV.
     */
    override fun observeState(scope: CoroutineScope, started: SharingStarted): StateFlow<DeviceStateFactory> =
        discoverer.observeDevice(name, scope, started)

    override fun connect(scope: CoroutineScope, reconnect: Boolean) {
        // Cancelling the previous attempt first means only the latest call's scope and reconnect
        // flag take effect.
        connecting?.cancel()
        // A TV not found or refused ends the attempt with an error; its state shows it disconnected.
        connecting = scope.launch { runCatching { discoverer.connectDevice(scope, name, reconnect) } }
    }

    /** Stops connecting; a connected TV stays connected. */
    override fun stop() {
        connecting?.cancel()
    }

    override suspend fun disconnect() {
        // The attempt is cancelled before the disconnect, so an attempt still waiting does not
        // carry on after the TV is dropped.
        connecting?.cancel()
        discoverer.disconnectDevice(name)
    }
}

/*
 * Single source of Wi-Fi TV state for the app. The Connect SDK reports devices found, paired,
 * ready, disconnected or failed to this class, and each report is folded into one WifiState
 * through reduce functions. found holds the devices seen so far, keyed by the SDK's device id. A
 * ready device is wrapped, with an Explorer that loads its apps, and registered in
 * ConnectedWifiDevicesManager. connectDevice suspends until that registration or a recorded
 * failure appears. Devices are looked up by id first, then by friendly name.
 */
package com.elrorel.remotecontrol.wifi.connect.discovery

import android.content.Context
import app.state.DeviceStateFactory
import app.wifi.discovery.WifiDiscoverer
import app.wifi.discovery.WifiDiscoveryState
import app.wifi.discovery.WifiState
import app.wifi.state.createDeviceIdentity
import app.wifi.state.reduceDeviceState
import app.wifi.state.reduceEvent
import app.wifi.state.toCapability
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import com.elrorel.remotecontrol.wifi.connect.connecteddevice.ConnectSdkWifiDevice
import com.elrorel.remotecontrol.wifi.connect.connecteddevice.ConnectedWifiDevicesManager
import com.elrorel.remotecontrol.wifi.connect.connecteddevice.Explorer
import dagger.hilt.android.qualifiers.ApplicationContext
import devices.DeviceInfo
import devices.DeviceRecord
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import wifi.discovery.events.ConnectionState
import wifi.discovery.events.DiscoveryEvent

/**
 * Finds smart TVs through the Connect SDK's DiscoveryManager, pairs and connects them, and folds
 * what happens into one [WifiState]. Devices are named by their identity id or their name.
 */
@Singleton
class WifiDeviceDiscoverer @Inject constructor(
    @ApplicationContext private val context: Context,
    private val connectedDevices: ConnectedWifiDevicesManager,
) : WifiDiscoverer, DiscoveryManagerListener, ConnectableDeviceListener {

    /**
     * Every event passes through reduceEvent or reduceDeviceState and lands in this state.
     * discoveryState and observeDevice are both views of it.
     */
    private val state = MutableStateFlow(WifiState.EMPTY)
    /**
     * Devices seen in the current search, keyed by the SDK device id. connectDevice and targeted
     * searches wait on this map.
     */
    private val found = MutableStateFlow<Map<String, ConnectableDevice>>(emptyMap())
    /**
     * The latest connection error per device id. connectDevice clears a device's entry before
     * connecting, so an old error cannot end a new attempt.
     */
    private val failed = MutableStateFlow<Map<String, ServiceCommandError>>(emptyMap())
    /**
     * The job that finalizes the current search. A new search cancels it, so only the latest
     * search marks the list final.
     */
    private var finishing: Job? = null

    /**
     * Initialized once, on first use. PairingLevel.ON lets the SDK use services that need pairing,
     * which leads to onPairingRequired. Registering this class as a listener routes the device
     * callbacks here.
     */
    private val manager: DiscoveryManager by lazy {
        DiscoveryManager.init(context)
        DiscoveryManager.getInstance().apply {
            pairingLevel = DiscoveryManager.PairingLevel.ON
            addListener(this@WifiDeviceDiscoverer)
        }
    }

    override fun discoveryState(scope: CoroutineScope, startDiscovery: Boolean): StateFlow<WifiState> {
        // Always returns the same shared state; the flag only decides whether a search is started
        // first.
        if (startDiscovery) startDiscovery(scope)
        return state
    }

    /** Searches for [SEARCH_MILLIS], then marks the list final; a search for one device ends once it is found. */
    override fun startDiscovery(scope: CoroutineScope, forDevice: String?) {
        // The start event is folded in first, so observers see the search begin before any device
        // arrives.
        state.update { DiscoveryEvent.OnDiscoveryStarted.reduceEvent(it) }
        // Stopping before starting restarts the SDK search even when a search is already running.
        manager.stop()
        manager.start()
        finishing?.cancel()
        finishing = scope.launch {
            // For one device, the job waits with no time limit until that device is in found, and
            // finishes at once if it already is. Otherwise it waits SEARCH_MILLIS: a restart at 3
            // s finalizes at 11 s, because the earlier job was cancelled.
            if (forDevice != null) found.first { find(forDevice, it) != null } else delay(SEARCH_MILLIS)
            completed(isFinalized = true)
        }
    }

    override suspend fun startPairing(friendlyName: String) {
        // An unknown name returns quietly. The listener is added so that onPairingRequired and
        // onDeviceReady for this device reach this class.
        val device = find(friendlyName, found.value) ?: return
        device.addListener(this)
        device.connect()
    }

    override suspend fun connectDevice(scope: CoroutineScope, deviceName: String, reconnect: Boolean): DeviceInfo {
        // An unknown device starts a search targeted at it, which also resets the SDK search.
        if (find(deviceName, found.value) == null) startDiscovery(scope, deviceName)
        // If the device has not appeared after SEARCH_MILLIS, error throws an
        // IllegalStateException naming it.
        val device = withTimeoutOrNull(SEARCH_MILLIS) { found.mapNotNull { find(deviceName, it) }.first() }
            ?: error("Device not found: $deviceName")
        // With reconnect, an existing connection is dropped first, so the wait below sees a fresh
        // connection rather than the old one.
        if (reconnect && device.isConnected) device.disconnect()
        device.addListener(this)
        failed.update { it - device.id }
        device.connect()
        // Suspends, with no time limit, until the device appears among the connected devices,
        // which returns its info, or a failure is recorded, which throws that error. A device
        // already connected and not reconnected returns at once.
        return combine(connectedDevices.devices, failed) { connected, failures ->
            connected[device.id] ?: failures[device.id]?.let { throw it }
        }.filterNotNull().first()
    }

    override fun disconnectDevice(friendlyName: String) {
        // Unknown names are ignored.
        find(friendlyName, found.value)?.disconnect()
    }

    override suspend fun submitPin(friendlyName: String, pin: String) {
        // Sends the PIN for the pairing that onPairingRequired announced. Unknown names are
        // ignored.
        find(friendlyName, found.value)?.sendPairingKey(pin)
    }

    override fun observeDevice(deviceName: String, scope: CoroutineScope, started: SharingStarted): StateFlow<DeviceStateFactory> =
        state.map { wifiState ->
            val devices = (wifiState.discoveryState as? WifiDiscoveryState.Discovered)?.devices?.values
            // Matches by id or name. A device missing from the list, or any state other than
            // Discovered, reads as Disconnected.
            devices?.firstOrNull { it.identity.id == deviceName || it.identity.name == deviceName }?.deviceState
                ?: DeviceStateFactory.Disconnected()
        }.stateIn(scope, started, DeviceStateFactory.Disconnected())

    /**
     * Exact id key first, then the first device with that friendly name.
     */
    private fun find(name: String, devices: Map<String, ConnectableDevice>): ConnectableDevice? =
        devices[name] ?: devices.values.firstOrNull { it.friendlyName == name }

    /**
     * Builds a snapshot of every found device, as a record, together with the currently connected
     * devices. Each add or remove posts it with isFinalized false, and the end of a search posts
     * it with true.
     */
    private fun completed(isFinalized: Boolean) = state.update { current ->
        DiscoveryEvent.OnDiscoveryCompleted(
            isFinalized = isFinalized,
            discoveredDevices = found.value.mapValues { (_, device) -> device.toRecord() },
            connectedDevices = connectedDevices.devices.value,
        ).reduceEvent(current)
    }

    /**
     * Records always start as Disconnected; live connection state comes from the ConnectionState
     * events instead. isReady follows isConnectable.
     */
    private fun ConnectableDevice.toRecord() = DeviceRecord(
        identity = createDeviceIdentity(this, friendlyName),
        capabilities = capabilities.toSet(),
        isReady = isConnectable,
        deviceState = DeviceStateFactory.Disconnected(),
    )

    private fun ConnectableDevice.services() = services.map { it.serviceName }.toImmutableSet()

    private fun connection(event: ConnectionState) = state.update { event.reduceDeviceState(it) }

    override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) {
        // A device reported again under the same id replaces its entry, which is why updates reuse
        // this path.
        found.update { it + (device.id to device) }
        completed(isFinalized = false)
    }

    override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) = onDeviceAdded(manager, device)

    override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {
        found.update { it - device.id }
        completed(isFinalized = false)
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError) {
        state.update { DiscoveryEvent.OnDiscoveryFailed(error).reduceEvent(it) }
    }

    /**
     * Reported as connecting and not yet ready, together with the pairing type the TV asks for.
     * The app then answers through submitPin or confirmation on the TV.
     */
    override fun onPairingRequired(device: ConnectableDevice, service: DeviceService, pairingType: DeviceService.PairingType) =
        connection(
            ConnectionState.OnConnecting(
                wifiDevice = createDeviceIdentity(device, device.friendlyName),
                services = device.services(),
                deviceReady = false,
                pairing = pairingType.toCapability(),
                discoveringCapabilities = false,
            )
        )

    override fun onDeviceReady(device: ConnectableDevice) {
        // lateinit because the Explorer's callback refers to the wrapper, which itself needs the
        // Explorer. The callback only runs after load answers, which is after the assignment
        // below.
        lateinit var wifiDevice: ConnectSdkWifiDevice
        // The app list arrives later; each answer refreshes the connected device.
        val explorer = Explorer(device) {
            // Answers meant for an older wrapper are dropped. After a disconnect, or after a
            // reconnect under the same id, the registered wrapper is another object or is absent.
            if (connectedDevices.wifiDevice(device.id) === wifiDevice) {
                connection(ConnectionState.OnConnected(connectedDevices.put(device.id, wifiDevice)))
            }
        }
        wifiDevice = ConnectSdkWifiDevice(device, explorer)
        // Registered and announced before load is called, so the first app-list answer finds this
        // wrapper in place.
        connection(ConnectionState.OnConnected(connectedDevices.put(device.id, wifiDevice)))
        explorer.load()
    }

    override fun onDeviceDisconnected(device: ConnectableDevice) = disconnected(device, null)

    override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
        // The failure is recorded before the disconnect is reported, so a waiting connectDevice
        // throws this error instead of waiting on.
        failed.update { it + (device.id to error) }
        disconnected(device, error)
    }

    private fun disconnected(device: ConnectableDevice, error: Throwable?) {
        // The wrapper is removed before the state changes, so no sender finds a TV that is
        // reported as disconnected.
        connectedDevices.remove(device.id)
        connection(
            ConnectionState.OnDisconnected(
                wifiDevice = createDeviceIdentity(device, device.friendlyName),
                services = device.services(),
                hasUsefulService = device.isConnectable,
                error = error,
            )
        )
    }

    override fun onCapabilityUpdated(device: ConnectableDevice, added: List<String>, removed: List<String>) {}

    private companion object {
        /**
         * Used both as the length of an open search and as connectDevice's limit for finding a
         * device.
         */
        const val SEARCH_MILLIS = 8_000L
    }
}
